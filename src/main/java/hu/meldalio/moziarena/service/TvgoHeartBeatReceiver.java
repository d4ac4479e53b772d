/*
 * Alarm receiver that queues a HeartBeatIntentService job with job id 101 for each broadcast. If
 * enqueueing throws, the stored session is invalidated instead and the failure is logged.
 */
package hu.meldalio.moziarena.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.util.Log;

import hu.meldalio.moziarena.util.UserPersisterHelper;

public class TvgoHeartBeatReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, HeartBeatIntentService.class);
        boolean enqueued = true;
		try {
			// JobIntentService needs the same job id for every enqueue of a given service class.
			JobIntentService.enqueueWork(context, HeartBeatIntentService.class, 101, startIntent);
		} catch (Exception e) {
			enqueued = false;
		}
		if (!enqueued) {
			UserPersisterHelper.getInstance().invalidateSession();
			Log.i("HeartBeatReceiver", "Renew session failed in background");
		}
	}
}
