/*
 * Runs the library's network work either at once on a background thread or as Firebase
 * JobDispatcher jobs. scheduleNetworkTask makes the choice: when online, not an event task and
 * without delay, PushJobManager.run executes immediately, and a job with Trigger.NOW is scheduled
 * only if that run returns false. Otherwise a one-off job is scheduled in a time window. The
 * static scheduledFlags keep at most one pending job of each kind in this process; a flag is set
 * when scheduling and cleared in onStartJob, which runs PushJobManager.run on its own thread and
 * reports back through jobFinished.
 */
package hu.meldalio.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;

public class PushFcmTaskService extends JobService {

    public static final String TASK_TAG_NETWORK = "network";
    public static final String TASK_TAG_EVENT = "event";

    public static final int TASK_NETWORK = 4;

    private static final Object lock = new Object();

    // bit flags of scheduled tasks: 1 setup, 2 event, 4 network
    private static int scheduledFlags;

    private static void setScheduledFlags(int flag) {
        scheduledFlags = flag;
    }

    private static void scheduleNetworkTask(final Context context, final String tag, long delayInSeconds) {

        PushManager pushManager = PushManager.getInstance();

        if (pushManager == null) {
            Tools.log("[JOB][NETWORK]PushFcmTaskService addNetworkTask PushManager not initialized");
            return;
        }

        boolean isConnected = isConnected(context);

        final FirebaseJobDispatcher dispatcher = PushJobManager.getInstance().getJobDispatcher(context);

        final Job.Builder builder = dispatcher
                .newJobBuilder()
                .setRecurring(false)
                .setService(PushFcmTaskService.class)
                .setTag(tag).setLifetime(2).setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[]{
                        2});

        // Event tasks never take this path, and this path neither reads nor sets the flags.
        if (isConnected && !TASK_TAG_EVENT.equals(tag) && delayInSeconds <= 0) {
            try {
                new Thread() {
                    public void run() {
                        Tools.log("[JOB][NETWORK]PushFcmTaskService addNetworkTask->run started");

                        boolean finished = PushJobManager.getInstance().run();

                        if (!finished) {
                            dispatcher.schedule(
                                    builder
                                            .setTrigger(Trigger.NOW)
                                            .build());
                        }

                        Tools.log("[JOB][NETWORK]PushFcmTaskService addNetworkTask->run finished");
                    }
                }.start();
            } catch (Throwable e) {
                // If the thread cannot be started, the work falls back to a job scheduled to run
                // now.
                dispatcher.schedule(
                        builder
                                .setTrigger(Trigger.NOW)
                                .build());
            }
        } else {
            boolean create;

            // Window example: an event period of 60 seconds with delay 0 gives a window from 50 to
            // 60 seconds.
            if (TASK_TAG_EVENT.equals(tag)) {
                builder.setTrigger(
                        Trigger.executionWindow(
                    /* windowStart= */(int) (PushResources.getEventPeriod(context) - 10L + delayInSeconds),
                    /* windowEnd= */(int) (PushResources.getEventPeriod(context) + delayInSeconds)));

                // Mask 6 means an event job is skipped while either an event or a network job is
                // marked. A bit is cleared again when its job starts.
                create = (scheduledFlags & 6) == 0;
                // When create is false, the OR adds no new bit and the flags stay as they were.
                // Example: flags 4 (network pending) give 4 & 6 = 4, so no event job is built.
                setScheduledFlags(scheduledFlags | (create ? 2 : scheduledFlags));
            } else {
                // A network job reaches this line only when offline or delayed; with delay 0,
                // which addNetworkTask always passes, the window runs from 5 to 10 seconds.
                builder.setTrigger(Trigger.executionWindow((int) (5L + delayInSeconds), (int) (10L + delayInSeconds)));

                // Example: flags 3 (setup and event pending) give 3 & 4 = 0, so a network job is
                // built and the flags become 7.
                create = (scheduledFlags & TASK_NETWORK) == 0;
                setScheduledFlags(scheduledFlags | (create ? TASK_NETWORK : scheduledFlags));
            }

            if (create) {
                dispatcher.schedule(builder.build());
            }
        }
    }

    public static void addNetworkTask(final Context context, final String tag) {
        scheduleNetworkTask(context, tag, 0);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetwork != null && activeNetwork.isAvailable();
    }

    /**
     * period is the window start and period + 10 the end. The job is built only while the setup bit
     * is clear.
     */
    public static void scheduleSetupTask(final Context context, int period) {
        final FirebaseJobDispatcher dispatcher = PushJobManager.getInstance()
                .getJobDispatcher(context);

        // onStartJob never clears the setup bit, so only the first call in a process builds the
        // recurring job; a new process starts with all flags at 0.
        if ((scheduledFlags & 1) == 0) {
            setScheduledFlags(scheduledFlags | 1);

            dispatcher.schedule(dispatcher
                    .newJobBuilder()
                    .setService(PushFcmTaskService.class)
                    .setTrigger(Trigger.executionWindow(period, (int) (period + 10L)))
                    .setRecurring(true)
                    .setTag("setup")
                    .setLifetime(2)
                    .setReplaceCurrent(true)
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .setConstraints(new int[]{2})
                    .build());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {

        // Flags are cleared before the PushManager check, so a started job frees its slot even
        // when it then does nothing. The recurring setup job keeps its bit.
        String startedTag = jobParameters.getTag();
        if (TASK_TAG_EVENT.equals(startedTag)) {
            setScheduledFlags(scheduledFlags & ~2);
        } else if (!"setup".equals(startedTag)) {
            setScheduledFlags(scheduledFlags & ~TASK_NETWORK);
        }

        PushManager pushManager = PushManager.getInstance();

        if (pushManager == null) {
            Tools.log("[JOB][NETWORK]PushFcmTaskService PushManager not initialized");
            return false;
        }

        Tools.log("[JOB][NETWORK]PushFcmTaskService onStartJob started");

        try {
            new Thread() {
                public void run() {
                    boolean networkRequired = PushJobManager
                            .getInstance()
                            .run();

                    // needsReschedule is the negation of run's result, so any job in the chain
                    // that returns false asks the dispatcher to retry under the job's retry
                    // strategy.
                    jobFinished(jobParameters, !networkRequired);

                    Tools.log("[JOB][NETWORK]PushFcmTaskService onStartJob finished");
                }
            }.start();
        } catch (Throwable e) {
            Tools.logError(e);
        }

        // Returning true tells the dispatcher that work continues on the thread until jobFinished
        // is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Tools.log("[JOB][NETWORK]PushFcmTaskService onStopJob");
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }
}
