// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

/** What the engine tells a being at the start of a game. */
public class UserGameInfo {
    public String kind;
    public int maxTurns;

    public UserGameInfo(String kind, int maxTurns) {
        this.kind = kind;
        this.maxTurns = maxTurns;
    }
}
