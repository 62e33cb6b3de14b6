// Stand-in of the game engine, not the real one: a small grid world that loads a being class,
// answers the being's calls from its own state and carries out the events the beings return.
package universum.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;
import universum.util.Util;

public class World implements BeingInterface {
    /** A being on the grid; strangers have no code of their own (being is null). */
    static class Entry {
        Integer id;
        Object owner;
        Being being;
        BeingParams params;
        int x;
        int y;
        float energy;
    }

    public final int size;
    /** Food on each cell, [x][y]. */
    public final float[][] food;
    private final Map<Integer, Entry> entries = new TreeMap<>();
    private final Map<Being, Entry> byBeing = new IdentityHashMap<>();
    private final Map<String, Object> owners = new HashMap<>();
    private int nextId = 1;

    public World(int size) {
        this.size = size;
        food = new float[size][size];
    }

    /** Puts a being (or, with being null, a stranger) on the grid; a being is sent BEING_BORN. */
    public Integer add(Being being, String owner, int x, int y, float energy, BeingParams params) {
        Entry e = new Entry();
        e.id = nextId++;
        e.owner = owners.computeIfAbsent(owner, k -> k);
        e.being = being;
        e.params = params;
        e.x = x;
        e.y = y;
        e.energy = energy;
        entries.put(e.id, e);
        if (being != null) {
            byBeing.put(being, e);
            being.processEvent(this, new Event(EventKind.BEING_BORN, params));
        }
        return e.id;
    }

    public Integer getId(Being b) {
        return byBeing.get(b).id;
    }

    public Object getOwner(Being b, Integer id) {
        return entries.get(id).owner;
    }

    public float getEnergy(Being b) {
        return byBeing.get(b).energy;
    }

    public PointInfo getPointInfo(Being b) {
        Entry e = byBeing.get(b);
        return pointInfo(e.x, e.y);
    }

    private PointInfo pointInfo(int x, int y) {
        List<Integer> ids = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (e.x == x && e.y == y) {
                ids.add(e.id);
            }
        }
        return new PointInfo(new Location(x, y), food[x][y], ids);
    }

    public List<PointInfo> getNeighbourInfo(Being b) {
        List<PointInfo> result = new ArrayList<>();
        for (Location l : around(byBeing.get(b), 1)) {
            result.add(pointInfo(l.getX(), l.getY()));
        }
        return result;
    }

    public List<Location> getReachableLocations(Being b) {
        Entry e = byBeing.get(b);
        return around(e, (int) e.params.S);
    }

    /** The cells inside the grid within reach in x and in y, other than the entry's own. */
    private List<Location> around(Entry e, int reach) {
        List<Location> result = new ArrayList<>();
        for (int x = Math.max(0, e.x - reach); x <= Math.min(size - 1, e.x + reach); x++) {
            for (int y = Math.max(0, e.y - reach); y <= Math.min(size - 1, e.y + reach); y++) {
                if (x != e.x || y != e.y) {
                    result.add(new Location(x, y));
                }
            }
        }
        return result;
    }

    public void log(Being b, String text) {
        System.out.println("  log " + getId(b) + ": " + text);
    }

    /** Asks each live being, in id order, for its move, carries it out and prints it. */
    public void turn() throws ReflectiveOperationException {
        for (Entry e : new ArrayList<>(entries.values())) {
            if (e.being == null || !entries.containsKey(e.id)) {
                continue;
            }
            Event event = e.being.makeTurn(this);
            if (event != null) {
                System.out.println("  " + e.id + " " + event.kind() + " " + event.param());
                carryOut(e, event);
            }
        }
    }

    private void carryOut(Entry e, Event event) throws ReflectiveOperationException {
        switch (event.kind()) {
            case ACTION_MOVE_TO:
                e.x = ((Location) event.param()).getX();
                e.y = ((Location) event.param()).getY();
                break;
            case ACTION_EAT:
                float eaten = Math.min(((Number) event.param()).floatValue(), food[e.x][e.y]);
                food[e.x][e.y] -= eaten;
                e.energy += eaten;
                break;
            case ACTION_BORN:
                e.energy /= 2;
                Being child = e.being.getClass().getDeclaredConstructor().newInstance();
                add(child, (String) e.owner, e.x, e.y, e.energy, (BeingParams) event.param());
                break;
            case ACTION_ATTACK:
                // The stand-in's own rule: the attacker takes up to its mass in energy.
                Entry target = entries.get((Integer) event.param());
                float damage = Math.min(e.params.M, target.energy);
                target.energy -= damage;
                e.energy += damage;
                if (target.being != null) {
                    target.being.processEvent(this, new Event(EventKind.BEING_ATTACKED, damage, e.id));
                }
                if (target.energy <= 0) {
                    entries.remove(target.id);
                    if (target.being != null) {
                        target.being.processEvent(this, new Event(EventKind.BEING_DEAD, null, e.id));
                    }
                }
                break;
            default:
                break;
        }
    }

    public int alive() {
        int count = 0;
        for (Entry e : entries.values()) {
            count += e.being != null ? 1 : 0;
        }
        return count;
    }

    /** Arguments: the being class, the number of turns, of beings and of strangers. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Class<?> type = Class.forName(args.length > 0 ? args[0] : "demon.beings.ant.Ant");
        int turns = args.length > 1 ? Integer.parseInt(args[1]) : 10;
        int beings = args.length > 2 ? Integer.parseInt(args[2]) : 120;
        int strangers = args.length > 3 ? Integer.parseInt(args[3]) : 40;
        Being first = (Being) type.getDeclaredConstructor().newInstance();
        BeingParams params = first.getParams();
        System.out.println(first.getName() + " of " + first.getOwnerName() + ": " + params);
        first.reinit(new UserGameInfo("stand-in", turns));
        World world = new World(16);
        for (float[] column : world.food) {
            for (int y = 0; y < column.length; y++) {
                column[y] = Util.rnd(11);
            }
        }
        for (int i = 0; i < beings; i++) {
            Being being = (Being) type.getDeclaredConstructor().newInstance();
            world.add(being, being.getOwnerName(), Util.rnd(world.size), Util.rnd(world.size), params.M, being.getParams());
        }
        for (int i = 0; i < strangers; i++) {
            world.add(null, "Stranger", Util.rnd(world.size), Util.rnd(world.size), params.M, params);
        }
        for (int turn = 1; turn <= turns; turn++) {
            System.out.println("turn " + turn);
            world.turn();
            System.out.println("turn " + turn + ": " + world.alive() + " alive");
        }
    }
}
