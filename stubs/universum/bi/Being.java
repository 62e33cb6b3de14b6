// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

/** A player's being, loaded by the engine, asked for its params and for a move every turn. */
public interface Being {
    String getName();

    String getOwnerName();

    BeingParams getParams();

    void reinit(UserGameInfo ugi);

    Event makeTurn(BeingInterface bi);

    void processEvent(BeingInterface bi, Event e);
}
