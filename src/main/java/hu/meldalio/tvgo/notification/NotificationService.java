package hu.meldalio.tvgo.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

public class NotificationService extends Service
{
  /** Runnable for checking notifications */
  private Runnable checkTask;
  /** Handler used with the runnable objects */
  private Handler handler;

  /**
   * Set to true in onCreate and back to false in onDestroy.
   */
  public static boolean running = false;

  /**
   * Stub for unused binding.
   */
  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  /**
   * Start periodic execution.
   */
  @Override
  public void onCreate()
  {
    super.onCreate();
    running = true;

    Log.d(getClass().getName(), "NotificationService: Create");
    
    // Each executed task runs on this thread.
    HandlerThread thread = new HandlerThread("HandlerThread");
    thread.start();
    handler = new Handler(thread.getLooper());

    checkTask = new Runnable() {
      @Override
      public void run()
      {
        Log.d(getClass().getName(), "Notification check executing");
        NotificationChecker.checkNotifications();
        // Repeat task if not cancelled.
        handler.postDelayed(checkTask, 60000);        
      }
    };
    // The first check runs one minute after creation. Each run then posts the next one, so checks
    // repeat about every minute plus the time the check itself takes.
    handler.postDelayed(checkTask, 60000); // waiting a minute to execute first check
  }

  /**
   * Stop periodic execution.
   */
  @Override
  public void onDestroy()
  {
    Log.d(getClass().getName(), "NotificationService: Destroy");
    // Removing the pending post ends the self-rescheduling chain.
    if (handler != null && checkTask != null) {
      // Stopping ongoing execution:
      handler.removeCallbacks(checkTask);
      handler.getLooper().quit();
    }
    running = false;
    super.onDestroy();
  }
}
