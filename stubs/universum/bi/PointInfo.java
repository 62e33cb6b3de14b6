// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

import java.util.List;

/** One cell as the engine shows it: its food and the ids of the beings on it. */
public class PointInfo {
    private final Location location;
    private final float count;
    private final List<Integer> entities;

    public PointInfo(Location location, float count, List<Integer> entities) {
        this.location = location;
        this.count = count;
        this.entities = entities;
    }

    public Location getLocation() {
        return location;
    }

    public float getCount(Being b) {
        return count;
    }

    /** Writes the ids into buffer when they fit, else into a new array; unused slots are null. */
    public Integer[] getEntities(Being b, Integer[] buffer) {
        Integer[] result = buffer != null && buffer.length >= entities.size() ? buffer : new Integer[entities.size()];
        java.util.Arrays.fill(result, null);
        return entities.toArray(result);
    }
}
