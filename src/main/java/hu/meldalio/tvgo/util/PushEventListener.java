package hu.meldalio.tvgo.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import hu.meldalio.push.notification.MessageHandler;
import hu.meldalio.push.notification.Payload;
import hu.meldalio.tvgo.R;

/**
 * The app's handler of the push gateway's data messages: the message's text is shown as a
 * notification on the app's push channel, and a tap on it opens the app.
 */
public class PushEventListener extends MessageHandler {

    private final Context context;

    public PushEventListener(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when the message was shown; a message without text is not. */
    @Override
    public Boolean handleMessage(Payload payload) {
        if (payload == null || TextUtils.isEmpty(payload.getMessage())) {
            return Boolean.FALSE;
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.pushChannelId))
                .setSmallIcon(R.drawable.tv_go_notification_icon_96x96)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(payload.getMessage())
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return Boolean.FALSE;
        }
        manager.notify(payload.getMessageId() != null ? payload.getMessageId().hashCode() : 0, builder.build());
        return Boolean.TRUE;
    }
}
