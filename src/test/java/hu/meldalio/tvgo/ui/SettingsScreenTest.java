package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.ui.land.SettingsActivityLand;
import hu.meldalio.tvgo.ui.settings.SettingsDetailsActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.app;
import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.idle;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings list and details pages of a logged-in user: profile, PIN, parental control, bills, devices and payment; leaving the app from the settings logs out on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.startApp();
        driver.createUser("flora@example.org", "Secret123");
        driver.logIn("flora@example.org", "Secret123");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The start of a request in the app's session, as the server sees it. */
    private static String session() {
        return "{\"authId\":" + UserPersisterHelper.getInstance().getAuthId();
    }

    /** The save button of the pager page that holds the view with this id (each page has one). */
    private static View saveButtonBeside(int id) {
        return ((View) find(id).getParent()).findViewById(R.id.saveButton);
    }

    /** The details page that the settings list opens at position (Navigator.openSettingsDetails). */
    private Activity details(int position) throws Exception {
        new Navigator().openSettingsDetails(driver.front, position, null);
        return driver.openStarted(SettingsDetailsActivity.class);
    }

    @Test
    public void settingsListOpensTheChosenPage() throws Exception {
        // as the drawer's settings entry opens it
        LoginFlowProvider.openSettings(driver.front, 0, null);
        driver.openStarted(SettingsActivity.class);
        assertEquals(app().getString(R.string.parental_control), text(R.id.parentalControlText));
        click(R.id.parentalControlText);
        driver.openStarted(SettingsDetailsActivity.class);

        assertTrue(waitFor(() -> find(R.id.newPin) != null, 10000));
    }

    @Test
    public void leavingTheAppFromTheSettingsEndsTheSessionOnTheServer() throws Exception {
        LoginFlowProvider.openSettings(driver.front, 0, null);
        Activity settings = driver.openStarted(SettingsActivity.class);
        String session = session();
        // the settings are the task's last screen (Robolectric's task root)
        settings.onBackPressed();
        assertTrue(waitFor(() -> driver.post("userservice/usersettings", session + "}").contains("\"resultCode\":7"), 10000));
        assertFalse(UserPersisterHelper.getInstance().hasValidSession());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletSettingsShowTheChosenPageBesideTheList() throws Exception {
        LoginFlowProvider.openSettings(driver.front, 1, null);
        driver.openStarted(SettingsActivityLand.class);
        assertTrue(waitFor(() -> find(R.id.newPin) != null, 10000));

        click(R.id.profileText);
        assertTrue(find(R.id.oldPassword) != null && find(R.id.setting_list_fragment) != null);
    }

    @Test
    public void linkingAnIptvCodeOpensTheSubscriptionChoice() throws Exception {
        details(2);
        // no payment mode yet: the page offers the payment types, the TV subscription first
        assertTrue(waitFor(() -> find(R.id.paymentTypeTab) != null, 10000));
        click(R.id.nextButton);
        type(R.id.iptvCode, "IPTV-1234");
        click(R.id.nextButton);

        assertTrue(waitFor(() -> find(R.id.subscriptionSelectionInfo) != null, 10000));
    }

    @Test
    public void profilePasswordChangeIsSaved() throws Exception {
        details(4);
        type(R.id.oldPassword, "Secret123");
        type(R.id.newPassword, "Changed789");
        type(R.id.repeatPassword, "Changed789");
        click(saveButtonBeside(R.id.newPassword));

        assertTrue(waitFor(() -> shown(R.string.profile_change_password_succes), 10000));
    }

    @Test
    public void passwordChangeWithoutOldPasswordIsRefused() throws Exception {
        details(4);
        type(R.id.newPassword, "Changed789");
        type(R.id.repeatPassword, "Changed789");
        click(saveButtonBeside(R.id.newPassword));

        assertTrue(shown(R.string.password_required));
    }

    @Test
    public void firstPinIsSet() throws Exception {
        details(1);
        assertTrue(waitFor(() -> find(R.id.newPin) != null, 10000));
        // the app takes 4 to 8 digits
        type(R.id.newPin, "12345678");
        type(R.id.repeatPin, "12345678");
        click(saveButtonBeside(R.id.newPin));

        // once saved, the PIN page turns into the form that changes it
        assertTrue(waitFor(() -> shown(R.string.parental_modify_pin_title), 10000));
    }

    @Test
    public void mismatchedPinRepeatIsRefused() throws Exception {
        details(1);
        waitFor(() -> find(R.id.newPin) != null, 10000);
        type(R.id.newPin, "1234");
        type(R.id.repeatPin, "4321");
        click(saveButtonBeside(R.id.newPin));

        assertTrue(shown(R.string.parental_save_pin_mismatch));
    }

    @Test
    public void ageLimitIsSavedOnlyWithTheRightPin() throws Exception {
        driver.post("userservice/changepinwitholdpin", session() + ",\"newPIN\":\"1234\"}");
        details(1);
        // the page has loaded the saved limit once its progress is gone
        assertTrue(waitFor(() -> find(R.id.item16) != null && find(R.id.settings_details_progress) == null, 10000));
        click(R.id.item16);
        click(saveButtonBeside(R.id.item16));
        type(R.id.input_dialog_input, "9999");
        click(R.id.input_dialog_confirm_button);
        assertTrue(waitFor(() -> shown("Hibás PIN kód."), 10000));

        type(R.id.input_dialog_input, "1234");
        click(R.id.input_dialog_confirm_button);
        assertTrue(waitFor(() -> driver.post("userservice/usersettings", session() + "}").contains("\"parentalBlockCategory\":3"), 10000));
    }

    @Test
    public void billsOfTheMonthListTheRentalStartedAnHourAgo() throws Exception {
        details(3);
        // the MEM data's film rented an hour ago, at its price
        assertTrue(waitFor(() -> shown("Felnőtt film") && shown("1490"), 10000));
        // each bill has a row of its own: the one rented two hours ago shows too, when that was this month
        Calendar twoHoursAgo = Calendar.getInstance();
        twoHoursAgo.add(Calendar.HOUR_OF_DAY, -2);
        if (twoHoursAgo.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            assertTrue(AppLauncher.texts().toString(), waitFor(() -> shown("A hegyi út"), 10000));
        }
    }

    @Test
    public void registeredDevicesAreListed() throws Exception {
        details(0);

        assertTrue(waitFor(() -> shown("Nappali"), 10000));
        assertTrue(shown(app().getString(R.string.registered_devices_info, 1)));
    }

    @Test
    public void deletedRegistrationEndsTheSessionAndTheAccountAndRestartsTheApp() throws Exception {
        Activity page = details(4);
        ((ViewPager) find(R.id.fragment_pager)).setCurrentItem(2);
        idle();
        click(R.id.deleteButton);
        click(R.id.notification_close_button);

        assertTrue(waitFor(() -> !UserPersisterHelper.getInstance().hasValidSession(), 10000));
        assertTrue(driver.post("userservice/login", "{\"email\":\"flora@example.org\",\"password\":\"Secret123\"}").contains("38001"));
        // the app starts again from the splash, the only screen left
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && page.isFinishing());
    }
}
