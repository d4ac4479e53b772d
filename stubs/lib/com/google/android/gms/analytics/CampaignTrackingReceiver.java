/*
 * Stand-in: the Google Analytics install-referrer receiver (play-services-analytics is not
 * served). Takes the INSTALL_REFERRER broadcast and sends nothing.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
