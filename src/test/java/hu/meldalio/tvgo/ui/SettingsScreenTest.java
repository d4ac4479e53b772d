package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.ui.settings.SettingsDetailsActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertTrue;

/** The settings details pages: the profile's password change and the parental PIN. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.createUser("flora@example.org", "Secret123");
        driver.startApp();
        Activity login = driver.open(new Navigator().createFragmentIntent(ScreenDriver.app(), 0, null), OverlayActivity.class);
        type(login, R.id.login_email_box, "flora@example.org");
        type(login, R.id.login_pass_box, "Secret123");
        click(login, R.id.login_login_button);
        waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The details page that the settings list opens at position (Navigator.openSettingsDetails). */
    private Activity details(int position) throws Exception {
        new Navigator().openSettingsDetails(driver.front, position, null);
        Intent intent = org.robolectric.Shadows.shadowOf(ScreenDriver.app()).getNextStartedActivity();
        return driver.open(intent, SettingsDetailsActivity.class);
    }

    private boolean shown(int stringId) {
        return ScreenDriver.texts().contains(ScreenDriver.app().getString(stringId));
    }

    @Test
    public void passwordChangeIsSaved() throws Exception {
        Activity profile = details(4);
        type(profile, R.id.oldPassword, "Secret123");
        type(profile, R.id.newPassword, "Changed789");
        type(profile, R.id.repeatPassword, "Changed789");
        click(profile, R.id.saveButton);

        assertTrue(waitFor(() -> shown(R.string.profile_change_password_succes), 10000));
    }

    @Test
    public void passwordChangeWithoutOldPasswordIsRefused() throws Exception {
        Activity profile = details(4);
        type(profile, R.id.newPassword, "Changed789");
        type(profile, R.id.repeatPassword, "Changed789");
        click(profile, R.id.saveButton);

        assertTrue(shown(R.string.password_required));
    }

    @Test
    public void firstPinIsSet() throws Exception {
        Activity parental = details(1);
        assertTrue(waitFor(() -> parental.findViewById(R.id.newPin) != null && parental.findViewById(R.id.newPin).isShown(), 10000));
        type(parental, R.id.newPin, "1234");
        type(parental, R.id.repeatPin, "1234");
        click(parental, R.id.saveButton);

        assertTrue(waitFor(() -> shown(R.string.parental_save_pin_success), 10000));
    }

    @Test
    public void mismatchedPinRepeatIsRefused() throws Exception {
        Activity parental = details(1);
        waitFor(() -> parental.findViewById(R.id.newPin) != null && parental.findViewById(R.id.newPin).isShown(), 10000);
        type(parental, R.id.newPin, "1234");
        type(parental, R.id.repeatPin, "4321");
        click(parental, R.id.saveButton);

        assertTrue(shown(R.string.parental_save_pin_mismatch));
    }
}
