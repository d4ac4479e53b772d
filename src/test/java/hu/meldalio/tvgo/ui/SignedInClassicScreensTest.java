package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.service.MoveApiKeepAliveIntentService;
import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.FavoriteActivity;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.RentedContentListActivity;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.content.details.MovieDetailsActivity;
import hu.meldalio.tvgo.notification.NotificationService;
import hu.meldalio.tvgo.service.CountlyFirebaseMessagingService;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.app;
import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.idle;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classic screens for a user signed in through the login overlay: a film link (warm and after a
 * cold start) and a film notification open its details, the favourites and rented lists show the
 * user's film, whose details offer play, the profile counts the rentals and its favourites counter
 * opens the favourites, loan notifications switched on in the push settings warn of a rental ending
 * soon, and the classic keep-alive runs for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInClassicScreensTest {
    private static final String FILM_LINK = "tvgo://film/ejfeli-vonat";

    private ScreenDriver driver;
    /** The services other than MEMService that the app started. */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.startApp();
        driver.createUser("klara@example.org", "Titkos123");
        driver.logIn("klara@example.org", "Titkos123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Runs the classic screens' commands as Android runs MEMService; true, for use in a wait. */
    private boolean runCommands() {
        for (Intent request; (request = shadowOf(app()).getNextStartedService()) != null; ) {
            if (new ComponentName(app(), MEMService.class).equals(request.getComponent())) {
                Robolectric.buildIntentService(MEMService.class, request).create().handleIntent();
            } else {
                started.add(request);
            }
        }
        idle();
        return true;
    }

    /** Opens what intent resolves to until a screen of that class shows text; returns the front screen. */
    private Activity open(Intent intent, Class<? extends Activity> screen, String text) throws Exception {
        return driver.launcher.run(intent, a -> runCommands() && screen.isInstance(a) && !a.isFinishing() && shown(text), 30000);
    }

    /** Opening intent shows a screen of that class with text, which stays: it does not send the user back to the splash. */
    private void assertOpens(Intent intent, Class<? extends Activity> screen, String text) throws Exception {
        assertEquals(screen, open(intent, screen, text).getClass());
        assertTrue(text, shown(text));
        Intent next = shadowOf(app()).peekNextStartedActivity();
        assertFalse(String.valueOf(next), next != null && new ComponentName(app(), SplashActivity.class).equals(next.getComponent()));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void filmLinkShowsTheFilmAfterAColdStartAndWarm() throws Exception {
        // a new process keeps the stored credentials, not the settings or the session held in memory
        OTTClientApplication app = OTTClientApplication.getInstance();
        app.setApiKey(null);
        app.setDeviceRegistrationId(null);
        app.setDeviceToken(null);
        app.setSessionActive(false);
        AppLauncher.pointSettingsAt(driver.servers.baseUrl());
        assertFalse(UserPersisterHelper.getInstance().hasValidSession());

        assertOpens(new Intent(Intent.ACTION_VIEW, Uri.parse(FILM_LINK)), MovieDetailsActivity.class, "Éjféli vonat");
        assertTrue(UserPersisterHelper.getInstance().hasValidSession());
        assertOpens(new Intent(Intent.ACTION_VIEW, Uri.parse(FILM_LINK)), MovieDetailsActivity.class, "Éjféli vonat");
    }

    @Test
    public void filmNotificationShowsTheFilm() throws Exception {
        Bundle data = new Bundle();
        data.putString("messageId", "m1");
        data.putString("messageType", "notification");
        data.putString("title", "Új film");
        data.putString("message", "Éjféli vonat");
        data.putString("url", FILM_LINK);
        Robolectric.buildService(CountlyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();

        notifications().get(0).contentIntent.send();
        idle();
        assertOpens(shadowOf(app()).getNextStartedActivity(), MovieDetailsActivity.class, "Éjféli vonat");
    }

    @Test
    public void favouritesAndRentedListsShowTheUsersFilm() throws Exception {
        // the MEM data rents the catalogue's film (its version 5001) to every user; it is marked a favourite too
        FavoManagementCommand.addToFavorites("5001", null, app(), null, null);
        runCommands();

        assertOpens(new Intent(app(), RentedContentListActivity.class), RentedContentListActivity.class, "A hegyi út");
        // the row's texts stand in the list under its poster, not cut off
        assertTrue(ScreenDriver.find(R.id.content_list_item_title).getGlobalVisibleRect(new Rect()));
        assertOpens(new Intent(app(), FavoriteActivity.class), FavoriteActivity.class, "A hegyi út");
    }

    @Test
    public void theRentedFilmsDetailsOfferPlayNotOrder() throws Exception {
        // the rented list finds the film by the MEM content its details ask about (its version)
        assertOpens(new Intent(Intent.ACTION_VIEW, Uri.parse("tvgo://film/a-hegyi-ut")), MovieDetailsActivity.class, "Megnézem");
        assertFalse(shown("Megrendelem"));
    }

    @Test
    public void theProfileCountsTheUsersRentalsAndItsFavouritesCounterOpensTheFavourites() throws Exception {
        Activity profile = open(new Intent(app(), PopUpActivity.class).putExtra("fragmentToLoad", 0), PopUpActivity.class, "klara@example.org");
        // the MEM data rents the catalogue's film (its version 5001) to every user
        TextView rentals = profile.findViewById(R.id.myProfileMyContentsCounterIcon).findViewById(R.id.counterIconCount);
        assertTrue(waitFor(() -> runCommands() && "1".equals(rentals.getText().toString()), 10000));
        assertEquals(profile.getString(R.string.my_profile), ((TextView) profile.findViewById(R.id.myProfileHeader).findViewById(R.id.header_title)).getText().toString());

        click(R.id.myProfileMyFavoritesCounterIcon);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loanNotificationsSwitchedOnInThePushSettingsWarnOfARentalEndingSoon() throws Exception {
        Activity profile = open(new Intent(app(), PopUpActivity.class).putExtra("fragmentToLoad", 0), PopUpActivity.class, "klara@example.org");
        click(R.id.myProfilePushSettings);
        runCommands();
        click(R.id.pushSettingsRentText);
        // leaving the push settings saves them
        profile.onBackPressed();
        runCommands();

        Intent service = started.stream().filter(s -> new ComponentName(app(), NotificationService.class).equals(s.getComponent()))
                .findFirst().orElseThrow(() -> new AssertionError("NotificationService not started: " + started));
        ServiceController<NotificationService> checks = Robolectric.buildService(NotificationService.class, service).create();
        // its first check runs a minute later
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertTrue(waitFor(() -> !notifications().isEmpty(), 10000));
        String text = notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.matches("Kikölcsönzött film: még (29|30) perc"));
        checks.destroy();
    }

    @Test
    public void classicKeepAliveRunsForTheSignedInUser() {
        hu.meldalio.moziarena.util.UserPersisterHelper classic = hu.meldalio.moziarena.util.UserPersisterHelper.getInstance();
        Date login = classic.keepAliveLastRun();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        MoveApiKeepAliveIntentService service = Robolectric.buildService(MoveApiKeepAliveIntentService.class).create().get();
        ReflectionHelpers.callInstanceMethod(MoveApiKeepAliveIntentService.class, service, "onHandleWork", ClassParameter.from(Intent.class, new Intent()));
        // it keeps the time of a keep-alive that it sent for a valid session
        assertTrue(classic.keepAliveLastRun().after(login));
    }
}
