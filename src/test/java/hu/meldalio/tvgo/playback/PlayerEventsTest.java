/*
 * Builds a VisualOnPlayerView in a Robolectric activity and fires SDK callbacks into it through
 * the listener the view hands the SDK, read from its private playerListener field. One test sets a
 * PlayerEventReporter on the view: a connection failure leaves the stored rooted-device count
 * unchanged, while DRM-not-secure raises it. The other overrides EventLogger.onFinished and checks
 * that play-complete reports one finish without timeout.
 */
package hu.meldalio.tvgo.playback;

import android.app.Activity;

import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import hu.meldalio.tvgo.player.EventLogger;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.visualon.VisualOnPlayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The player view hands the SDK's events to the screen's listener, which reports or logs them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {

    private Activity activity;
    private VisualOnPlayerView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the view is created, so the view is built under an AppCompat
        // theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        view = new VisualOnPlayerView(activity, null);
    }

    /** The SDK's event, sent through the listener the view gives the SDK. */
    private void sdkEvent(VO_OSMP_CB_EVENT_ID id) {
        // ReflectionHelpers reads the private field by name; each event is sent with zero
        // arguments and a null object.
        VOCommonPlayerListener sdkListener = ReflectionHelpers.getField(view, "playerListener");
        sdkListener.onVOEvent(id, 0, 0, null);
    }

    @Test
    public void drmNotSecureIsCountedAsARootedDevice() {
        view.setEventListener(new PlayerEventReporter(activity));
        UserPersisterHelper helper = UserPersisterHelper.getInstance();
        // The count is compared with the value read here rather than with zero, since it is kept
        // by a shared helper instance.
        int before = helper.getDeviceRootedCount();

        sdkEvent(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL);
        assertEquals(before, helper.getDeviceRootedCount());

        sdkEvent(VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_NOT_SECURE);
        assertTrue(helper.getDeviceRootedCount() > before);
    }

    @Test
    public void playCompleteFinishesTheOlderScreensPlayback() {
        final List<Boolean> finished = new ArrayList<>();
        view.setEventListener(new EventLogger(activity) {
            @Override
            public void onFinished(boolean timeout) {
                finished.add(timeout);
            }
        });

        sdkEvent(VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE);

        assertEquals(1, finished.size());
        // False: a completed play is reported as a finish without timeout.
        assertEquals(Boolean.FALSE, finished.get(0));
    }
}
