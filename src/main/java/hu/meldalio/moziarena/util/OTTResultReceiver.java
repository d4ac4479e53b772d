package hu.meldalio.moziarena.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Generic callback class for command results.
 * Forwards every received result to the registered {@link Receiver}.
 */
public class OTTResultReceiver extends ResultReceiver {
    private Receiver mReceiver;

    public OTTResultReceiver(Handler handler) {
        // With a non-null handler, results are delivered on that handler's thread.
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive while no receiver is set are dropped, not queued. Calling
        // setReceiver(null) stops forwarding.
        if (mReceiver != null) {
            mReceiver.onReceiveCommandResult(resultCode, resultData);
        }
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    public interface Receiver {
        public void onReceiveCommandResult(int resultCode, Bundle resultData);
    }
}
