/*
 * An IntentService whose named worker thread receives each started intent and does nothing with
 * it.
 */
package hu.meldalio.moziarena.service;

import android.app.IntentService;
import android.content.Intent;

public class NetworkStateChangedService extends IntentService {

    private static String serviceName = "NetworkStateChangedService";

    public NetworkStateChangedService() {
        super(serviceName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
