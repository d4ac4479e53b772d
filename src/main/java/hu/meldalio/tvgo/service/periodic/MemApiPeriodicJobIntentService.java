/*
 * Runs one heartbeat cycle: with heartbeat enabled and a valid session it calls the heartbeat API,
 * passes the returned channel and favourite versions to TvgoMemApi checks, picks the next delay in
 * seconds and records the call time. Work comes in through enqueue, for example from
 * PeriodicAlarmReceiver's MEM action. Each run ends by scheduling the next alarm or cancelling it,
 * which continues or stops the cycle. memApi is injected in onCreate.
 */
package hu.meldalio.tvgo.service.periodic;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.entity.HeartBitResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.Date;

public class MemApiPeriodicJobIntentService extends JobIntentService
{

    public static void enqueue(Context context, @NonNull Intent work)
    {
        // JobIntentService requires one fixed job id per service class, here 20001.
        enqueueWork(context, MemApiPeriodicJobIntentService.class, 20001, work);
    }

    @Inject
    TvgoMemApi memApi;

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        final UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
        boolean scheduleAlarm = false;
        // This 900 s default only reaches the log when a -2 code skips scheduling; each path that
        // schedules sets its own delay.
        long nextAlarm = 900L; //sec

        // A disabled heartbeat or missing session leaves scheduleAlarm false, so the alarm is
        // cancelled below.
        if (userPersisterHelper.heartBeatEnabled())
        {
            if (userPersisterHelper.hasValidSession())
            {
                ApiResult result = memApi.heartBit();
                if (!result.isError() && result.data != null)
                {
                    HeartBitResp heartBitResponse = (HeartBitResp) result.data;
                    TvgoLog.i(this.getClass().getName(), heartBitResponse.toString());
                    TvgoMemApi.checkAllChannelVersion(heartBitResponse.channelversion);
                    TvgoMemApi.checkFavoriteVersion(heartBitResponse.favoversion, memApi);
                    // a -2 return code leaves the alarm unscheduled
                    if (heartBitResponse.retcode == null || heartBitResponse.retcode.intValue() != -2)
                    {
                        // A server interval of 300 becomes a 300 s delay; null or 0 falls back to
                        // 450 s.
                        if ((heartBitResponse.nextcallinterval) != null && heartBitResponse.nextcallinterval.intValue() != 0)
                        {
                            nextAlarm = heartBitResponse.nextcallinterval.intValue();
                            TvgoLog.i(this.getClass().getName(), "heastbeat nextcall interval:" + nextAlarm + " sec");
                        }
                        else
                        {
                            TvgoLog.i(this.getClass().getName(), "heastbeat nextcall interval null or 0");
                            nextAlarm = 450L; // sec
                        }
                        scheduleAlarm = true;
                    }
                }
                else
                {
                    // Errors and empty replies retry after 450 s.
                    TvgoLog.i(this.getClass().getName(), "heastbeat failed or null");
                    nextAlarm = 450L; // sec
                    scheduleAlarm = true;
                }
                //they will be here, even in case of failure
                userPersisterHelper.storeHeartBeatResponse(new Date(), true);
                TvgoLog.i("JobIntentService", "Periodic MemApi END, status: " + scheduleAlarm + ", delay: " + nextAlarm);
            }
        }
        if (scheduleAlarm)
        {
            PeriodicAlarmReceiver.scheduleMemAlarm(this, nextAlarm);
        }
        else
        {
            // Cancelling ends the cycle until something schedules a MEM alarm again.
            PeriodicAlarmReceiver.cancelMemAlarm(OTTClientApplication.getInstance());
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AndroidInjection.inject(this);
    }
}
