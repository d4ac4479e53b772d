/*
 * Places times into the EPG's day sections and schedules work at the next midnight. calculateFrom
 * moves a chosen time to the start of its section: morning from 4:00, afternoon from 12:00,
 * evening from 20:00. setupDayChangeRunnableForNextDay posts a runnable for the coming local
 * midnight.
 */
package hu.meldalio.tvgo.util;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Calendar;

public class EPGTimeSegmentHandler
{
	private String[] daySectionNames =  {" reggel", " délután", " este"};
	private int dayIndex;
	
    private static final int morningStart = 4;
    private static final int afterNoonStart = 12;
    private static final int eveningStart = 20;

    public static void setupDayChangeRunnableForNextDay(Handler handler, Runnable runnable) {
      Calendar day = Calendar.getInstance();
      long currentNow = day.getTimeInMillis();
      day.add(Calendar.DAY_OF_YEAR, 1);
      day.set(Calendar.HOUR, 0);
      day.set(Calendar.HOUR_OF_DAY, 0);
      day.set(Calendar.MINUTE, 0);
      day.set(Calendar.SECOND, 0);
      day.set(Calendar.MILLISECOND, 0);
      // The wall-clock gap to midnight is added to the uptime clock because postAtTime expects
      // uptimeMillis-based times; at 23:30 the runnable is posted 1800000 ms ahead.
      handler.postAtTime(runnable, SystemClock.uptimeMillis() + (day.getTimeInMillis() - currentNow));
    }
	
	public Calendar calculateFrom( Calendar selectedDay )
	{
		Calendar ret = Calendar.getInstance();
		// dayIndex is reset on every call, so no day shift carries over from an earlier call.
		dayIndex = 0;
		ret.setTimeInMillis(selectedDay.getTimeInMillis());
		ret.set(Calendar.MINUTE, 0);
		ret.set(Calendar.SECOND, 0);
		ret.set(Calendar.MILLISECOND, 0);
		int hourOfDay = ret.get(Calendar.HOUR_OF_DAY);
		int newHourValue = eveningStart;
		if (hourOfDay >= morningStart && hourOfDay < afterNoonStart)
		{
			newHourValue = morningStart;
		}
		else if (hourOfDay >=  afterNoonStart && hourOfDay < eveningStart)
		{
			newHourValue = afterNoonStart;
		}
		else if(hourOfDay < eveningStart)
		{
			// Hours 0 to 3 belong to the previous day's evening section, so 02:35 on the 10th
			// becomes 20:00 on the 9th.
			if(hourOfDay < morningStart)
			{
				// before morning: evening section of the previous day
				dayIndex--;
			}
			else
			{
				newHourValue = hourOfDay;
			}
		}
		
		ret.set(Calendar.HOUR_OF_DAY, newHourValue);
		ret.add(Calendar.DAY_OF_YEAR, dayIndex);
		
		return ret;
	}
	
}
