/*
 * Schedules, cancels and receives the two exact wall-clock alarms that drive the periodic jobs,
 * one per action string. scheduleMemAlarm and scheduleTvgoAlarm replace any pending alarm for
 * their action with one firing delay seconds from now, and the cancel methods remove it. When an
 * alarm fires, onReceive forwards the broadcast intent, delay extra included, to the matching
 * JobIntentService. That job's run then schedules the next alarm or cancels it.
 */
package hu.meldalio.tvgo.service.periodic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import hu.meldalio.tvgo.util.TvgoLog;

public class PeriodicAlarmReceiver extends BroadcastReceiver
{
    /**
     * The request code (20101 for MEM, 20102 for TVGO, 0 otherwise) keeps the two alarms apart;
     * FLAG_CANCEL_CURRENT discards a matching existing PendingIntent so the new delay extra is
     * carried.
     */
    private static PendingIntent createAlarmIntent(Context context, String action, @Nullable Long delay)
    {
        Intent intent = new Intent(context, PeriodicAlarmReceiver.class);
        intent.setAction(action);
        // Cancel calls pass null; extras play no part in PendingIntent matching, so the cancel
        // still finds the scheduled alarm.
        if (delay != null)
        {
            intent.putExtra("EXTRA_DELAY", delay);
        }

        int requestId;
        switch (action)
        {
            case "hu.meldalio.tvgo.service.periodic.action.MEM_ACTION":
                requestId = 20101;
                break;
            case "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION":
                requestId = 20102;
                break;
            default:
                requestId = 0;
        }

        return PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static void cancelMemAlarm(Context context)
    {
        cancelAlarm(context, "hu.meldalio.tvgo.service.periodic.action.MEM_ACTION");
    }

    public static void scheduleMemAlarm(Context context, long delay)
    {
        setAlarm(context, "hu.meldalio.tvgo.service.periodic.action.MEM_ACTION", delay);
    }

    private static void cancelAlarm(Context context, String action)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createAlarmIntent(context, action, null));
    }

    private static void setAlarm(Context context, String action, long delay)
    {
        // Cancelling first leaves at most one pending alarm per action.
        cancelAlarm(context, action);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
        {
            return;
        }

        // delay is in seconds: 450 puts the trigger 450000 ms after now.
        long triggerTime = System.currentTimeMillis() + delay * 1000;
        PendingIntent pendingIntent = createAlarmIntent(context, action, delay);

        int version = Build.VERSION.SDK_INT;
        TvgoLog.i("PeriodicAlarmReceiver", "Set alarm action: " + action + ", delay: " + delay + " sec");

        // From API 23 setExactAndAllowWhileIdle lets the alarm fire during Doze; RTC alarms do not
        // wake a sleeping device.
        if (version < Build.VERSION_CODES.M)
        {
            alarmManager.setExact(AlarmManager.RTC, triggerTime, pendingIntent);
        }
        else
        {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, triggerTime, pendingIntent);
        }
    }

    public static void cancelTvgoAlarm(Context context)
    {
        cancelAlarm(context, "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION");
    }

    public static void scheduleTvgoAlarm(Context context, long delay)
    {
        setAlarm(context, "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION", delay);
    }

    @Override
    public void onReceive(Context context, final Intent intent)
    {
        // Broadcasts without an action are dropped, and so are unknown actions in the switch
        // below.
        if (intent == null || intent.getAction() == null)
        {
            return;
        }

        String action = intent.getAction();

        switch (action)
        {
            case "hu.meldalio.tvgo.service.periodic.action.MEM_ACTION":
                // The alarm intent itself becomes the work item.
                MemApiPeriodicJobIntentService.enqueue(context, intent);
                break;
            case "hu.meldalio.tvgo.service.periodic.action.TVGO_ACTION":
                TvgoPeriodicJobIntentService.enqueue(context, intent);
                break;
            default:
                break;
        }
    }
}
