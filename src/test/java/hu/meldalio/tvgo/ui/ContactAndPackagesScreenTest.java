/*
 * Drives the contact form and the subscriptions list through a ScreenDriver that starts the app
 * before each test and stops it after. Each test asks the Navigator to open its screen from the
 * driver's front activity, takes the started activity with openStarted, then types and clicks by
 * view id. It then waits, up to a timeout, for a text or a view. Most package tests create and log
 * in a user first; one signs in from the list itself.
 */
package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact form and the subscriptions list, each opened as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndPackagesScreenTest {
    /**
     * A new driver for every test, holding the running app and the front activity the Navigator
     * starts from.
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
    public void contactMessageIsSent() throws Exception {
        // The Navigator only requests the start; openStarted then creates that activity so its
        // views can be found.
        new Navigator().openWriteToUs(driver.front);
        driver.openStarted(WriteToUsActivity.class);
        type(R.id.write_to_us_name_box, "Gizi");
        type(R.id.write_to_us_email_box, "gizi@example.org");
        type(R.id.write_to_us_message_box, "Nem indul a film.");
        click(R.id.write_to_us_send_button);

        // Sending goes through the server, so the sent notice is awaited for up to 10 s.
        assertTrue(waitFor(() -> shown(R.string.write_to_us_sent), 10000));
    }

    @Test
    public void contactMessageWithoutTextIsRefused() throws Exception {
        new Navigator().openWriteToUs(driver.front);
        driver.openStarted(WriteToUsActivity.class);
        type(R.id.write_to_us_email_box, "gizi@example.org");
        click(R.id.write_to_us_send_button);

        // Checked at once without waiting, so the refusal is shown by the form as soon as send is
        // pressed.
        assertTrue(shown(R.string.write_to_us_message_required));
    }

    @Test
    public void packageOrderWithoutPaymentMethodIsRefused() throws Exception {
        driver.createUser("gizi@example.org", "Secret123");
        driver.logIn("gizi@example.org", "Secret123");
        new Navigator().openSubscriptions(driver.front, null);
        Activity packages = driver.openStarted(SubscriptionsActivity.class);
        assertTrue(waitFor(() -> shown("Alap csomag") && shown("Filmtár csomag"), 10000));

        click(R.id.orderButton); // Filmtár's: the active Alap shows none
        // Confirms the order dialog; the location prompt that follows is declined before the
        // missing payment method error is awaited.
        click(R.id.notification_confirm_button);
        ScreenDriver.declineLocation(packages);
        assertTrue(waitFor(() -> shown(R.string.no_payment_mode_error), 10000));
    }

    @Test
    public void activePackageIsDisclaimed() throws Exception {
        driver.createUser("gizi@example.org", "Secret123");
        driver.logIn("gizi@example.org", "Secret123");
        new Navigator().openSubscriptions(driver.front, null);
        driver.openStarted(SubscriptionsActivity.class);
        // The active package's status line and its date, as the stub account data holds them.
        assertTrue(waitFor(() -> shown("Alap: aktív") && shown("2026.12.31"), 10000));

        click(R.id.pkgStatusDisclaimButton);
        click(R.id.notification_confirm_button);
        assertTrue(waitFor(() -> shown(R.string.please_wait_package_in_disclaim), 10000));
        // Once the package is being disclaimed, the list no longer offers its disclaim button.
        assertNull(find(R.id.pkgStatusDisclaimButton));
    }

    @Test
    public void signingInFromPackagesShowsTheActivePackage() throws Exception {
        driver.createUser("gizi@example.org", "Secret123");
        new Navigator().openSubscriptions(driver.front, null);
        driver.openStarted(SubscriptionsActivity.class);
        assertTrue(waitFor(() -> shown("Filmtár csomag"), 10000));

        click(R.id.orderButton); // signed out: the sign-in opens over the list
        Activity login = driver.openStarted(OverlayActivity.class);
        type(R.id.login_email_box, "gizi@example.org");
        type(R.id.login_pass_box, "Secret123");
        click(R.id.login_login_button);
        // The sign-in is done once the overlay asks for the location permission. Declining it and
        // going back returns to the list, which must now show the active package and its disclaim
        // button.
        assertTrue(waitFor(() -> shadowOf(login).getLastRequestedPermission() != null, 10000));
        ScreenDriver.declineLocation(login);
        driver.launcher.back();
        assertTrue(waitFor(() -> shown("Alap: aktív") && find(R.id.pkgStatusDisclaimButton) != null, 10000));
    }

    @Test
    public void packageLinkScrollsToItsEntry() throws Exception {
        // The package code passed here makes the opened list scroll to that package.
        new Navigator().openSubscriptions(driver.front, "SVOD-FILM");
        driver.openStarted(SubscriptionsActivity.class);
        assertTrue(waitFor(() -> shown("Filmtár csomag"), 10000));

        // The list's second child is the SVOD-FILM entry; the wait passes only once its whole
        // height is visible, not just part of it.
        View filmtar = ((ViewGroup) find(R.id.subscriptions_list)).getChildAt(1);
        Rect inView = new Rect();
        assertTrue(waitFor(() -> filmtar.getLocalVisibleRect(inView) && inView.height() == filmtar.getHeight(), 5000));
    }
}
