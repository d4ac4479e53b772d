/*
 * Runs the login overlay and the screens reached from it in the app that ScreenDriver starts
 * before each test. Whether a session exists is read from UserPersisterHelper, which a login fills
 * and a logout clears. Data the user has on other devices is posted straight to the stub server
 * before the screen opens. createFragmentIntent with page 0 opens the overlay on the login page.
 */
package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in through the login overlay, the user's own contents (favourites and rentals), and logging out through the drawer menu; an address only the SSO knows registers silently. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * A new driver, and so a new app and new stub data, for every test.
     */
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void typedCredentialsStartASessionThatTheMenuEnds() throws Exception {
        driver.createUser("anna@example.org", "Secret123");
        driver.logIn("anna@example.org", "Secret123");
        // The stored user name shows the login has completed.
        assertEquals("anna@example.org", UserPersisterHelper.getInstance().getUserName());

        new Navigator().openSubscriptions(driver.front, null);
        driver.openStarted(SubscriptionsActivity.class);
        ((DrawerLayout) find(R.id.subscriptions_drawer)).openDrawer(GravityCompat.START, false);
        // The drawer was opened without animation, so its logout entry can be clicked at once; the
        // session ends asynchronously, hence the wait.
        click(R.id.logoutText);
        assertTrue(waitFor(() -> !UserPersisterHelper.getInstance().hasValidSession(), 10000));
    }

    @Test
    public void myContentsListsTheUsersFavourites() throws Exception {
        driver.createUser("anna@example.org", "Secret123");
        driver.logIn("anna@example.org", "Secret123");
        // a film the user marked on another device
        driver.post("/EPG/JSON/FavoriteManagement", "{\"action\":\"ADD\",\"contenttype\":\"VOD\",\"contentid\":\"v1\"}");

        // The favourite posted to the server must appear by its title on the screen. If the wait
        // fails, the assertion message lists every text then on screen.
        new Navigator().openMyContents(driver.front);
        driver.openStarted(MyContentsActivity.class);
        assertTrue(AppLauncher.texts().toString(), waitFor(() -> shown("Éjféli vonat"), 20000));

        // the rented tab: the films the MEM data rents to every user
        ((ViewPager) find(R.id.fragment_pager)).setCurrentItem(1, false);
        // Page 1 of the pager is the rented tab, set without smooth scrolling; its films come from
        // the MEM data, not from anything this user did.
        assertTrue(AppLauncher.texts().toString(), waitFor(() -> shown("Kikölcsönzött film") && shown("A hegyi út"), 20000));
    }

    @Test
    public void emptyEmailIsRefusedBeforeAnyRequest() throws Exception {
        // Opens the overlay on page 0 directly, with no screen behind it.
        driver.open(new Navigator().createFragmentIntent(driver.front, 0, null), OverlayActivity.class);
        type(R.id.login_pass_box, "Secret123");
        click(R.id.login_login_button);

        // Checked without waiting: the empty email is refused on the form, and no session exists
        // afterwards.
        assertTrue(shown(R.string.email_required));
        assertFalse(UserPersisterHelper.getInstance().hasValidSession());
    }

    @Test
    public void ssoAddressIsRegisteredSilentlyFromTheLoginScreen() throws Exception {
        // sso@pelda.hu is known to the SSO (the account data) but has not registered here
        Activity overlay = driver.open(new Navigator().createFragmentIntent(driver.front, 0, null), OverlayActivity.class);
        type(R.id.login_email_box, "sso@pelda.hu");
        type(R.id.login_pass_box, "Sso12345");
        click(R.id.login_login_button);
        // An address unknown here but known to the SSO leads to the silent registration page
        // instead of an error, so its OK button is awaited.
        assertTrue(waitFor(() -> find(R.id.login_silent_reg_ok_button) != null, 10000));

        ((CheckBox) find(R.id.reg_checkbox_eula)).setChecked(true);
        ((CheckBox) find(R.id.reg_checkbox_gdpr)).setChecked(true);
        // Both consent boxes are ticked before OK; the location prompt is then declined, and the
        // new session is awaited.
        click(R.id.login_silent_reg_ok_button);
        ScreenDriver.declineLocation(overlay);
        assertTrue(waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000));
        assertEquals("sso@pelda.hu", UserPersisterHelper.getInstance().getUserName());
    }
}
