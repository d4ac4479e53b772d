/*
 * Runs one keep-alive cycle: for a valid session it calls keepAlive, applies the reply to the
 * application, may invalidate TvgoMemApi caches, and schedules the next TVGO alarm or cancels it.
 * The delay is 900 s by default and 60 s while fast polling lasts. It is cut to the remaining
 * validity time when the reply's validUntil comes sooner. fastPollCount is static, so
 * enableFastPolling called from elsewhere changes later runs. ixraRa is injected in onCreate.
 */
package hu.meldalio.tvgo.service.periodic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.entity.KeepAliveResponseWrapper;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.text.ParseException;
import java.util.Date;

import ixraRa.swagger.client.model.KeepAliveResponse;

public class TvgoPeriodicJobIntentService extends JobIntentService
{
    /**
     * Remaining fast runs; enableFastPolling and the decrement hold the class lock.
     */
    private static volatile int fastPollCount = 0;

    public static void enqueue(Context context, @NonNull Intent work)
    {
        enqueueWork(context, TvgoPeriodicJobIntentService.class, 20002, work);
    }

    public static void enableFastPolling()
    {
        synchronized (TvgoPeriodicJobIntentService.class)
        {
            // The next eleven runs use the 60 s delay and invalidate caches, then the 900 s
            // default returns.
            fastPollCount = 11;
        }
    }

    @Inject
    TvgoAccountApi ixraRa;

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        TvgoLog.d("JobIntentService", "Periodic Tvgo START");
        UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();

        // Disabled keep-alive stops the cycle and clears fast polling, so fast polling does not
        // resume when keep-alive is enabled again.
        if (!userPersisterHelper.keepAliveEnabled())
        {
            PeriodicAlarmReceiver.cancelTvgoAlarm(OTTClientApplication.getInstance());
            fastPollCount = 0;

            return;
        }


        boolean rescheduleAlarm = true;
        long nextAlarmDelay = 900L;

        if (fastPollCount > 0)
        {
            // validUntil shortens the delay only once the count is 0, which includes the last fast
            // run after this decrement.
            nextAlarmDelay = 60L;

            synchronized (TvgoPeriodicJobIntentService.class)
            {
                fastPollCount--;
            }

            TvgoMemApi.invalidateCaches();
        }

        if (userPersisterHelper.hasValidSession())
        {
            ApiResult result = ixraRa.keepAlive();

            if (!result.isError() && result.data != null)
            {
                // result codes 7 and 8 stop the polling
                rescheduleAlarm = ((KeepAliveResponse) result.data).getResultCode().intValue() != 7 &&
                        ((KeepAliveResponse) result.data).getResultCode().intValue() != 8;

                OTTClientApplication.applyKeepAliveResponse(new KeepAliveResponseWrapper((KeepAliveResponse) result.data), false);

                // A true needQueryContent flag invalidates caches even outside fast polling.
                if ((((KeepAliveResponse) result.data).isNeedQueryContent()) != null && ((KeepAliveResponse) result.data).isNeedQueryContent())
                {
                    TvgoMemApi.invalidateCaches();
                }

                // An unparsable value is printed and ignored, leaving the delay unchanged.
                String validUntil = ((KeepAliveResponse) result.data).getValidUntil();

                Date validUntilDate = null;
                if (!TextUtils.isEmpty(validUntil))
                {

                    try
                    {
                        validUntilDate = Utils.getFullTimeFormat().parse(validUntil);
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }

                if (validUntilDate != null)
                {
                    Date currentTime = new Date();
                    long validityTimeMs = validUntilDate.getTime() - currentTime.getTime();

                    // With validUntil 120 s away and the 900 s default, the delay becomes 120 s; a
                    // past expiry or one beyond the delay changes nothing, and less than 1 s
                    // rounds down to 0.
                    if (validityTimeMs >= 0 && validityTimeMs < nextAlarmDelay * 1000)
                    {
                        if (fastPollCount <= 0)
                        {
                            nextAlarmDelay = validityTimeMs / 1000;
                        }
                    }
                }
            }
            else
            {
                // An error or empty reply still reschedules with the delay chosen above.
                rescheduleAlarm = true;
            }
            // The call time is stored whether or not the reply succeeded.
            userPersisterHelper.storeKeepAliveResponse(new Date(), true);
            TvgoLog.i("JobIntentService", "Periodic Tvgo END, status: " + rescheduleAlarm + ", delay: " + nextAlarmDelay);
        }
        else
        {
            PeriodicAlarmReceiver.cancelTvgoAlarm(OTTClientApplication.getInstance());
        }

        if (rescheduleAlarm)
        {
            PeriodicAlarmReceiver.scheduleTvgoAlarm(this, nextAlarmDelay);
        }
        else
        {
            PeriodicAlarmReceiver.cancelTvgoAlarm(OTTClientApplication.getInstance());
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AndroidInjection.inject(this);
    }
}
