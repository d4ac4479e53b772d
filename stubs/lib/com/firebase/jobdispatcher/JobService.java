/*
 * Stand-in: the service side of the firebase-jobdispatcher replacement. Started by the driver; a
 * job finished with needsReschedule, or a recurring one, is scheduled again.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent != null ? intent.getStringExtra(GooglePlayDriver.EXTRA_TAG) : null;
        if (tag != null && !onStartJob(new JobParameters(tag))) {
            finished(tag, false);
        }
        return START_NOT_STICKY;
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        finished(job.tag, needsReschedule);
    }

    private void finished(String tag, boolean needsReschedule) {
        Job job = GooglePlayDriver.job(tag);
        if (job != null && (needsReschedule || job.recurring)) {
            new GooglePlayDriver(this).reschedule(job);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
