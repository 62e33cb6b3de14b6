// Stand-in of the game engine's API, not the real engine: only what the being calls.
package universum.util;

import java.util.Random;

public class Util {
    private static final Random random = new Random();

    /** A random int from 0 to n-1. */
    public static int rnd(int n) {
        return random.nextInt(n);
    }
}
