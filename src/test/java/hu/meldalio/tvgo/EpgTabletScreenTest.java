/*
 * Checks the tablet guide under the w1024dp landscape qualifiers, which make openEpgScreen start
 * EPGActivity, against the stub servers of ClassicServers. drawAndServe alternates between drawing
 * the EPGViewer grid onto a 1024 by 768 bitmap and handling the next MEMService command, and it
 * collects each command's start extra. choose opens the day chooser from the header title, clicks
 * a cell and delivers the chooser's result back before drawing again. The assertions read the
 * grid's channels and state, the header title and the popup text.
 */
package hu.meldalio.tvgo;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.search.SearchActivity;
import hu.meldalio.tvgo.util.Utils;
import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.zenrovio.android.epgviewer.EpgImageItem;
import hu.zenrovio.android.epgviewer.ProgramItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tablet EPG grid, opened through openEpgScreen as the drawer's TV item opens it: the served channels and programmes, and the recommendations under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class EpgTabletScreenTest {
    /**
     * Starts fresh stub servers before each test, with the settings pointed at them, and stops
     * them after it.
     */
    @Rule
    public final ClassicServers servers = new ClassicServers();

    @Test
    public void theGridShowsTheServedChannelsAndProgrammes() throws Exception {
        EPGActivity activity = openGuide();
        EPGViewer grid = activity.findViewById(R.id.ePGViewer1);
        // Drawing and serving fills the grid with channels and programmes before they are read.
        drawAndServe(activity);

        List<String> channels = new ArrayList<>();
        List<String> programmes = new ArrayList<>();
        EPGViewer.EpgState state = grid.getEpgState();
        // Channels are read in grid order; programmes are looked up by each channel's description,
        // the key of programsByChannel.
        for (EpgImageItem channel : grid.channels) {
            channels.add(channel.subtitle);
            for (ProgramItem programme : state.programsByChannel.get(channel.description)) {
                programmes.add(programme.contentName);
            }
        }
        // The served order of the channels is kept exactly.
        assertEquals("[Sport 1, Hír 24, Prémium]", channels.toString());
        assertTrue(programmes.toString(), programmes.contains("Esti sporthíradó") && programmes.contains("Híradó"));
        // the recommendation panels (answered with their scenario and items) stand under the grid
        TextView tile = activity.findViewById(R.id.reco_item_title);
        assertEquals("Esti sporthíradó", tile.getText().toString());
    }

    @Test
    public void theDayListsFirstAndLastDaysShowAndAskForTheirDates() throws Exception {
        EPGActivity activity = openGuide();
        drawAndServe(activity);
        // the list's last day's evening, a week ahead, and its first day's morning, three days back
        for (int[] cell : new int[][]{{10, 3}, {0, 1}}) {
            List<String> asked = choose(activity, cell[0], cell[1]);
            Calendar day = Calendar.getInstance();
            // For row 10, cell[0] - 3 is 7; for row 0, it is -3.
            day.add(Calendar.DAY_OF_YEAR, cell[0] - 3);
            String title = ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
            assertTrue(title, title.startsWith(Utils.getTextMonthDayFormat().format(day.getTime())));
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
            // The first window requested after choosing must start on that day's date, in
            // yyyy-MM-dd form.
            assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).startsWith(date));
        }
    }

    @Test
    public void theLastDaysEveningStaysWithinTheGuideAndATapOpensTheProgrammeUnderIt() throws Exception {
        EPGActivity activity = openGuide();
        EPGViewer grid = activity.findViewById(R.id.ePGViewer1);
        drawAndServe(activity);
        choose(activity, 10, 3);
        // The offset shown after choosing must already be inside the limits that clampTimeScroll
        // enforces, so clamping leaves it unchanged.
        int shown = grid.timeOffset;
        grid.clampTimeScroll();
        assertEquals("the time scroll stays within the guide", shown, grid.timeOffset);

        ProgramItem news = null;
        for (List<ProgramItem> row : grid.getEpgState().programsByChannel.values()) {
            for (ProgramItem programme : row) {
                // The last programme named "Heti összefoglaló" is the one kept; a null here would
                // fail at the tap below.
                news = programme.contentName.equals("Heti összefoglaló") ? programme : news;
            }
        }
        long t = SystemClock.uptimeMillis();
        // The tap lands at the midpoint of coverScale and coverAlpha for x, and of coverX and
        // coverY for y.
        float x = (news.coverScale + news.coverAlpha) / 2, y = (news.coverX + news.coverY) / 2;
        // A down and an up 50 ms apart at the same point make a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drawing and serving again handles the command the popup sent, so its description is
        // filled in.
        drawAndServe(activity);
        assertEquals("A hét hírei.", ((TextView) activity.findViewById(R.id.epgPopUpLayoutDescriptionText)).getText().toString());
    }

    /** Opens the guide through openEpgScreen, as the drawer's TV item opens it. */
    private static EPGActivity openGuide() {
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        caller.openEpgScreen(null);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(EPGActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(EPGActivity.class, opened).setup().get();
    }

    /** Picks a cell (a day's row, a part of the day) of the day list opened from the guide's title; the start of each window the guide then asks for. */
    private static List<String> choose(EPGActivity activity, int row, int cell) {
        // Clicking the header title starts the day chooser for a result.
        activity.findViewById(R.id.header_title).performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        EPGMobileDateChooserActivity days = Robolectric.buildActivity(EPGMobileDateChooserActivity.class, list).setup().get();
        ViewGroup rows = days.findViewById(R.id.epgMobileDateChooserContent);
        ((ViewGroup) rows.getChildAt(row)).getChildAt(cell).performClick();
        // receiveResult hands the chooser's result code and intent to the guide's
        // onActivityResult, which is how a real finish returns it.
        shadowOf(activity).receiveResult(list, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        return drawAndServe(activity);
    }

    /** Draws the grid, as the screen does, and runs the MEM commands it sends until it sends none; the start of each window asked. */
    private static List<String> drawAndServe(EPGActivity activity) {
        Application app = RuntimeEnvironment.getApplication();
        EPGViewer grid = activity.findViewById(R.id.ePGViewer1);
        // The bitmap has the same 1024 by 768 size as the qualifiers.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888));
        List<String> asked = new ArrayList<>();
        // Takes at most 10 rounds and stops at the first draw that leaves no started service.
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            grid.draw(canvas);
            Intent command = shadowOf(app).getNextStartedService();
            if (command == null) {
                break;
            }
            // Only commands with a start extra are recorded; the others are still handled.
            if (command.hasExtra("start")) {
                asked.add(command.getStringExtra("start"));
            }
            // Every started service is handled as a MEMService, whatever class its component
            // names.
            Robolectric.buildIntentService(MEMService.class, command).create().handleIntent();
        }
        return asked;
    }
}
