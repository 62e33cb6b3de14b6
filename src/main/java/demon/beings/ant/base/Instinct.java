/*
 * Base type for one candidate action: a subclass's verify() decides from the being's cached turn
 * state whether the action applies, and getInstinct() then supplies the event. InstinctManager
 * tries lower priority numbers first.
 */
package demon.beings.ant.base;

import universum.bi.Event;
import universum.bi.EventKind;

public abstract class Instinct {
    protected EventKind labelInstinct;
    protected BaseBeing being;
    /**
     * Defaults to 0; each subclass constructor overrides it with a value from 1 to 4.
     */
    protected Integer priority;
    protected Event instinct;
    protected boolean verify;

    public Instinct(EventKind labelInstinct, BaseBeing being) {
        this.labelInstinct = labelInstinct;
        this.being = being;
        priority = 0;
        verify = false;
    }

    public abstract boolean verify();

    public EventKind getLabelInstinct() {
        return labelInstinct;
    }

    public Event getInstinct() {
        return instinct;
    }

    public Integer getPriority() {
        return priority;
    }

    public BaseBeing getBeing() {
        return being;
    }
}
