/*
 * Birth action: it applies when energy exceeds 80% of mass and emits a born event carrying the
 * being's own mass and max speed.
 */
package demon.beings.ant.base;

import universum.bi.Event;
import universum.bi.EventKind;

public class InstinctBorn extends Instinct {
    InstinctBorn(BaseBeing being) {
        super(EventKind.ACTION_BORN,being);
        priority=1;
    }

    @Override
    public boolean verify() {
    // Example: with mass 5, energyBorn is 4, so energy 4 does not qualify but 4.1 does.
    verify = this.being.energy > this.being.energyBorn;
         return verify;
    }

    @Override
    public Event getInstinct() {
        instinct  = new Event(labelInstinct, this.being.getParams());
        return instinct;
    }
}
