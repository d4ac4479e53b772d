package hu.meldalio.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.tvgo.AppLauncher;
import stubs.server.StubServers;
import stubs.server.platform.PushGatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's FCM service as Firebase drives it: a push message shows the notification it carries, a
 * new token logs the device in at the push gateway; a film's notification opens its film over another's details.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private StubServers servers;
    private Application app;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        app = RuntimeEnvironment.getApplication();
        PushManager.initInstance(app, "apikey", "sender", Base64.encodeToString("secret".getBytes(), Base64.NO_WRAP),
                servers.baseUrl() + "/push/", null);
        PushManager.getInstance().login("user1");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private static RemoteMessage message(String type, String title, String text) {
        Bundle data = new Bundle();
        data.putString("messageId", "m1");
        data.putString("messageType", type);
        data.putString("title", title);
        data.putString("message", text);
        return new RemoteMessage(data);
    }

    /** The service the manifest gives the FCM message event, started as Android starts it. */
    private FirebaseMessagingService messagingService() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(services.get(0).serviceInfo.name)
                .asSubclass(Service.class)).create().get();
    }

    private List<Notification> shown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationPushIsShown() throws Exception {
        messagingService().onMessageReceived(message("notification", "Új film", "Ma este 8-kor"));
        ShadowLooper.idleMainLooper();

        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        assertEquals("Új film", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        // built by the app's factory: the message names no icon, so it has the app's notification icon, on the app's channel
        assertEquals(hu.meldalio.tvgo.R.drawable.tv_go_notification_icon_96x96, notifications.get(0).getSmallIcon().getResId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Értesítések", manager.getNotificationChannel(notifications.get(0).getChannelId()).getName());
    }

    @Test
    public void newTokenLogsTheDeviceInAtTheGateway() throws Exception {
        messagingService().onNewToken("fcm-token-1");

        String deviceId = PushResources.getInstance().getDeviceId();
        for (int i = 0; i < 200 && PushGatewayServer.pushIdentifier(deviceId) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("fcm-token-1", PushGatewayServer.pushIdentifier(deviceId));
        // the login carries the app's version (the manifest's versionName)
        assertEquals("1.0", PushGatewayServer.deviceProperty(deviceId, "appVersion"));
    }

    /**
     * A film's details opened by a cold tvgo:// link (the splash hands the screen the film's "href"), then
     * another film's notification: its intent reaches the open screen through onNewIntent, which shows that film.
     */
    @Test
    public void aFilmNotificationOverAnotherFilmsDetailsShowsItsFilm() throws Exception {
        AppLauncher.pointSettingsAt(servers.baseUrl());
        AppLauncher launcher = new AppLauncher();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tvgo://film/ejfeli-vonat")).addCategory(Intent.CATEGORY_BROWSABLE);
        Activity details = launcher.run(link, activity -> AppLauncher.texts().contains("Egy éjszaka a vonaton."), 20000);

        Bundle data = new Bundle();
        data.putString("messageId", "m2");
        data.putString("messageType", "notification");
        data.putString("title", "A hegyi út");
        data.putString("url", "tvgo://film/a-hegyi-ut");
        messagingService().onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
        shown().get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        String lead = "Két testvér útja a hegyeken át.";

        assertSame(details, launcher.run(shadowOf(app).getNextStartedActivity(), activity -> AppLauncher.texts().contains(lead), 20000));
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().contains(lead));
    }

    /** A notification that came while signed out is shown at the next sign-in, and only at that one. */
    @Test
    public void aNotificationStoredWhileSignedOutIsShownOnce() throws Exception {
        PushManager.getInstance().logout();
        messagingService().onMessageReceived(message("notification", "Új film", "Ma este 8-kor"));
        ShadowLooper.idleMainLooper();
        assertTrue(shown().isEmpty());

        PushManager.getInstance().login("user1");
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        PushManager.getInstance().logout();
        PushManager.getInstance().login("user1");
        ShadowLooper.idleMainLooper();
        assertTrue(shown().isEmpty());
    }

    @Test
    public void pushOfUnknownTypeShowsNothing() throws Exception {
        messagingService().onMessageReceived(message("other", "x", "y"));
        ShadowLooper.idleMainLooper();

        assertTrue(shown().isEmpty());
    }
}
