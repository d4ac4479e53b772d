/*
 * Runs NotificationChecker.checkNotifications against the stub MEM data after ClassicServers signs
 * in to the stub servers, then reads what Robolectric's NotificationManager shadow recorded. check
 * installs fresh notification settings with the loan flag and invalidates the my-contents cache,
 * so each run asks the server again. The settings are a static field on the application class,
 * which tearDown clears.
 */
package hu.meldalio.tvgo.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.regportal.entity.NotificationSettings;
import hu.meldalio.tvgo.ClassicServers;
import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loan notifications from the user's contents as the MEM replacement answers them: its data holds
 * a subscription film and two 48-hour rentals, started 1 and 47.5 hours before the server was.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCheckerTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        ClassicServers.signIn(servers.baseUrl());
    }

    @After
    public void tearDown() {
        OTTClientApplication.notificationSettings = null;
        servers.stop();
    }

    /** The check NotificationService runs every minute, on a fresh my-contents answer. */
    private static void check(boolean wanted) {
        // A new settings object on each check, so the flag of one run never carries into the next.
        OTTClientApplication.notificationSettings = new NotificationSettings();
        OTTClientApplication.notificationSettings.hasLoanNotification = wanted;
        QueryMyContentCommand.invalidateCache();
        NotificationChecker.checkNotifications();
    }

    private static List<Notification> shown() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void rentalEndingWithinTheHourIsNotifiedOnceAndTheSubscriptionNever() {
        // With loan notifications off nothing is shown.
        check(false);
        assertTrue(shown().isEmpty());

        // Two checks with the flag on leave one notification, so a rental already notified is not
        // notified again.
        check(true);
        check(true);
        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        String text = notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The rental started 47.5 hours before the server ends 48 - 47.5 = 0.5 hours, that is 30
        // minutes, after it; 29 is allowed for the time that passes before the check. The rental
        // started an hour before has 47 hours left and is not notified.
        assertTrue(text, text.matches("Kikölcsönzött film: még (29|30) perc"));
    }
}
