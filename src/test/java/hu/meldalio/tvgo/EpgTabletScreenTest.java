package hu.meldalio.tvgo;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.search.SearchActivity;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tablet EPG grid, opened through openEpgScreen as the drawer's TV item opens it: the served channels and programmes, and the recommendations under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class EpgTabletScreenTest {
    @Rule
    public final ClassicServers servers = new ClassicServers();

    @Test
    public void theGridShowsTheServedChannelsAndProgrammes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(app).clearStartedServices();
        caller.openEpgScreen(null);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(EPGActivity.class.getName(), opened.getComponent().getClassName());
        EPGActivity activity = Robolectric.buildActivity(EPGActivity.class, opened).setup().get();
        EPGViewer grid = activity.findViewById(R.id.ePGViewer1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888));
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            grid.draw(canvas);
            Intent command = shadowOf(app).getNextStartedService();
            if (command == null) {
                break;
            }
            Robolectric.buildIntentService(MEMService.class, command).create().handleIntent();
        }

        List<String> channels = new ArrayList<>();
        List<String> programmes = new ArrayList<>();
        EPGViewer.EpgState state = grid.getEpgState();
        for (EpgImageItem channel : grid.channels) {
            channels.add(channel.subtitle);
            for (ProgramItem programme : state.programsByChannel.get(channel.description)) {
                programmes.add(programme.contentName);
            }
        }
        assertEquals("[Sport 1, Hír 24, Prémium]", channels.toString());
        assertTrue(programmes.toString(), programmes.contains("Esti sporthíradó") && programmes.contains("Híradó"));
        // the recommendation panels (answered with their scenario and items) stand under the grid
        android.widget.TextView tile = activity.findViewById(R.id.reco_item_title);
        assertEquals("Esti sporthíradó", tile.getText().toString());
    }
}
