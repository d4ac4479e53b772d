/*
 * Opens the SVOD/live TV package list screen as the drawer's item opens it and checks which
 * packages its list shows. The launch helper records the screen's intent on a bare caller, and
 * that intent builds the real PopUpActivity. The screen's data requests are MEMService commands
 * that the tests run by hand, in the order each test needs. After each run the main looper is
 * idled so the results reach the screen. The rows are then read through the list's adapter, and
 * the tests check whether the served package names appear.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.ClassicServers;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The package list the drawer's packages item opens: the served SVOD packages by name. */
@RunWith(RobolectricTestRunner.class)
public class PackageListScreenTest {
    @Rule
    public final ClassicServers servers = new ClassicServers();

    /**
     * Walks the view tree depth first and puts each TextView's text in brackets, so a row with a
     * title and a price gives "[Filmklub][990 Ft]". The brackets let the tests match a whole text:
     * "[Filmklub]" does not match "[Filmklub Plusz]".
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The package list screen, opened as the drawer's item opens it; the services it started are the test's to run. */
    private static Activity openPackageList() {
        // Empties the started-services queue, so the next service taken is one this package list
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PopUpActivity.launchSvodLiveTvPackageList(caller, 0);
        // The launch only records the intent on the caller's shadow, so the test builds the screen
        // from that same intent, extras included.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PopUpActivity.class, opened).setup().get();
        // Lets the work the screen posted while being set up run before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the list's rows, each in brackets. */
    private static String listed(Activity activity) {
        ListView list = activity.findViewById(R.id.svod_live_tv_product_list);
        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        // Asks the adapter for each row with no view to reuse, so every row is inflated and bound
        // even though the list is never laid out.
        for (int i = 0; i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), shown);
        }
        return shown.toString();
    }

    @Test
    public void theServedPackagesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = openPackageList();

        // The screen's first command loads the SVOD list; running it as an IntentService does its
        // work synchronously here.
        Intent load = shadowOf(app).getNextStartedService();
        assertEquals("GetSvodListForUserCommand", load.getStringExtra("command"));
        Robolectric.buildIntentService(MEMService.class, load).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = listed(activity);
        assertTrue(shown, shown.indexOf("[Filmklub]") >= 0 && shown.indexOf("[Mesevilág]") >= 0);
    }

    /** The SVOD list, asked for at the start, arrives after the user switched to the TV packages. */
    @Test
    public void aListArrivingAfterTheCategoryChangedIsNotShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = openPackageList();
        // The SVOD request is taken but held back, so its answer can be made to arrive late.
        Intent svodLoad = shadowOf(app).getNextStartedService();

        activity.findViewById(R.id.svod_live_tv_product_list_header).findViewById(R.id.header_title).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A RESULT_OK with selectedId "1" makes the screen change category and ask for the TV
        // list, as the next assertion checks.
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("selectedId", "1"));
        Intent tvLoad = shadowOf(app).getNextStartedService();
        assertEquals("GetTVListForUserCommand", tvLoad.getStringExtra("command"));
        // The TV answer is handled first and the stale SVOD answer last, so a screen that showed
        // any arriving list would end up listing "Filmklub".
        Robolectric.buildIntentService(MEMService.class, tvLoad).create().handleIntent();
        Robolectric.buildIntentService(MEMService.class, svodLoad).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = listed(activity);
        assertTrue(shown, shown.indexOf("[Filmklub]") < 0);
    }
}
