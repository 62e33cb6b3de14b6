// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.bi;

import java.util.List;

/** The world as the engine shows it to a being. */
public interface BeingInterface {
    Integer getId(Being b);

    Object getOwner(Being b, Integer id);

    float getEnergy(Being b);

    PointInfo getPointInfo(Being b);

    List<PointInfo> getNeighbourInfo(Being b);

    List<Location> getReachableLocations(Being b);

    void log(Being b, String text);
}
