/*
 * Turns notification open and dismiss events into app-wide broadcasts. The intent action picks the
 * broadcast name, the serialized payload from the extras goes along with it, and only after that
 * is any PendingIntent stored under the intent extra fired. Actions other than the two constants
 * are ignored.
 */
package hu.meldalio.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.Payload;

/**
 * BroadcastReceiver handles notification open and delete events.
 */
public class PushEventReceiver extends BroadcastReceiver {
    public static final String FIELD_INTENT = "intent";
    public static final String FIELD_PAYLOAD = "payload";

    public static final String ACTION_CONTENT_INTENT = "CONTENT_INTENT";
    public static final String ACTION_DELETE_INTENT = "DELETE_INTENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String broadcastAction;
        switch (intent.getAction()) {
            case ACTION_CONTENT_INTENT:
                broadcastAction = "hu.meldalio.push.NOTIFICATION_OPENED";
                break;
            case ACTION_DELETE_INTENT:
                broadcastAction = "hu.meldalio.push.NOTIFICATION_DISMISSED";
                break;
            default:
                return;
        }

        handleAction(context, intent, broadcastAction);
    }

    private void handleAction(Context context, Intent intent, String broadcastAction) {
        Tools.log("PushEventReceiver action", broadcastAction);

        // Either extra may be absent: a missing pending intent just skips the send, and the
        // payload is forwarded as is, possibly null.
        PendingIntent customPendingIntent = intent.getParcelableExtra(FIELD_INTENT);
        Payload payload = (Payload) intent.getSerializableExtra(FIELD_PAYLOAD);

        PushReceiver.broadcastAction(context, broadcastAction, payload);

        if (customPendingIntent != null) {
            try {
                customPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // A cancelled pending intent is only logged, because the broadcast above has
                // already gone out.
                Tools.logError(e);
            }
        }
    }
}
