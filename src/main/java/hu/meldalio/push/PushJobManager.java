/*
 * Holds the process-wide job dispatcher and runs the library's jobs in a fixed order. The holder
 * class creates the singleton on the first getInstance call. run chains RegistrationJob,
 * ConfirmationJob, SetupJob, PayloadJob and EventJob with short-circuit &&, so the first job that
 * returns false skips the rest and makes run return false; PushFcmTaskService treats that as work
 * still pending.
 */
package hu.meldalio.push;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.event.EventJob;
import hu.meldalio.push.notification.PayloadJob;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.registration.ConfirmationJob;
import hu.meldalio.push.registration.RegistrationJob;
import hu.meldalio.push.setup.SetupJob;

public class PushJobManager {
    private static final Object lock = new Object();

    private FirebaseJobDispatcher jobDispatcher;

    private static class InstanceHolder {
        private static final PushJobManager INSTANCE = new PushJobManager();
    }

    public static PushJobManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PushJobManager() {
    }

    public FirebaseJobDispatcher getJobDispatcher(Context context) {
        if (jobDispatcher == null) {
            // Created with the context of the first caller and reused after that.
            jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        }

        return jobDispatcher;
    }

    public boolean run() {
        // The static lock serializes runs started from the immediate thread and from job threads.
        synchronized (lock) {
            Tools.log("[JOB][NETWORK]PushJobManager run started");

            // Assumes PushManager is initialized; the callers in PushFcmTaskService check
            // getInstance for null first.
            PushManager pushManager = PushManager.getInstance();
            Context context = pushManager.getContext();
            PersistenceManager persistenceManager = pushManager.getPersistenceManager();

            boolean executed = RegistrationJob.run(context, persistenceManager)
                    && ConfirmationJob.run(context, persistenceManager)
                    && SetupJob.run(context, persistenceManager)
                    && PayloadJob.run(context, persistenceManager)
                    && EventJob.run(context, persistenceManager);

            Tools.log("[JOB][NETWORK]PushJobManager run finished");
            return executed;
        }
    }
}
