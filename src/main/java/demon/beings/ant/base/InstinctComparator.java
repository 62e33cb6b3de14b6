/*
 * Orders instincts by ascending priority number, so priority 1 is tried first; the raw Comparator
 * overload casts its arguments and delegates.
 */
package demon.beings.ant.base;

import java.util.Comparator;

public class InstinctComparator implements Comparator {
    @Override
    public int compare(Object i1, Object i2) {
        return compare((Instinct)i1,(Instinct)i2);
    }
    public int compare(Instinct i1, Instinct i2) {
        return i1.getPriority().compareTo(i2.getPriority());
    }
}
