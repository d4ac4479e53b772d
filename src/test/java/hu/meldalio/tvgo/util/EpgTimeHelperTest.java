package hu.meldalio.tvgo.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The mobile EPG's thirds of a day: the hours before 4:00 still belong to the evening before. */
public class EpgTimeHelperTest {

    private final EpgTimeHelper helper = new EpgTimeHelper();

    @Test
    public void afterMidnightIsStillTheEveningBefore() {
        Calendar start = helper.getSegmentStart(new GregorianCalendar(2026, Calendar.JANUARY, 5, 2, 15));
        assertEquals(new GregorianCalendar(2026, Calendar.JANUARY, 4, 20, 0).getTime(), start.getTime());
        assertEquals(2, helper.getSegment(2));

        // now: 5 January 2:30, so "today" is the 4th's evening
        assertEquals("Ma este", helper.getSegmentLabel(5, 4, 2, 2, 2, 21, null, null));
        assertEquals("Holnap reggel", helper.getSegmentLabel(5, 5, 2, 0, 2, 8, null, null));
        assertEquals("Tomorrow-Morning", helper.getSegmentKey(5, 5, 2, 0, 2, 8, null));
        assertEquals("+3-Afternoon", helper.getSegmentKey(5, 7, 2, 1, 2, 13, null));
        assertEquals("Január 07. délután",
                helper.getSegmentLabel(5, 7, 2, 1, 2, 13, new GregorianCalendar(2026, Calendar.JANUARY, 7, 13, 0), null));
    }

    @Test
    public void theYearsLastEveningNamesTheFirstMorningTomorrow() {
        // now: the evening of this year's last day; the segment: the next year's first morning
        int lastDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR);
        assertEquals("Holnap reggel", helper.getSegmentLabel(lastDay, 1, 2, 0, 21, 8, Calendar.getInstance(), null));
    }
}
