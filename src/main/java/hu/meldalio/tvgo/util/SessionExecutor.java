/*
 * Runs Retrofit calls synchronously on a fixed thread pool and passes results to their callbacks.
 * When a checker judges a response body a session error, one renewal runs on its own thread;
 * meanwhile new and queued calls are held in mSavedQueue, and afterwards they are replayed or
 * failed with the renewal's error. mIsReAuthRunning and the lock on mSavedQueue keep only one
 * renewal at a time and no call left behind.
 */
package hu.meldalio.tvgo.util;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionExecutor {
    private final Executor mNetworkIO;
    private final BlockingQueue<Runnable> mNetworkQueue;
    private final Executor mReAuthNetworkIO;
    private final AtomicBoolean mIsReAuthRunning;
    private final List<Runnable> mSavedQueue;
    private final SessionHandler mSessionHandler;
    /**
     * attempt is raised before each execute, so a call runs at most three times: attempts 1 and 2
     * may trigger or wait on a renewal, and the third response goes to the callback even if it is
     * a session error.
     */
    private final int maxAttempt = 3;

    public SessionExecutor(SessionHandler sessionHandler) {
        this(sessionHandler, 1);
    }

    public SessionExecutor(SessionHandler sessionHandler, int threadCount) {
        mNetworkQueue = new LinkedBlockingQueue<>();
        mSavedQueue = new CopyOnWriteArrayList<>();
        // Core and maximum size are equal and the queue is unbounded, so extra calls wait in
        // mNetworkQueue, where reAuth can drain them.
        mNetworkIO = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, mNetworkQueue);
        mIsReAuthRunning = new AtomicBoolean(false);
        // Renewal has its own thread so it neither waits behind nor blocks the network pool.
        mReAuthNetworkIO = Executors.newSingleThreadExecutor();
        this.mSessionHandler = sessionHandler;
    }

    public <T> void enqueue(final SessionCallCreator<T> callCreator, final Callback<T> callback, SessionResponseChecker<T> checker) {
        runOrHold(createRunnable(callCreator, callback, checker, 0));
    }

    /**
     * Holds the action while a re-auth runs, else runs it. The lock keeps it from being held after
     * the re-auth took its snapshot of the held calls.
     */
    private void runOrHold(Runnable action) {
        synchronized (mSavedQueue) {
            if (mIsReAuthRunning.get()) {
                mSavedQueue.add(action);
            } else {
                mNetworkIO.execute(action);
            }
        }
    }

    private <T> SessionRunnable createRunnable(SessionCallCreator<T> callCreator, Callback<T> callback, SessionResponseChecker<T> checker, int attemp) {
        return new SessionRunnable(attemp) {
            @Override
            public void run() {
                // A new Call is built on every run because a Retrofit Call can be executed only
                // once.
                Call<T> call = callCreator.createCall();
                // error is set only by failHeldCalls, and it skips execution to report the
                // renewal's failure.
                if (error != null) {
                    callback.onFailure(call, error);
                    return;
                }
                try {
                    attempt++;
                    Response<T> response = call.execute();
                    if (attempt >= maxAttempt) {
                        callback.onResponse(call, response);
                    } else if (isReAuthAvailable(checker, response)) {
                        reAuth(callCreator, callback, checker, attempt);
                    } else if (mIsReAuthRunning.get() && checker.responseIsSessionError(response.body())) {
                        // Another call's renewal is running, so this call is resubmitted with its
                        // count kept, held until the renewal ends or run at once if it has just
                        // finished.
                        runOrHold(createRunnable(callCreator, callback, checker, attempt));
                    } else {
                        callback.onResponse(call, response);
                    }
                } catch (IOException e) {
                    // Network errors go straight to onFailure without a retry.
                    callback.onFailure(call, e);
                }
            }
        };
    }

    private <T> boolean isReAuthAvailable(SessionResponseChecker<T> checker, Response<T> response) {
        return checker.responseIsSessionError(response.body())
                && mIsReAuthRunning.compareAndSet(false, true);
    }

    private <T> void reAuth(SessionCallCreator<T> callCreator, Callback<T> callback, SessionResponseChecker<T> checker, int attempt) {
        // Calls still waiting in the pool are moved into the held list so they don't run with the
        // expired session; calls already running go on.
        mNetworkQueue.drainTo(mSavedQueue);
        Log.d("SessionExecutor", "add reAuth call to saved queue");
        // The call that found the session error is put first so it replays before the others.
        mSavedQueue.add(0, createRunnable(callCreator, callback, checker, attempt));
        mReAuthNetworkIO.execute(() -> {
            try {
                boolean reAuthSuccess = mSessionHandler.renewExecutorSession();
                // Clears the flag under the same lock as runOrHold, so any call arriving later
                // runs directly and none is held after the snapshot.
                Runnable[] actions = takeHeldCalls();
                if (reAuthSuccess) {
                    Log.d("SessionExecutor", "reAuth ok, enqueue " + actions.length + " call");
                    for (Runnable action : actions) {
                        mNetworkIO.execute(action);
                    }
                } else {
                    failHeldCalls(actions, new Exception("reauth error"));
                    Log.d("SessionExecutor", "reAuth failed");
                }
            } catch (Exception e) {
                Log.d("SessionExecutor", "reAuth Exception", e);
                failHeldCalls(takeHeldCalls(), e);
            }
        });
    }

    private Runnable[] takeHeldCalls() {
        synchronized (mSavedQueue) {
            Runnable[] actions = mSavedQueue.toArray(new Runnable[0]);
            mSavedQueue.clear();
            mIsReAuthRunning.set(false);
            return actions;
        }
    }

    /**
     * On a failed or thrown renewal, every held call still runs with error set, which sends it
     * straight to callback.onFailure.
     */
    private void failHeldCalls(Runnable[] actions, Exception error) {
        for (final Runnable action : actions) {
            if (action instanceof SessionRunnable) {
                ((SessionRunnable) action).error = error;
            }
            mNetworkIO.execute(action);
        }
    }

    /**
     * attempt and error are plain fields; handing the runnable to an executor orders the writes
     * before the run that reads them.
     */
    private static abstract class SessionRunnable implements Runnable {
        int attempt;
        Exception error;

        public SessionRunnable(int attempt) {
            this.attempt = attempt;
        }
    }

    /**
     * Retrofit gives a null body for unsuccessful responses, so implementations must accept null.
     */
    public interface SessionResponseChecker<T> {
        boolean responseIsSessionError(T body);
    }

    public interface SessionCallCreator<T> {
        Call<T> createCall();
    }

    public interface SessionHandler {
        /**
         * Called on the renewal thread and may block; returning false fails every held call.
         */
        boolean renewExecutorSession();
    }
}
