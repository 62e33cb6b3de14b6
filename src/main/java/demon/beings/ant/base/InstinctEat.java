/*
 * Eating action: it applies whenever the current cell holds food for this being and asks to eat an
 * amount equal to the being's mass.
 */
package demon.beings.ant.base;

import universum.bi.Event;
import universum.bi.EventKind;

public class InstinctEat extends Instinct {
    InstinctEat(BaseBeing being) {
        super(EventKind.ACTION_EAT,being);
        priority=3;
    }

    @Override
    public boolean verify() {
        verify = being.eat > 0;
        return verify;
    }

    @Override
    public Event getInstinct() {
        instinct  = new Event (labelInstinct, being.mass);
        return instinct;
    }
}
