/*
 * startNetworkService starts NetworkStateChangedService through startService, while onReceive
 * takes no action on the broadcasts this receiver gets.
 */
package hu.meldalio.moziarena.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateChangedReciever extends BroadcastReceiver {

    public static void startNetworkService(Context context)
    {
        Intent i = new Intent(context, NetworkStateChangedService.class);
        context.startService(i);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
