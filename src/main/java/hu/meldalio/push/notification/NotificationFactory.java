/*
 * Base for notification builders; it holds the Context and gives subclasses the small icon, the
 * click intent and a notification id.
 */
package hu.meldalio.push.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import hu.meldalio.push.common.Tools;

public abstract class NotificationFactory {

    final Context context;

    protected NotificationFactory(Context context) {
        this.context = context;
    }

	public abstract NotificationCompat.Builder createNotification(Payload payload);

    public abstract String getChannelId();

    int getSmallIcon(Payload payload) {
        int smallIcon = payload.getNotification().getIconResource(this.context);
        // No icon, or an icon name that does not resolve, gives 0, so the application's own icon
        // is used.
        return smallIcon <= 0 ? this.context.getApplicationInfo().icon : smallIcon;
    }

    protected PendingIntent getLaunchIntent(Payload payload) {
        Intent intent;
        // With a url, the click opens it through an ACTION_VIEW intent; otherwise it starts the
        // app's launch activity.
        if (payload.getNotification().hasUrl()) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(payload.getNotification().getUrlUri());
        } else {
            intent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        }
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's extras
        // rather than creating another.
        return PendingIntent.getActivity(this.context, Tools.getRandom(1)[0x00000000], intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Id built from the last digits of the current seconds, milliseconds and nanoseconds.
    public int getNotificationId() {
        // Example: seconds ending in 000123, milliseconds ending in 6 and nanoseconds ending in 89
        // give "000123689", which parses to 123689; nine digits always fit in an int.
        String nanoTime = String.valueOf(System.nanoTime());
        String currentTime = String.valueOf(System.currentTimeMillis());
        String currentTimeSec = String.valueOf(System.currentTimeMillis() / 1000);
        return Integer.parseInt(
            currentTimeSec.substring(currentTimeSec.length() - 6) +
                    currentTime.substring(currentTime.length() - 1) +
                    nanoTime.substring(nanoTime.length() - 2)
        );
    }

}
