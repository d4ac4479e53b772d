/*
 * Logs and forwards every broadcast it receives to a new Google Analytics
 * CampaignTrackingReceiver, so install referrer data reaches campaign tracking.
 */
package hu.meldalio.moziarena.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class GaCampaignTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.i("GaCampaignTracking", "GA campaign INSTALL_REFERRER received");
		new CampaignTrackingReceiver().onReceive(context, intent);
	}
}
