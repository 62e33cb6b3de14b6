// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

public class Event {
    private final EventKind kind;
    private final Object param;
    private final Integer sender;

    public Event(EventKind kind, Object param) {
        this(kind, param, null);
    }

    /** Used by the engine on the events it sends: sender is the id of the being that caused it. */
    public Event(EventKind kind, Object param, Integer sender) {
        this.kind = kind;
        this.param = param;
        this.sender = sender;
    }

    public EventKind kind() {
        return kind;
    }

    public Object param() {
        return param;
    }

    public Integer sender() {
        return sender;
    }
}
