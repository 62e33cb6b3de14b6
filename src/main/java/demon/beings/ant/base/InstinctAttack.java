/*
 * Attack action: verify scans the entities on the being's current cell and targets the first one
 * that is not the being itself and that maybeAttack approves.
 */
package demon.beings.ant.base;

import universum.bi.BeingInterface;
import universum.bi.Event;
import universum.bi.EventKind;

public class InstinctAttack extends Instinct {

    InstinctAttack(BaseBeing being) {
        super(EventKind.ACTION_ATTACK, being);
        priority = 2;
    }

    @Override
    public boolean verify() {
        instinct = null;
        // The current array is passed in and replaced by whatever getEntities returns; nulling
        // each scanned slot below keeps old ids from lingering into the next turn.
        being.others = being.point.getEntities(being, being.others);
        // The scan stops at the first null and clears each checked slot. The first entity that
        // may be attacked decides.
        for (int i = 0; i < being.others.length; i++) {
            if (being.others[i] != null) {
                if (being.idEntity != null && instinct == null) {
                    if (being.others[i].intValue() != being.idEntity.intValue()) {
                        instinct = maybeAttack(being.world, being.energy, being.others[i]);
                    }
                }
            } else {
                break;
            }
            being.others[i] = null;
        }
    verify = instinct != null;
        return verify;
    }
    private Event maybeAttack(BeingInterface bi, float e, Integer other){
        // Attacks only when the owner differs from the cached handle, energy is above 30% of mass
        // and more than 100 beings are counted; for example, mass 5 needs energy above 1.5.
        if (being.ownerHandle != bi.getOwner(being, other) && e > being.energyAttack && being.currentCount > 100) {
            return new Event(EventKind.ACTION_ATTACK, other);
        } else {
            return null;
        }
    }

    @Override
    public Event getInstinct() {
        return instinct;
    }
}
