/*
 * Robolectric tests of the account overlay, each starting the app afresh with its own stub servers
 * and the splash as the front screen. The tests type into fields, press buttons, and check the
 * stub account server for the confirmation token it mailed. fillRegistration reaches the form
 * through the subscriptions drawer and leaves it filled but unsent, so each test decides on the
 * data consent box and on sending. The resend test registers on the server directly, logs in
 * before confirming, asks for a new token and confirms with it in the overlay.
 */
package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
import stubs.server.account.AccountServer;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering, confirming the mailed token and asking for it again, in the overlay. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScreenTest {
    /**
     * Replaced before each test, so no test sees another's servers, preferences or screens.
     */
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.startApp();
    }

    @After
    public void tearDown() {
        // Stops the stub servers the constructor started.
        driver.stop();
    }

    /**
     * The intent comes from the app's own Navigator; the launcher follows whatever it starts until
     * an OverlayActivity is reached.
     */
    private Activity overlay(int fragment, Bundle args) throws Exception {
        return driver.open(new Navigator().createFragmentIntent(driver.front, fragment, args), OverlayActivity.class);
    }

    /** The registration form, opened from the drawer's Register row as a new user finds it. */
    private Activity fillRegistration(String email) throws Exception {
        new Navigator().openSubscriptions(driver.front, null);
        driver.openStarted(SubscriptionsActivity.class);
        ((DrawerLayout) find(R.id.subscriptions_drawer)).openDrawer(GravityCompat.START, false);
        click(R.id.registerActionText);
        Activity reg = driver.openStarted(OverlayActivity.class);
        type(R.id.registration_email_box, email);
        type(R.id.registration_pass_box, "Secret123");
        ((CheckBox) find(R.id.reg_checkbox_eula)).setChecked(true);
        return reg;
    }

    @Test
    public void registrationMailsAConfirmationToken() throws Exception {
        Activity reg = fillRegistration("bela@example.org");
        ((CheckBox) find(R.id.reg_checkbox_gdpr)).setChecked(true);
        click(R.id.registration_registration_button);
        // The screen has asked for the location permission by now; it is answered as denied before
        // the token is awaited.
        ScreenDriver.declineLocation(reg);

        // Polls for up to ten seconds, idling the main looper each round so server answers get
        // handled.
        assertTrue(waitFor(() -> AccountServer.mailedToken("bela@example.org") != null, 10000));
    }

    @Test
    public void registrationWithoutDataConsentIsRefused() throws Exception {
        fillRegistration("cecil@example.org");
        // The data consent box stays unchecked.
        click(R.id.registration_registration_button);

        // Checked right after the click, which has already idled the looper: a message is shown
        // and no token was mailed.
        assertTrue(ScreenDriver.text(R.id.message_text).length() > 0);
        assertNull(AccountServer.mailedToken("cecil@example.org"));
    }

    @Test
    public void loginBeforeConfirmingOffersTheTokenAgainWhichConfirms() throws Exception {
        // Only the registration call is made, so the account stays unconfirmed; first holds the
        // token mailed for it.
        driver.registerOnly("dora@example.org", "Secret123");
        String first = AccountServer.mailedToken("dora@example.org");

        overlay(0, null);
        type(R.id.login_email_box, "dora@example.org");
        type(R.id.login_pass_box, "Secret123");
        click(R.id.login_login_button);
        // An unconfirmed login is answered with a message that has a button, which leads to the
        // resend form.
        assertTrue(waitFor(() -> find(R.id.message_button) != null, 10000));
        click(R.id.message_button);
        click(R.id.resend_reg_token_send_button);
        // A token different from first shows a new one was mailed.
        assertTrue(waitFor(() -> !first.equals(AccountServer.mailedToken("dora@example.org")), 10000));

        Bundle args = new Bundle();
        args.putString("reg_token", AccountServer.mailedToken("dora@example.org"));
        // Fragment 3 gets the latest token under reg_token, as a confirmation link would pass it.
        overlay(3, args);
        assertTrue(waitFor(() -> shown(R.string.continue_reg_success), 10000));
    }
}
