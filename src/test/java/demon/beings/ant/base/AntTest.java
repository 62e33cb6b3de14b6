/*
 * Unit tests for Ant that place ants in a 10-by-10 World, call makeTurn or processEvent directly
 * and check the kind and parameter of the returned Event. The World here is subclassed so that log
 * text is collected in a list. Helpers add ants, strangers and filler ants. The filler ants raise
 * the static live count in BaseBeing past the population limits that the expected decisions depend
 * on. BaseBeing's state is static, so each test begins with a reinit that clears it.
 */
package demon.beings.ant.base;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import demon.beings.ant.Ant;
import universum.bi.Being;
import universum.bi.BeingParams;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.UserGameInfo;
import universum.engine.World;

/** Drives Ant through the stand-in world as its start does; the static counters are reset first. */
class AntTest {
    private final List<String> logged = new ArrayList<>();
    /**
     * Collecting the text lets reportsAttackAndEnergy compare the exact messages, without the id
     * prefix that World.log prints.
     */
    private final World world = new World(10) {
        @Override
        public void log(Being b, String text) {
            logged.add(text);
        }
    };

    /**
     * Without this, ants counted in one test would shift the population limits of the next,
     * because reinit is what sets currentCount back to 0, as startGameResetsCountAndOwner checks.
     */
    @BeforeEach
    void reinit() {
        new Ant().reinit(new UserGameInfo("test", 1));
    }

    private Ant ant(int x, int y, float energy) {
        Ant ant = new Ant();
        // World.add sends BEING_BORN during this call, so the count, id and energy values checked
        // in birthAndDeathBookkeeping are already set when add returns.
        world.add(ant, ant.getOwnerName(), x, y, energy, ant.getParams());
        return ant;
    }

    /**
     * Filler ants sit on cell 0,0 with no energy and are never asked to move. They only raise
     * BaseBeing.currentCount, and they are too far from cell 5,5 to show up in the neighbour or
     * reach lists of ants placed there.
     */
    private void colony(int count) {
        for (int i = 0; i < count; i++) {
            ant(0, 0, 0);
        }
    }

    /**
     * A stranger has no Being of its own, so it gets no BEING_BORN and is not counted. Its owner
     * is the string "Stranger", unlike the ants' "Demon".
     */
    private Integer stranger(int x, int y) {
        return world.add(null, "Stranger", x, y, 5, new BeingParams(5, 2));
    }

    private static void assertEvent(EventKind kind, Event e) {
        assertEquals(kind, e.kind());
    }

    private static void assertAt(int x, int y, Event e) {
        assertEvent(EventKind.ACTION_MOVE_TO, e);
        Location l = (Location) e.param();
        // Comparing the two positions as "x,y" strings makes a failure message show both
        // coordinates.
        assertEquals(x + "," + y, l.getX() + "," + l.getY());
    }

    /** A random move: a cell inside the grid within speed 2, other than the ant's own. */
    private static void assertReachable(int x, int y, Event e) {
        assertEvent(EventKind.ACTION_MOVE_TO, e);
        Location l = (Location) e.param();
        assertTrue(l.getX() >= 0 && l.getX() < 10 && Math.abs(l.getX() - x) <= 2 && Math.abs(l.getY() - y) <= 2);
        assertFalse(l.getX() == x && l.getY() == y);
    }

    @Test
    void register() {
        Ant ant = new Ant();
        assertEquals("Ant", ant.getName());
        assertEquals("Demon", ant.getOwnerName());
        assertEquals(5f, ant.getParams().M);
        assertEquals(2f, ant.getParams().S);
    }

    @Test
    void startGameResetsCountAndOwner() {
        ant(5, 5, 1);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The printed output is captured and compared below, and the finally block puts System.out
        // back even if reinit throws.
        System.setOut(new PrintStream(printed));
        try {
            new Ant().reinit(new UserGameInfo("duel", 42));
        } finally {
            System.setOut(out);
        }
        assertEquals("game duel maxTurns=42", printed.toString().trim());
        assertEquals(0, BaseBeing.currentCount);
        assertNull(BaseBeing.ownerHandle);
    }

    @Test
    void birthAndDeathBookkeeping() {
        // The counter is read before the birth: the new ant should take this value as its
        // direction and move the counter on modulo 8, so a 7 gives the ant 7 and leaves the
        // counter at 0.
        int direction = BaseBeing.totalVectorMove;
        BaseBeing ant = ant(5, 5, 1);
        assertEquals(1, BaseBeing.currentCount);
        assertEquals(direction, ant.vectorMove);
        assertEquals((direction + 1) % 8, BaseBeing.totalVectorMove);
        assertEquals(world.getId(ant), ant.idEntity);
        assertSame(world.getOwner(ant, ant.idEntity), BaseBeing.ownerHandle);
        assertEquals(1.5f, ant.energyAttack);
        assertEquals(0.5f, ant.energyEat);
        assertEquals(4f, ant.energyBorn);
        // World sends this event when an entry's energy reaches zero, and it must bring the count
        // back down.
        ant.processEvent(world, new Event(EventKind.BEING_DEAD, null));
        assertEquals(0, BaseBeing.currentCount);
    }

    @Test
    void reportsAttackAndEnergy() {
        Ant ant = ant(5, 5, 1);
        Integer other = stranger(5, 5);
        // The sender id is what the expected text uses to look up the owner name, and the float
        // damage prints as "2.0".
        ant.processEvent(world, new Event(EventKind.BEING_ATTACKED, 2f, other));
        ant.processEvent(world, new Event(EventKind.BEING_ENERGY_GIVEN, 3f, other));
        assertEquals(List.of("attacked by " + other + " of Stranger damage: 2.0", "got 3.0 energy from " + other), logged);
    }

    @Test
    void reproduce() {
        // With energy 5 above the birth threshold of 4, the ant is expected to return a birth
        // request with its own mass 5 and speed 2.
        Event e = ant(5, 5, 5).makeTurn(world);
        assertEvent(EventKind.ACTION_BORN, e);
        assertEquals(5f, ((BeingParams) e.param()).M);
        assertEquals(2f, ((BeingParams) e.param()).S);
    }

    @Test
    void attackStranger() {
        // The 100 filler ants plus the attacker make 101 counted ants, which is above the 100 that
        // attackNeedsStrangerAndMoreThanHundred requires.
        colony(100);
        Integer other = stranger(5, 5);
        Event e = ant(5, 5, 3).makeTurn(world);
        assertEvent(EventKind.ACTION_ATTACK, e);
        assertEquals(other, e.param());
    }

    @Test
    void eat() {
        world.food[5][5] = 1;
        Event e = ant(5, 5, 1).makeTurn(world);
        assertEvent(EventKind.ACTION_EAT, e);
        // The expected parameter is the mass 5, not the food amount of 1. World.carryOut caps what
        // is eaten at the food on the cell.
        assertEquals(5f, e.param());
    }

    @Test
    void moveToNeighbourFood() {
        world.food[4][4] = 6;
        world.food[5][6] = 7;
        world.food[6][6] = 7;
        // Cells 5,6 and 6,6 tie at 7, and the answer 5,6 is the first of the two in the order
        // getNeighbourInfo lists cells: x ascending, then y.
        assertAt(5, 6, ant(5, 5, 1).makeTurn(world));
    }

    /** Born, then attack, then eat, then move; each needs energy above its threshold. */
    @Test
    void instinctOrderAndThresholds() {
        colony(100);
        for (int x = 1; x <= 3; x++) {
            world.food[x][5] = 1;
            stranger(x, 5);
        }
        // With 104 counted ants and thresholds of born 4, attack 1.5 and eat 0.5, the energies
        // work out as follows. Energy 5 is above 4, so that ant is born. Energy 4 is not above 4
        // but is above 1.5, so that ant attacks. Energy 1.5 is not above 1.5 but is above 0.5, so
        // that ant eats. The ant with energy 1 stands on a cell with no food or stranger.
        Ant born = ant(1, 5, 5);
        Ant attacks = ant(2, 5, 4);
        Ant eats = ant(3, 5, 1.5f);
        Ant moves = ant(4, 5, 1);
        assertEvent(EventKind.ACTION_BORN, born.makeTurn(world));
        assertEvent(EventKind.ACTION_ATTACK, attacks.makeTurn(world));
        assertEvent(EventKind.ACTION_EAT, eats.makeTurn(world));
        assertEvent(EventKind.ACTION_MOVE_TO, moves.makeTurn(world));
    }

    @Test
    void attackNeedsStrangerAndMoreThanHundred() {
        colony(97);
        Ant own = ant(7, 7, 3);
        ant(7, 7, 3);
        Integer other = stranger(5, 5);
        Ant ant = ant(5, 5, 3);
        // Exactly 100 counted ants is not more than 100, so no attack is expected.
        assertEquals(100, BaseBeing.currentCount);
        assertEvent(EventKind.ACTION_MOVE_TO, ant.makeTurn(world));
        ant(5, 5, 3);
        // Cell 7,7 holds only another "Demon" ant, so fellow ants are never targets even at 101.
        assertEvent(EventKind.ACTION_MOVE_TO, own.makeTurn(world));
        assertEquals(other, ant.makeTurn(world).param());
    }

    @Test
    void lineFollowsDirectionAndStepsOneAboveThreeHundred() {
        // The offsets are indexed by vectorMove, and speed 2 doubles each one, so d=3 from 5,5
        // gives 3,7.
        int[][] offsets = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
        Ant ant = ant(5, 5, 1);
        for (int d = 0; d < 8; d++) {
            ant.vectorMove = d;
            assertAt(5 + 2 * offsets[d][0], 5 + 2 * offsets[d][1], ant.makeTurn(world));
        }
        colony(300);
        Ant crowded = ant(5, 5, 1);
        crowded.vectorMove = 3;
        // The ant from above, 300 filler ants and this one make 302 counted ants. At that count
        // the step is 1, so d=3 from 5,5 gives 4,6.
        assertAt(4, 6, crowded.makeTurn(world));
    }

    @Test
    void everyTenthTurnWithoutFoodMovesAtRandom() {
        Ant ant = ant(5, 5, 1);
        ant.vectorMove = 0;
        boolean left = false;
        for (int round = 0; round < 4; round++) {
            for (int turn = 1; turn < 10; turn++) {
                // Nothing carries out the returned moves, so the ant stays at 5,5, and direction 0
                // with speed 2 always aims at 7,5.
                assertAt(7, 5, ant.makeTurn(world));
            }
            Event e = ant.makeTurn(world);
            assertReachable(5, 5, e);
            // From 5,5 there are 24 reachable cells. The test fails only if all four random moves
            // land on 7,5.
            left |= ((Location) e.param()).getX() != 7 || ((Location) e.param()).getY() != 5;
        }
        assertTrue(left);
    }

    @Test
    void lineOutsideGridMovesAtRandom() {
        Ant ant = ant(9, 5, 1);
        ant.vectorMove = 0;
        // Direction 0 from 9,5 with speed 2 would reach 11,5, which is outside the 10-wide grid.
        assertReachable(9, 5, ant.makeTurn(world));
    }
}
