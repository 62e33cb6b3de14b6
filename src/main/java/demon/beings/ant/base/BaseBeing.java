/*
 * Shared base for beings: each turn it caches the world handle, energy, current cell and food
 * count, then asks its InstinctManager for the action event. Lifecycle events keep a static count
 * of living beings, and the born event sets per-being thresholds derived from mass. The static
 * fields (count, owner handle, direction counter) are shared by all instances, and reinit clears
 * the count and owner handle between games.
 */
package demon.beings.ant.base;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;

public abstract class BaseBeing implements Being {

    protected static int currentCount = 0;
    protected static int totalVectorMove = 0;

    static Object ownerHandle = null;
    Integer[] others;
    Integer idEntity;
    public abstract String getName();
    protected static float M0;
    protected static float S0;
    protected static float energyMin;
    protected float energyAttack;
    /**
     * Taken from the shared count at construction, before BEING_BORN increments it, so ids can
     * repeat once beings have died and the count has dropped.
     */
    protected int id = currentCount;
    private InstinctManager manager;
    /**
     * Direction index 0–7 read by InstinctMove; it is copied from the shared counter at
     * construction, and init advances that counter so the next being gets the next direction.
     */
    protected int vectorMove = totalVectorMove;

    protected float mass;
    protected float maxSpeed;
    protected float speed;
    protected float energy;
    protected BeingInterface world;
    protected PointInfo point;
    protected float eat;
    protected float energyBorn;
    protected float energyEat;

    public BaseBeing() {
        manager = new InstinctManager(this);
    }

    public String getOwnerName() {
        return "Demon";
    }

    public BeingParams getParams() {
        return new BeingParams(mass, maxSpeed);
    }

    public void reinit(UserGameInfo ugi) {
        currentCount = 0;
        ownerHandle = null;
        System.out.println("game " + ugi.kind + " maxTurns=" + ugi.maxTurns);
    }

    private void init(BeingInterface bi, Integer id, BeingParams param) {
        idEntity = id;
        mass = param.M;
        maxSpeed = param.S;
        // Example: mass 5 gives an attack threshold of 1.5, eat 0.5 and birth 4.
        energyAttack = mass * 0.3f;
        energyEat = mass * 0.1f;
        energyBorn = mass * 0.8f;
        others = new Integer[1];
        // Only the first born being asks for its owner; InstinctAttack later compares other
        // beings' owners against this cached handle.
        if (ownerHandle == null) {
            ownerHandle = bi.getOwner(this, id);
        }
        // Cycles 0..7 and wraps from 7 back to 0, matching the eight cases in
        // InstinctMove.makeLineMove.
        if (totalVectorMove < 7) {
            totalVectorMove++;
        } else {
            totalVectorMove = 0;
        }
    }

    public void beforeMakeTurn(BeingInterface world) {
        this.world = world;
        energy = world.getEnergy(this);
        point = world.getPointInfo(this);
        eat = point.getCount(this);
    }

    /**
     * beforeMakeTurn must run before the instincts are asked, because each of them reads the
     * cached energy, point and eat fields.
     */
    public Event makeTurn(BeingInterface world) {
        beforeMakeTurn(world);
        return manager.getInstinct();
    }

    public void processEvent(BeingInterface bi, Event e) {
        switch (e.kind()) {
            case BEING_BORN:
                currentCount++;
                // The event parameter is cast to BeingParams; any other type would throw here.
                init(bi, bi.getId(this), (BeingParams) e.param());
                break;
            case BEING_DEAD:
                currentCount--;
                break;
            case BEING_ATTACKED:
                bi.log(this, "attacked by " + e.sender() + " of " + bi.getOwner(this, e.sender()) + " damage: " + e.param());
                break;
            case BEING_ENERGY_GIVEN:
                bi.log(this, "got " + e.param() + " energy from " + e.sender());
                break;
        }
    }

}
