/*
 * Stand-in: no Play services scheduler here. Starts the job's service (a JobService) when the
 * job's trigger window opens; a job with the same tag replaces the one still waiting.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    private static final Map<String, Job> JOBS = new HashMap<>();
    private static final Map<String, Runnable> PENDING = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void schedule(Job job) {
        schedule(job, job.trigger.windowStart);
    }

    /** A job run again waits at least until its window's end, and never less than a second. */
    void reschedule(Job job) {
        schedule(job, Math.max(1, job.trigger.windowEnd));
    }

    private void schedule(final Job job, int delaySeconds) {
        synchronized (JOBS) {
            Runnable waiting = PENDING.remove(job.tag);
            if (waiting != null) {
                HANDLER.removeCallbacks(waiting);
            }
            JOBS.put(job.tag, job);
            Runnable start = new Runnable() {
                @Override
                public void run() {
                    synchronized (JOBS) {
                        PENDING.remove(job.tag);
                    }
                    context.startService(new Intent(context, job.service).putExtra(EXTRA_TAG, job.tag));
                }
            };
            PENDING.put(job.tag, start);
            HANDLER.postDelayed(start, delaySeconds * 1000L);
        }
    }

    static Job job(String tag) {
        synchronized (JOBS) {
            return JOBS.get(tag);
        }
    }
}
