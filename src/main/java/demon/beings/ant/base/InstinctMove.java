/*
 * Movement action and the last fallback: verify always returns true after choosing a target. It
 * first heads to a neighbouring cell whose food exceeds energyMin. If there is none, every tenth
 * such turn it picks a random reachable cell; otherwise it steps along the being's fixed direction
 * vectorMove, and takes a random cell if that step is not reachable. Speed drops to 1 once the
 * shared being count passes 300.
 */
package demon.beings.ant.base;

import java.util.List;

import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.util.Util;

public class InstinctMove extends Instinct {
    Location location;
    final static int rndMoveCount = 10;
    /**
     * Counts turns on which no food neighbour was found; it resets only on reaching rndMoveCount,
     * so those turns need not be consecutive.
     */
    int rndMove = 0;

    InstinctMove(BaseBeing being) {
        super(EventKind.ACTION_MOVE_TO,being);
        priority=4;
    }

    @Override
    public boolean verify() {
        verify = false;
        setSpeed();

        // makeToEatMove sets verify as a side effect when it finds food, and the check below
        // relies on that.
        location = makeToEatMove();
        if (!verify) {
            rndMove++;
            if (rndMove == rndMoveCount) {
                location = makeRandomMove();
                verify = true;
                rndMove = 0;
            }
        }
        if (!verify) {
            location = makeLineMove();
            verify = true;
        }
        return verify;
    }

    private void setSpeed() {
        // currentCount is static, so all beings slow down together once more than 300 are counted.
        if (being.currentCount <= 300) {
            being.speed = being.maxSpeed;
        } else {
            being.speed = 1;
        }
    }

    @Override
    public Event getInstinct() {
        instinct  = new Event(labelInstinct, location);
        return instinct;
    }

    private Location makeToEatMove () {
        Location newLocation = null;
        //Проверяем соседние поля
        List<PointInfo> ns = being.world.getNeighbourInfo(being);
        for (PointInfo n : ns) {
            // Takes the first neighbour in list order whose food count is strictly above energyMin
            // (6 for Ant).
            if (n.getCount(being) > being.energyMin) {
                newLocation = n.getLocation();
                verify = true;
                break;
            }
        }
        return newLocation;
    }

    private Location makeLineMove() {
        List<Location> canReach = being.world.getReachableLocations(being);
        Location thisLocation = being.point.getLocation();
        Location newLocation = null;
        // The cases map to eight offsets of size s = speed: 0 is (+s,0), 2 is (0,+s), 4 is (-s,0),
        // 6 is (0,-s), and the odd cases are the diagonals between them.
        switch (being.vectorMove) {
            case 0:
                newLocation = verifyReach(canReach,thisLocation, being.speed, 0f);
                break;
            case 1:
                newLocation = verifyReach(canReach,thisLocation, being.speed,being.speed);
                break;
            case 2:
                newLocation = verifyReach(canReach,thisLocation, 0f, being.speed);
                break;
            case 3:
                newLocation = verifyReach(canReach,thisLocation, -being.speed, being.speed);
                break;
            case 4:
                newLocation = verifyReach(canReach,thisLocation, -being.speed, 0f);
                break;
            case 5:
                newLocation = verifyReach(canReach,thisLocation, -being.speed, -being.speed);
                break;
            case 6:
                newLocation = verifyReach(canReach,thisLocation, 0f, -being.speed);
                break;
            case 7:
                newLocation = verifyReach(canReach,thisLocation, being.speed, -being.speed);
                break;
        }
        if (newLocation == null) {
            newLocation = makeRandomMove();
        }
        return newLocation;
    }

    private Location verifyReach(List<Location> canReach,Location thisLocation, float moveX, float moveY) {
        Location newLocation = null;
        for (Location l:canReach) {
            // Coordinates are compared as floats for exact equality; at (3,3) with speed 2 and
            // direction 1 it looks for (5,5). If several entries match, the last one in the list
            // wins.
            if (l.getX() == thisLocation.getX() + moveX && l.getY() == thisLocation.getY() + moveY) {
                newLocation = l;

            }
        }

        return newLocation;
    }
    private Location makeRandomMove() {
        List<Location> canReach = being.world.getReachableLocations(being);
        // The result of Util.rnd(size) is used directly as an index into the reachable list.
        return canReach.get(Util.rnd(canReach.size()));
    }
}
