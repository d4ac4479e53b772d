/*
 * Enqueues work for MoveApiKeepAliveIntentService through JobIntentService whenever any broadcast
 * reaches the receiver, and logs and swallows any exception from the enqueue.
 */
package hu.meldalio.moziarena.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.util.Log;

public class TvgoKeepAliveReceiver extends BroadcastReceiver {

	public static void enqueueKeepAlive(Context context) {
		Intent i = new Intent(context, MoveApiKeepAliveIntentService.class);
		try {
			// JobIntentService requires one fixed job id per service class, so every enqueue for
			// this service must keep using 102.
			JobIntentService.enqueueWork(context, MoveApiKeepAliveIntentService.class, 102, i);
		} catch (Exception e) {
			Log.i("KeepAliveReceiver", "Renew session failed in background");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		enqueueKeepAlive(context);
	}
}
