/*
 * Holds one instance of each instinct for a single being, sorted once by priority into the order
 * birth, attack, eat, move. Each turn getInstinct asks them in that order and returns the event of
 * the first that verifies.
 */
package demon.beings.ant.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import universum.bi.Event;

public class InstinctManager {
    private BaseBeing being;
    List <Instinct> instincts;


    public InstinctManager(BaseBeing being) {
        instincts = new ArrayList<Instinct>();
        this.being = being;
        instincts.add(new InstinctAttack(being));
        instincts.add(new InstinctBorn(being));
        instincts.add(new InstinctEat(being));
        instincts.add(new InstinctMove(being));
        Collections.sort(instincts, new InstinctComparator());
    }

    /**
     * InstinctMove.verify always returns true, so a move event is the fallback whenever the
     * earlier instincts decline.
     */
    public Event getInstinct() {
        Event event = null;
        for (Instinct instinct:instincts) {
            if (instinct.verify()) {
                event = instinct.getInstinct();
                break;
            }
        }
        return event;
    }
}
