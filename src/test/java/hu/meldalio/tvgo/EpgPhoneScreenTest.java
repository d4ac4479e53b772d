/*
 * Checks the phone guide and its related screens under Robolectric, against the stub servers of
 * ClassicServers. The static helpers are shared: runCommands stands in for the system running
 * MEMService, openGuide opens the guide as SearchActivity's openEpgScreen does and handles what it
 * sent, and row lays the list out and finds a programme's row by its title. ClassicScreensTest
 * imports runCommands as well. Most tests click a row to show its navigation bar, idle the main
 * looper so posted work runs, and then click a bar button and read the activity intent the app
 * recorded.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.content.details.LiveTvDetailsActivity;
import hu.meldalio.tvgo.search.SearchActivity;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.Utils;
import hu.meldalio.tvgo.widget.EPGProgramListItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone guide, opened as the drawer's TV item opens it: its rows and their channel logos, a row's bar, Back, the day chooser and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class EpgPhoneScreenTest {
    /**
     * As a rule, it starts stub servers and points the settings at them before each test, and
     * stops them after it.
     */
    @Rule
    public final ClassicServers servers = new ClassicServers();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the MEM commands the screens started, as the system runs the service, until none is left. */
    static void runCommands(Application app) {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent command = shadowOf(app).getNextStartedService();
            if (command == null) {
                return;
            }
            // Services of other classes are taken off the list and skipped.
            if (MEMService.class.getName().equals(command.getComponent().getClassName())) {
                // Building the IntentService and calling handleIntent handles the command
                // synchronously on the test thread.
                Robolectric.buildIntentService(MEMService.class, command).create().handleIntent();
            }
        }
    }

    static EPGActivityMobile openGuide() {
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Application app = caller.getApplication();
        // Clearing first means runCommands below sees only the commands sent from here on.
        shadowOf(app).clearStartedServices();
        caller.openEpgScreen(null);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        // Without size qualifiers, openEpgScreen must pick the phone guide; the tablet test
        // expects EPGActivity.
        assertEquals(EPGActivityMobile.class.getName(), opened.getComponent().getClassName());
        EPGActivityMobile guide = Robolectric.buildActivity(EPGActivityMobile.class, opened).setup().get();
        // The guide's data commands run before any row is looked up.
        runCommands(app);
        return guide;
    }

    static EPGProgramListItemView row(Activity guide, String title) {
        RecyclerView list = guide.findViewById(R.id.epg_list);
        // A RecyclerView creates no children until it is measured and laid out, so this produces
        // the rows; only rows that fit in 480 by 800 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is assumed to be an EPGProgramListItemView; any other view would throw a
            // ClassCastException.
            EPGProgramListItemView row = (EPGProgramListItemView) list.getChildAt(i);
            if (title.equals(row.programTitle.getText().toString())) {
                return row;
            }
        }
        // Failing with the title names the missing row, instead of returning null.
        throw new AssertionError("no row of " + title);
    }

    @Test
    public void aRowsInfoButtonOpensTheProgrammesDetails() {
        EPGActivityMobile guide = openGuide();
        // Clicking a row opens its navigation bar, which the idle below lets appear.
        row(guide, "Esti sporthíradó").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row is fetched again after idling, rather than reusing the view that was clicked.
        View bar = row(guide, "Esti sporthíradó").findViewById(R.id.epgProgramListItemNavigationLayout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.epgProgramListItemNavigationInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveTvDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is opened for the programme's href as the stubs serve it.
        assertEquals("/teve/musor-1", details.getStringExtra("href"));
    }

    @Test
    public void aSubscribedChannelsPlayOpensThePlayer() {
        // Signing in before the guide opens lets play pass the subscription check for Sport 1.
        servers.signIn();
        EPGActivityMobile guide = openGuide();
        row(guide, "Esti sporthíradó").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(guide, "Esti sporthíradó").findViewById(R.id.epgProgramListItemNavigationPlay).performClick();
        // The play click's MEM command is handled before the started activity is read.
        runCommands(app);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VisualOnPlayerViewActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    @Test
    public void theSlidersEndIsTheEndOfItsEightHours() {
        EPGActivityMobile guide = openGuide();
        SeekBar slider = guide.findViewById(R.id.epg_seekbar);
        // the thumb dragged to the bar's end
        SeekBar.OnSeekBarChangeListener drag = org.robolectric.util.ReflectionHelpers.getField(slider, "mOnSeekBarChangeListener");
        slider.setProgress(slider.getMax());
        drag.onProgressChanged(slider, slider.getMax(), true);

        // The expected label is the current segment's start plus 8 hours; for example, a segment
        // starting at 16:00 gives midnight of the next day, formatted with the router's time
        // format.
        Calendar end = new EpgTimeHelper().getSegmentStart(Calendar.getInstance());
        end.add(Calendar.HOUR_OF_DAY, 8);
        TextView shown = guide.findViewById(R.id.epg_seekbar_title_center);
        assertEquals(ActivityRouter.getTimeFormat().format(end.getTime()), shown.getText().toString());
    }

    @Test
    public void aRowsChannelButtonOpensTheChannelsProgrammes() {
        EPGActivityMobile guide = openGuide();
        row(guide, "Esti sporthíradó").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(guide, "Esti sporthíradó").findViewById(R.id.epgProgramListItemNavigationChannel).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EPGChannelsActivityMobile.class.getName(), opened.getComponent().getClassName());
        // The channel screen only has to be set up; its texts are read after its commands are
        // handled.
        Robolectric.buildActivity(EPGChannelsActivityMobile.class, opened).setup();
        runCommands(app);
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(java.util.Arrays.asList("Sport 1", "Esti sporthíradó")));
    }

    @Test
    public void aRowShowsItsChannelsLogo() throws InterruptedException {
        EPGActivityMobile guide = openGuide();
        // the logo the portal serves for the programme's channel, not the launcher icon shown without one
        for (int i = 0; i < 200 && !(row(guide, "Esti sporthíradó").channelLogo.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If the logo is still not a bitmap after the polling, this fails.
        assertTrue(row(guide, "Esti sporthíradó").channelLogo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backClosesTheOpenBarBeforeLeaving() {
        EPGActivityMobile guide = openGuide();
        row(guide, "Esti sporthíradó").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first Back only closes the open bar, so the guide is not finishing.
        guide.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isFinishing());
        assertEquals(View.GONE, row(guide, "Esti sporthíradó").findViewById(R.id.epgProgramListItemNavigationLayout).getVisibility());

        // With no bar open, Back leaves the guide.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theDayChooserLabelsOtherDaysByTheirDate() {
        Calendar day = Calendar.getInstance();
        // The chooser is centred on the millis passed in the time extra.
        Intent intent = new Intent(app, EPGMobileDateChooserActivity.class).putExtra("time", day.getTimeInMillis());
        Activity chooser = Robolectric.buildActivity(EPGMobileDateChooserActivity.class, intent).setup().get();

        LinearLayout rows = chooser.findViewById(R.id.epgMobileDateChooserContent);
        // The chooser's first row is the day 3 days before the given time.
        day.add(Calendar.DAY_OF_YEAR, -3);
        TextView first = (TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0);
        // The label is compared in upper case with Locale.US, the same as the row's label, so the
        // locale cannot change the comparison.
        assertEquals(Utils.getTextMonthDayFormat().format(day.getTime()).toUpperCase(Locale.US), first.getText().toString());
    }

    @Test
    public void theMenuButtonOpensTheDrawerAndItsBackButtonClosesIt() {
        EPGActivityMobile guide = openGuide();
        View menu = guide.findViewById(R.id.slide_menu);
        // The parent of slide_menu is taken to be the DrawerLayout, whose menu opens at the right
        // edge.
        DrawerLayout drawer = (DrawerLayout) menu.getParent();
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));

        guide.findViewById(R.id.epg_header).findViewById(R.id.header_rightbutton).performClick();
        // Advancing the looper clock by a second lets the open animation's time pass;
        // computeScroll then applies the drawer's pending settle step.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle(); // the drawer settles open

        assertTrue(drawer.isDrawerVisible(Gravity.RIGHT));
        TextView home = guide.findViewById(R.id.home_slide_menu_media_center).findViewById(R.id.home_slide_menu_item_text);
        assertEquals(guide.getString(R.string.home_page), home.getText().toString());

        // the menu's back button closes it
        guide.findViewById(R.id.home_slide_menu_header).findViewById(R.id.header_leftbutton).performClick();
        // The same clock advance and settle step let the drawer finish closing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
    }
}
