package hu.meldalio.tvgo.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.HashSet;
import java.util.Set;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.QueryMyContentResp;
import hu.meldalio.moziarena.regportal.entity.NotificationSettings;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ActivityRouter;

/**
 * Loan notifications: warns once about each rental whose time runs out within the hour, while the
 * user has asked for them. NotificationService runs the check every minute; a fresh my-contents
 * answer is checked as it arrives.
 */
public final class NotificationChecker {

    private static final String CHANNEL_ID = "loan";
    /** A rental ending within this time is warned about. */
    private static final long WARNING_BEFORE_END = 60L * 60L * 1000L;

    /** Ids of the rentals already warned about. */
    private static final Set<String> warned = new HashSet<>();

    private NotificationChecker() {
    }

    private static boolean enabled() {
        NotificationSettings settings = OTTClientApplication.notificationSettings;
        return settings != null && settings.hasLoanNotification;
    }

    /** Whether the app has started its session, so a screen may open without the splash first. */
    public static boolean isActive(Activity activity) {
        return ((OTTClientApplication) activity.getApplication()).isSessionActive();
    }

    /** Fetches the user's contents again; the fresh answer reaches checkContents. */
    public static void checkNotifications() {
        if (enabled()) {
            QueryMyContentCommand.invalidateCache();
            QueryMyContentCommand.getMyContentsSync();
        }
    }

    public static void checkContents(QueryMyContentResp response) {
        if (!enabled() || response == null || response.contentlist == null) {
            return;
        }
        for (QueryMyContent content : response.contentlist) {
            // Business type -1 is a subscription, not a rental.
            if (content.businesstype == null || content.businesstype == -1 || content.serendtime == null) {
                continue;
            }
            long timeLeft = ActivityRouter.getTimeLeft(content.serendtime);
            if (timeLeft > 0 && timeLeft <= WARNING_BEFORE_END && warned.add(content.id)) {
                notifyLoanEnding(OTTClientApplication.getInstance(), content, timeLeft);
            }
        }
    }

    private static void notifyLoanEnding(Context context, QueryMyContent content, long timeLeft) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.loan_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.loan_notification_icon)
                .setContentTitle(context.getString(R.string.loan_notification_title))
                .setContentText(context.getString(R.string.loan_notification_text, content.name, timeLeft / 60000L))
                .setAutoCancel(true);
        manager.notify(content.id.hashCode(), builder.build());
    }
}
