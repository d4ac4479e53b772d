/*
 * Tests the forgotten password request and the reset by token against the stub account server.
 * setUp creates the user before the app starts and keeps the token mailed at registration. A later
 * mailedToken that differs from it shows a reset mail was sent. The overlay helper opens the login
 * overlay on a given page: 0 for login, 4 for the reset page with the token under
 * reset_pass_params.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import stubs.server.account.AccountServer;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The forgotten password request and the reset by the mailed token. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreenTest {
    private ScreenDriver driver;
    /**
     * The token mailed at registration; an unchanged value later means no reset mail was sent.
     */
    private String registrationToken;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.createUser("emil@example.org", "Secret123");
        registrationToken = AccountServer.mailedToken("emil@example.org");
        driver.startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void overlay(int fragment, Bundle args) throws Exception {
        // The Navigator builds the intent from the front activity, and driver.open starts it as
        // the given activity class.
        driver.open(new Navigator().createFragmentIntent(driver.front, fragment, args), OverlayActivity.class);
    }

    /** The reset page opened from the mailed link, once it has checked the token. */
    private void openResetPage() throws Exception {
        Bundle args = new Bundle();
        // Reads the address's mailed token at call time, so once a reset has been requested it is
        // the reset token.
        args.putString("reset_pass_params", AccountServer.mailedToken("emil@example.org"));
        overlay(4, args);
        // The send button shows only after the page has checked the token.
        assertTrue(waitFor(() -> find(R.id.reset_pass_send_button) != null, 10000));
    }

    @Test
    public void forgottenPasswordWithoutEmailIsRefused() throws Exception {
        overlay(0, null);
        click(R.id.login_forgot_pass_text);
        click(R.id.forgotten_pass_send_button);

        // An error message shows, and the mailed token is still the registration one, so no reset
        // request went out.
        assertTrue(text(R.id.message_text).length() > 0);
        assertEquals(registrationToken, AccountServer.mailedToken("emil@example.org"));
    }

    @Test
    public void mailedTokenSetsTheNewPassword() throws Exception {
        overlay(0, null);
        click(R.id.login_forgot_pass_text);
        type(R.id.forgotten_pass_email_box, "emil@example.org");
        click(R.id.forgotten_pass_send_button);
        // A changed mailed token shows the server has handled the reset request.
        assertTrue(waitFor(() -> !registrationToken.equals(AccountServer.mailedToken("emil@example.org")), 10000));

        openResetPage();
        assertEquals("6–20 karakter, benne ékezet nélküli kisbetű (a–z), nagybetű (A–Z) és szám.", text(R.id.reset_pass_info_text));
        type(R.id.reset_pass_pass_1_box, "Newpass456");
        type(R.id.reset_pass_pass_2_box, "Newpass456");
        click(R.id.reset_pass_send_button);
        assertTrue(waitFor(() -> shown(R.string.reset_pass_success), 10000));

        // A fresh login with the new password proves the reset took effect.
        overlay(0, null);
        type(R.id.login_email_box, "emil@example.org");
        type(R.id.login_pass_box, "Newpass456");
        click(R.id.login_login_button);
        assertTrue(waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000));
    }

    @Test
    public void differentRepeatedPasswordIsRefused() throws Exception {
        // Requests the reset straight from the server, so the page then opens with that request's
        // token.
        driver.post("userservice/passwordreset?email=emil@example.org", "{}");
        String token = AccountServer.mailedToken("emil@example.org");
        openResetPage();
        type(R.id.reset_pass_pass_1_box, "Newpass456");
        type(R.id.reset_pass_pass_2_box, "Other7890");
        click(R.id.reset_pass_send_button);

        assertTrue(text(R.id.message_text).length() > 0);
        // The token still validates with result code 0, so the mismatched passwords were refused
        // before any reset was sent.
        assertTrue(driver.post("userservice/validatepassresettoken", "{\"token\":\"" + token + "\"}").contains("\"resultCode\":0"));
    }
}
