package hu.meldalio.tvgo.ui;

import android.app.Activity;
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
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The forgotten password request and the reset by the mailed token. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreenTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.createUser("emil@example.org", "Secret123");
        driver.startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity overlay(int fragment, Bundle args) throws Exception {
        return driver.open(new Navigator().createFragmentIntent(ScreenDriver.app(), fragment, args), OverlayActivity.class);
    }

    @Test
    public void forgottenPasswordWithoutEmailIsRefused() throws Exception {
        String registrationToken = AccountServer.mailedToken("emil@example.org");
        Activity login = overlay(0, null);
        click(login, R.id.login_forgot_pass_text);
        click(login, R.id.forgotten_pass_send_button);

        assertTrue(text(login, R.id.message_text).length() > 0);
        assertEquals(registrationToken, AccountServer.mailedToken("emil@example.org"));
    }

    @Test
    public void mailedTokenSetsTheNewPassword() throws Exception {
        String registrationToken = AccountServer.mailedToken("emil@example.org");
        Activity login = overlay(0, null);
        click(login, R.id.login_forgot_pass_text);
        type(login, R.id.forgotten_pass_email_box, "emil@example.org");
        click(login, R.id.forgotten_pass_send_button);
        waitFor(() -> !registrationToken.equals(AccountServer.mailedToken("emil@example.org")), 10000);

        Bundle args = new Bundle();
        args.putString("reset_pass_params", AccountServer.mailedToken("emil@example.org"));
        Activity reset = overlay(4, args);
        assertTrue(waitFor(() -> reset.findViewById(R.id.reset_pass_send_button).isShown(), 10000));
        type(reset, R.id.reset_pass_pass_1_box, "Newpass456");
        type(reset, R.id.reset_pass_pass_2_box, "Newpass456");
        click(reset, R.id.reset_pass_send_button);
        assertTrue(waitFor(() -> ScreenDriver.texts().contains(ScreenDriver.app().getString(R.string.reset_pass_success)), 10000));

        Activity again = overlay(0, null);
        type(again, R.id.login_email_box, "emil@example.org");
        type(again, R.id.login_pass_box, "Newpass456");
        click(again, R.id.login_login_button);
        assertTrue(waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000));
    }

    @Test
    public void differentRepeatedPasswordIsRefused() throws Exception {
        driver.post("userservice/passwordreset?email=emil@example.org", "{}");
        Bundle args = new Bundle();
        args.putString("reset_pass_params", AccountServer.mailedToken("emil@example.org"));
        Activity reset = overlay(4, args);
        waitFor(() -> reset.findViewById(R.id.reset_pass_send_button).isShown(), 10000);
        type(reset, R.id.reset_pass_pass_1_box, "Newpass456");
        type(reset, R.id.reset_pass_pass_2_box, "Other7890");
        click(reset, R.id.reset_pass_send_button);

        assertTrue(text(reset, R.id.message_text).length() > 0);
        assertEquals(args.getString("reset_pass_params"), AccountServer.mailedToken("emil@example.org"));
    }
}
