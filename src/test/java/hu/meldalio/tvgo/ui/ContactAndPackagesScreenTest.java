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

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact form and the subscriptions list, each opened as the drawer opens it. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndPackagesScreenTest {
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

    private Activity follow(Runnable navigate, Class<? extends Activity> screen) throws Exception {
        navigate.run();
        Intent intent = shadowOf(ScreenDriver.app()).getNextStartedActivity();
        return driver.open(intent, screen);
    }

    private boolean shown(String text) {
        return ScreenDriver.texts().contains(text);
    }

    @Test
    public void contactMessageIsSent() throws Exception {
        Activity form = follow(() -> new Navigator().openWriteToUs(driver.front), WriteToUsActivity.class);
        type(form, R.id.write_to_us_name_box, "Gizi");
        type(form, R.id.write_to_us_email_box, "gizi@example.org");
        type(form, R.id.write_to_us_message_box, "Nem indul a film.");
        click(form, R.id.write_to_us_send_button);

        assertTrue(waitFor(() -> shown(ScreenDriver.app().getString(R.string.write_to_us_sent)), 10000));
    }

    @Test
    public void contactMessageWithoutTextIsRefused() throws Exception {
        Activity form = follow(() -> new Navigator().openWriteToUs(driver.front), WriteToUsActivity.class);
        type(form, R.id.write_to_us_email_box, "gizi@example.org");
        click(form, R.id.write_to_us_send_button);

        assertTrue(shown(ScreenDriver.app().getString(R.string.write_to_us_message_required)));
    }

    @Test
    public void subscriptionsListThePackages() throws Exception {
        follow(() -> new Navigator().openSubscriptions(driver.front, null), SubscriptionsActivity.class);

        assertTrue(waitFor(() -> shown("Alap csomag") && shown("Filmtár csomag"), 10000));
    }
}
