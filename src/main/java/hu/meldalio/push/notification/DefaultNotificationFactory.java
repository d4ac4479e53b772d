/*
 * Default NotificationFactory that turns a Payload's Notification into a NotificationCompat
 * builder. Title and big text come from the message, and the icon and launch intent come from the
 * base class. Lights, sound, vibration and badge come from the payload or from fixed defaults. The
 * constructor registers the channel on devices running API 26 or later, and the builder is tagged
 * with that channel when the app's target SDK is 26 or higher.
 */
package hu.meldalio.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;

public class DefaultNotificationFactory extends NotificationFactory {

    private final String channelId;

	public DefaultNotificationFactory(Context context, String channelId, String channelName) {
        super(context);
        this.channelId = channelId;
        // Channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

	@Override
	public NotificationCompat.Builder createNotification(Payload payload) {
        Notification notificationPayload = payload.getNotification();
        // Fetched first, so the URL download in getLargeIconBitmap runs on the calling thread;
        // null when there is no large icon or the fetch failed.
        Bitmap largeIconBitmap = notificationPayload.getLargeIconBitmap();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(getSmallIcon(payload));
        builder.setContentTitle(notificationPayload.getTitle());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationPayload.getMessage()));
        builder.setContentText(notificationPayload.getMessage());
        builder.setPriority(notificationPayload.getPriority());
        builder.setVisibility(notificationPayload.getVisibility());
        builder.setAutoCancel(true);
        builder.setContentIntent(getLaunchIntent(payload));
        if (Tools.getTargetSdkVersion(this.context) >= Build.VERSION_CODES.O) {
            builder.setChannelId(getChannelId());
        }
        if (largeIconBitmap != null) {
            builder.setLargeIcon(largeIconBitmap);
        }
        // The led string is read as hex, so "FF00FF00" gives green at full alpha. With no led the
        // light is magenta; it blinks 300 ms on and 300 ms off.
        int ledValue = notificationPayload.hasLed() ? notificationPayload.getLedValue() : Color.MAGENTA;
        builder.setLights(ledValue, 300, 300);
        // Without a payload sound, the default notification sound.
        builder.setSound(notificationPayload.hasSound() ? notificationPayload.getSoundUri(this.context) : RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Vibration is set only when the vibrate permission is granted. The default pattern waits
        // 1000 ms and then vibrates for 1000 ms.
        if (Tools.checkPermission(this.context, PushResources.getPermissionVibrate())) {
            long[] vibrationPattern;
            if (notificationPayload.hasVibration()) {
                Long[] vibration = notificationPayload.getVibration();
                long[] pattern = new long[vibration.length];
                for (int i = 0; i < vibration.length; i++) {
                    pattern[i] = vibration[i];
                }
                vibrationPattern = pattern;
            } else {
                vibrationPattern = new long[]{1000, 1000};
            }
            builder.setVibrate(vibrationPattern);
        }
        // A badge of 0, the default that setBadge passes, leaves the notification number unset.
        if (notificationPayload.getBadge() > 0) {
            builder.setNumber(notificationPayload.getBadge());
        }
        return builder;
    }

    @Override
	public String getChannelId() {
        return this.channelId;
    }

}
