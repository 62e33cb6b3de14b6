// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

public enum EventKind {
    ACTION_ATTACK, ACTION_BORN, ACTION_EAT, ACTION_MOVE_TO,
    BEING_BORN, BEING_DEAD, BEING_ATTACKED, BEING_ENERGY_GIVEN
}
