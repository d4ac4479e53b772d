package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in and out through the login overlay that the drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.createUser("anna@example.org", "Secret123");
        driver.startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private Activity openLogin() throws Exception {
        return driver.open(new Navigator().createFragmentIntent(ScreenDriver.app(), 0, null), OverlayActivity.class);
    }

    @Test
    public void typedCredentialsStartASession() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_email_box, "anna@example.org");
        type(login, R.id.login_pass_box, "Secret123");
        click(login, R.id.login_login_button);

        assertTrue(waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000));
        assertEquals("anna@example.org", UserPersisterHelper.getInstance().getUserName());
    }

    @Test
    public void wrongPasswordIsShownAndNoSessionStarts() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_email_box, "anna@example.org");
        type(login, R.id.login_pass_box, "Wrong1234");
        click(login, R.id.login_login_button);

        waitFor(() -> !ScreenDriver.texts().isEmpty() && ScreenDriver.texts().toString().contains("jelszó"), 10000);
        assertTrue(ScreenDriver.texts().toString(), ScreenDriver.texts().toString().contains("Hibás e-mail cím vagy jelszó."));
        assertFalse(UserPersisterHelper.getInstance().hasValidSession());
    }

    @Test
    public void emptyEmailIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = openLogin();
        type(login, R.id.login_pass_box, "Secret123");
        click(login, R.id.login_login_button);

        assertEquals(View.VISIBLE, login.findViewById(R.id.login_message_layout).getVisibility());
        assertFalse(text(login, R.id.message_text).isEmpty());
        assertFalse(UserPersisterHelper.getInstance().hasValidSession());
    }
}
