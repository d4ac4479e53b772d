package hu.meldalio.tvgo.util;

import android.content.Context;
import android.os.Handler;

import java.util.Calendar;

/**
 * The mobile EPG shows a day in three eight-hour segments: morning from 4:00 (0), afternoon from
 * 12:00 (1) and evening from 20:00 (2); the hours before 4:00 belong to the previous day's evening.
 * This names a segment relative to now, for the screen and for analytics.
 */
public class EpgTimeHelper {

    private static final String[] SECTION_NAMES = {"reggel", "délután", "este"};
    private static final String[] SECTION_KEYS = {"Morning", "Afternoon", "Evening"};

    private final EPGTimeSegmentHandler segmentHandler = new EPGTimeSegmentHandler();

    /** The start of the segment that holds the given time. */
    public Calendar getSegmentStart(Calendar time) {
        return segmentHandler.calculateFrom(time);
    }

    public int getSegment(int hourOfDay) {
        if (hourOfDay >= 4 && hourOfDay < 12) {
            return 0;
        }
        if (hourOfDay >= 12 && hourOfDay < 20) {
            return 1;
        }
        return 2;
    }

    /** Days from the segment's day to today's segment day (the hours before 4:00 count to the day before). */
    private static int dayOffset(int todayDayOfYear, int dayOfYear, int currentHour, int hour) {
        int today = currentHour < 4 ? todayDayOfYear - 1 : todayDayOfYear;
        int day = hour < 4 ? dayOfYear - 1 : dayOfYear;
        int offset = day - today;
        Calendar now = Calendar.getInstance();
        if (offset < -182) {
            offset += now.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (offset > 182) {
            now.add(Calendar.YEAR, -1);
            offset -= now.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return offset;
    }

    /** E.g. "Ma este", "Holnap reggel", or the date and the segment for other days. */
    public String getSegmentLabel(int todayDayOfYear, int dayOfYear, int currentSegment, int segment, int currentHour,
            int hour, Calendar day, Context context) {
        int offset = dayOffset(todayDayOfYear, dayOfYear, currentHour, hour);
        String dayName;
        if (offset == 0) {
            dayName = "Ma";
        } else if (offset == -1) {
            dayName = "Tegnap";
        } else if (offset == 1) {
            dayName = "Holnap";
        } else {
            dayName = Utils.getTextMonthDayFormat().format(day.getTime());
        }
        return dayName + " " + SECTION_NAMES[segment];
    }

    /** The analytics name of the segment, e.g. "Today-Evening" or "+2-Morning". */
    public String getSegmentKey(int todayDayOfYear, int dayOfYear, int currentSegment, int segment, int currentHour,
            int hour, Context context) {
        int offset = dayOffset(todayDayOfYear, dayOfYear, currentHour, hour);
        String day = offset == 0 ? "Today" : offset == -1 ? "Yesterday" : offset == 1 ? "Tomorrow"
                : (offset > 0 ? "+" : "") + offset;
        return day + "-" + SECTION_KEYS[segment];
    }

    /** Runs the runnable again when the day changes. */
    public static void scheduleNextUpdate(Handler handler, Runnable runnable) {
        EPGTimeSegmentHandler.setupDayChangeRunnableForNextDay(handler, runnable);
    }

    /** Calendar days from the local date of from to that of to, across a new year too. */
    public static int dayDifference(Calendar from, Calendar to) {
        Calendar start = (Calendar) from.clone();
        Calendar end = (Calendar) to.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000d);
    }

    // The names the other EPG screens call these by.
    public Calendar alignToStep(Calendar time) {
        return getSegmentStart(time);
    }

    public Calendar convert(Calendar time) {
        return getSegmentStart(time);
    }

    public int getStepIndex(int hourOfDay) {
        return getSegment(hourOfDay);
    }

    public int getSlot(int hourOfDay) {
        return getSegment(hourOfDay);
    }

    public String formatTitle(int todayDayOfYear, int dayOfYear, int currentSegment, int segment, int currentHour,
            int hour, Calendar day, Context context) {
        return getSegmentLabel(todayDayOfYear, dayOfYear, currentSegment, segment, currentHour, hour, day, context);
    }

    public String formatProgramTime(int todayDayOfYear, int dayOfYear, int currentSegment, int segment, int currentHour,
            int hour, Calendar day, Context context) {
        return getSegmentLabel(todayDayOfYear, dayOfYear, currentSegment, segment, currentHour, hour, day, context);
    }
}
