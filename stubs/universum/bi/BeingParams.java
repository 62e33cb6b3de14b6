// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

/** M is the mass, S the max speed. */
public class BeingParams {
    public float M;
    public float S;

    public BeingParams(float M, float S) {
        this.M = M;
        this.S = S;
    }

    @Override
    public String toString() {
        return "M=" + M + " S=" + S;
    }
}
