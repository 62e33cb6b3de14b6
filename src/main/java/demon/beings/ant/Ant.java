/*
 * Concrete ant being that sets the shared base mass, speed and food threshold, then copies them
 * into its own mass and speed; all event handling is inherited.
 */
package demon.beings.ant;

import demon.beings.ant.base.BaseBeing;

import universum.bi.BeingInterface;
import universum.bi.Event;

public class Ant extends BaseBeing {
    public Ant() {
        inizial();
        mass = M0;
        maxSpeed = S0;
        speed = maxSpeed;

    }

    /**
     * These assignments write static fields of BaseBeing, so every being of any subclass sees the
     * same values.
     */
    private void inizial() {
        M0 = 5;
        S0 = 2;
        energyMin = 6;
    }
    @Override
    public String getName() {
        return "Ant";
    }

    public String getOwnerName() {
        return "Demon";
    }

    public void processEvent(BeingInterface bi, Event e) {
        super.processEvent(bi, e);
    }


}
