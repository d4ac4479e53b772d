/*
 * Tests ProgressCalculator on LiveTvType items timed against the clock. A programme halfway
 * through must be running, with 30 minutes left and about 50 percent progress. One that has ended
 * must not be running, must have negative minutes left and must report progress 100.
 */
package hu.meldalio.tvgo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import hu.meldalio.tvgo.omw.entity.LiveTvType;

/** A live programme's place on the EPG rows: running or not, minutes left, part passed. */
public class ProgressCalculatorTest {

    /**
     * Both times are set relative to now, so a negative endMinutesFromNow gives an end that has
     * already passed.
     */
    private static LiveTvType program(long startMinutesAgo, long endMinutesFromNow) {
        LiveTvType item = new LiveTvType();
        long now = System.currentTimeMillis();
        item.startDate = new Date(now - startMinutesAgo * 60000L);
        item.endDate = new Date(now + endMinutesFromNow * 60000L);
        return item;
    }

    @Test
    public void runningProgrammeShowsWhatIsLeft() {
        ProgressCalculator calculator = new ProgressCalculator();
        LiveTvType half = program(30, 30);
        assertTrue(calculator.isRunning(half));
        assertEquals(30, calculator.getMinutesLeft(half));
        assertEquals(50, calculator.getProgress(half), 1);

        LiveTvType ended = program(90, -30);
        assertFalse(calculator.isRunning(ended));
        assertTrue(calculator.getMinutesLeft(ended) < 0);
        assertEquals(100, calculator.getProgress(ended));
    }
}
