/*
 * Starts OMW commands the way screens do, then runs each queued service intent through MEMService
 * by hand and reads the answer from a ResultReceiver. setUp clears services the application
 * started and points the settings' OMW URL at the stub servers' /omw path. run takes the next
 * started intent, handles it in a Robolectric-built MEMService, and returns the "result"
 * parcelable when the code is 1, null otherwise. The receiver's fields hold only the latest
 * answer, so each command is run before the next one is started.
 */
package hu.meldalio.tvgo.omw;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.omw.command.ContentListByExternalIdsCommand;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.command.ListPageCommand;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.ResponseType;
import hu.meldalio.tvgo.util.ActivityRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The OMW jobs (home page and its panels, content lists, search, contents by external id) as the
 * screens start them, through MEMService against the replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OmwCommandsTest {

    private StubServers servers;
    private Application app;
    private int resultCode;
    private Bundle result;

    /**
     * With a null handler ResultReceiver calls onReceiveResult on the sending thread, so the
     * fields are set before handleIntent returns.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            resultCode = code;
            result = data;
        }
    };

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        app = RuntimeEnvironment.getApplication();
        // the services the application itself starts are not the commands'
        shadowOf(app).clearStartedServices();
        // The settings object is changed in place, so the commands started later read this URL.
        OTTClientApplication.getSettings().omwApiUrl = servers.baseUrl() + "/omw";
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private <T> T run() {
        // Takes the oldest started service intent not yet taken; handleIntent runs the command on
        // this thread, which is why the fields can be read straight after.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(MEMService.class, started).create().handleIntent();
        // Code 1 is success with the payload under "result"; on other codes callers read
        // resultCode and result themselves.
        return resultCode == 1 ? (T) result.getParcelable("result") : null;
    }

    @Test
    public void homePageComesWithFilledPanels() {
        PageCommand.getPage(receiver, app, PageCommand.PageID.FRONT_PAGE.getValue(), null, null);
        MoveResponse page = run();
        ContentResponseType content = (ContentResponseType) page.contentResponseOrActionResponse.get(0);
        // The stub front page has four panels, and the first box of the first panel is a movie.
        assertEquals(4, content.page.panel.size());
        PanelType first = content.page.panel.get(0);
        assertEquals("Kiemelt filmek", first.title);
        assertEquals("A hegyi út", ((MovieType) first.boxes.movieOrTrailerOrSeries.get(0)).title);
    }

    @Test
    public void anUnknownPageIsAnError() {
        PageCommand.getPage(receiver, app, "/nincs-ilyen/", null, null);
        run();
        // An unknown page comes back as code 2, with error code O404 and the app's
        // service-unavailable text as message.
        assertEquals(2, resultCode);
        assertEquals("O404", result.getString("errorcode"));
        assertEquals(app.getString(hu.meldalio.tvgo.R.string.service_not_available), result.getString("msg"));
    }

    @Test
    public void movieListIsFilteredByCategory() {
        // Category "thriller", first 10 items, newest first; exactly one film matches.
        ContentListCommand.getMovieList(receiver, app, "thriller", ContentListCommand.OrderBy.DATE_DESC, 0, 10, null);
        MoveResponse list = run();
        ContentResponseType content = (ContentResponseType) list.contentResponseOrActionResponse.get(0);
        assertEquals(1, content.movie.size());
        assertEquals("Éjféli vonat", content.movie.get(0).title);

        // the A-Z list of a collection page ("/filmek/") sends its name: every film, in alphabetical order
        ContentListCommand.getMovieList(receiver, app, "filmek", ContentListCommand.OrderBy.ALPHA_ASC, 0, 100, false);
        content = (ContentResponseType) ((MoveResponse) run()).contentResponseOrActionResponse.get(0);
        List<String> titles = new ArrayList<>();
        for (MovieType movie : content.movie) {
            titles.add(movie.title);
        }
        // In raw char codes 'É' (201) sorts after 'M' (77), yet "Éjféli vonat" comes before "Mesék
        // a tóparton", so the order follows letters, not char codes.
        assertEquals(Arrays.asList("A hegyi út", "A nap legszebb pillanatai", "Éjféli vonat", "Mesék a tóparton"), titles);
    }

    @Test
    public void recoPanelsOfTheEpgCarryTheirScenario() {
        // One command sends several requests; each answer is a separate content response in the
        // same MoveResponse, and the loop below collects their panels' scenario ids in order.
        ContentListCommand.getRecoPanelsForEpg(receiver, app);
        MoveResponse reco = run();
        List<String> scenarios = new ArrayList<>();
        for (ResponseType response : reco.contentResponseOrActionResponse) {
            for (PanelType panel : ((ContentResponseType) response).panel) {
                scenarios.add(panel.scenarioId);
            }
        }
        // the first request names no scenario: both panels; then one for each scenario asked
        assertEquals(Arrays.asList("TVGO_TV_PAGE", "TVGO_MOVIES_PAGE", "TVGO_TV_PAGE", "TVGO_MOVIES_PAGE"), scenarios);
    }

    @Test
    public void epgListsTheProgrammesOfItsWindow() {
        // from 45 minutes on: the programme running now (until +60) is in, the one from +10 to +40 is not
        long now = System.currentTimeMillis();
        // The window runs from now + 45 minutes to now + 8 hours, with up to 50000 items ordered
        // by start time.
        ContentListCommand.getLiveTvList(receiver, app, null, ContentListCommand.OrderBy.STARTDATE_ASC, null, 50000,
                ActivityRouter.getDateFormat().format(new Date(now + 45 * 60000L)),
                ActivityRouter.getDateFormat().format(new Date(now + 8 * 3600000L)), "normal", false);
        MoveResponse list = run();
        ContentResponseType content = (ContentResponseType) list.contentResponseOrActionResponse.get(0);
        assertEquals(1, content.liveTv.size());
        assertEquals("musor-1", content.liveTv.get(0).id);
    }

    @Test
    public void searchKeepsOnlyMatchingTitles() {
        ListPageCommand.getSearchPage(receiver, app, ListPageCommand.SearchPageID.SEARCH_ALL, "vonat");
        MoveResponse page = run();
        ContentResponseType content = (ContentResponseType) page.contentResponseOrActionResponse.get(0);
        int items = 0;
        for (PanelType panel : content.page.panel) {
            // Panels without boxes count as zero; one matching item must be found across all
            // panels.
            items += panel.boxes == null || panel.boxes.movieOrTrailerOrSeries == null ? 0 : panel.boxes.movieOrTrailerOrSeries.size();
        }
        assertEquals(1, items);
    }

    @Test
    public void contentsAreFoundByExternalId() {
        // The film comes back with id film-2 and the programme has already started; for this
        // command the result is a ContentResponseType itself, not a MoveResponse.
        ContentListByExternalIdsCommand.getContents(receiver, app, new ArrayList<>(Arrays.asList("1002", "3001")), "r");
        ContentResponseType content = run();
        assertEquals("film-2", content.movie.get(0).id);
        assertTrue(content.liveTv.get(0).startDate.getTime() < System.currentTimeMillis());
    }
}
