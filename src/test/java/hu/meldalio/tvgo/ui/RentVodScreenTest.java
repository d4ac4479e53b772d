/*
 * Robolectric test of the rent page for a logged-in user who has no payment method. The page is
 * opened as overlay fragment 6 with the extras the details page passes: a wrapped WidgetItem and a
 * Vod, both parsed by Gson from JSON. Once the rent button is shown and enabled, the test checks
 * that the title names the film together with the offer. Pressing the button must then show the
 * no-payment-method error.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.memapi.entity.Vod;
import hu.meldalio.tvgo.navigation.Navigator;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Renting a film from its details page: the page names the offer, and an account with no payment method is refused. */
@RunWith(RobolectricTestRunner.class)
public class RentVodScreenTest {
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
    public void rentWithoutPaymentMethodIsRefused() throws Exception {
        // createUser both registers and confirms the account on the stub server, so logIn can open
        // a session.
        driver.createUser("hedi@example.org", "Secret123");
        driver.logIn("hedi@example.org", "Secret123");
        // the extras the details page gives the rent page (CmsPlayableItemDetailsFragment.startRentFlow)
        Gson gson = new Gson();
        Bundle extras = new Bundle();
        extras.putParcelable("item", WidgetItemWrapper.create(gson.fromJson("{\"title\":\"A kék hegyek titka\"}", WidgetItem.class), CmsConstants.ImageRatio.WIDE));
        // A single media file, with issubscribed set to 0.
        extras.putParcelable("vod", gson.fromJson("{\"id\":\"v2\",\"type\":\"VIDEO_VOD\",\"issubscribed\":0,\"ratingid\":2,\"mediafiles\":[{\"id\":\"v2-m\"}]}", Vod.class));
        driver.open(new Navigator().createFragmentIntent(driver.front, 6, extras), OverlayActivity.class);
        // find returns null until the button is shown, so both conditions are polled together.
        assertTrue(waitFor(() -> find(R.id.rent_vod_rent_button) != null && find(R.id.rent_vod_rent_button).isEnabled(), 10000));
        // The item's title, an en dash, then the offer text.
        assertEquals("A kék hegyek titka – 48 órás kölcsönzés", text(R.id.rent_vod_title));

        click(R.id.rent_vod_rent_button);
        assertTrue(waitFor(() -> shown(R.string.no_payment_mode_error), 10000));
    }
}
