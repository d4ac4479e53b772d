/*
 * Builds push notifications through DefaultNotificationFactory on the channel whose id and name
 * come from app string resources. Each notification gets a small icon, the payload's own icon or a
 * bundled drawable when that resolves to resource 0. When the payload carries a URL, tapping opens
 * it through an ACTION_VIEW intent; otherwise the base class's launch intent is used.
 */
package hu.meldalio.tvgo.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.DefaultNotificationFactory;
import hu.meldalio.push.notification.Payload;
import hu.meldalio.tvgo.R;

public class PushGWNotificationFactory extends DefaultNotificationFactory {

    Context context;

    public PushGWNotificationFactory(Context context) {
        super(context, context.getResources().getString(R.string.pushChannelId), context.getResources().getString(R.string.pushChannelName));
        this.context = context;
    }

    @Override
    public NotificationCompat.Builder createNotification(Payload notificationPayload) {
        NotificationCompat.Builder notificationBuilder = null;
        // Resource id 0 is never a valid Android resource, so it marks that no icon was resolved
        // and the bundled one is used.
        int iconResourceId = notificationPayload.getNotification().getIconResource(context);
        if (iconResourceId != 0) {
            notificationBuilder = super.createNotification(notificationPayload);
        } else {
            notificationBuilder = super.createNotification(notificationPayload);
            iconResourceId = R.drawable.tv_go_notification_icon_96x96;
        }
        return notificationBuilder.setSmallIcon(iconResourceId);
    }

    @Override
    protected PendingIntent getLaunchIntent(Payload notificationPayload) {

        // A null payload, a null notification or no URL all fall back to the base class, and these
        // checks must come before getUrlUri is read.
        if (notificationPayload == null || notificationPayload.getNotification() == null || !notificationPayload.getNotification().hasUrl()) {
            return super.getLaunchIntent(notificationPayload);
        }

        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(notificationPayload.getNotification().getUrlUri());
        // These flags reuse a matching activity already in the task instead of stacking a new
        // copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, Tools.getRandom(1)[0], notificationIntent, 0);
    }
}
