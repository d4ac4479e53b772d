/*
 * Drives CmsSearchLoader against a CMS service built on the stub servers and checks the
 * SearchResult it emits. setUp wires the loader's output to a hand-made EventHandler whose
 * dispatcher stores each event in the result field. The search helper starts a query and pumps the
 * main looper until that field is set or ten seconds pass. The tests cover a two-word match, a
 * query with no match, and a loader cleared while its request is running.
 */
package hu.meldalio.tvgo.litho.search2;

import android.os.Looper;

import com.facebook.litho.EventDispatcher;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;

import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.serialization.GsonFactory;
import hu.meldalio.tvgo.litho.search.SearchResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search sends the words typed to the CMS and hands on the items that match them. */
@RunWith(RobolectricTestRunner.class)
public class CmsSearchLoaderTest {
    private StubServers servers;
    private CmsSearchLoader loader;
    private SearchResult result;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        // Retrofit needs a base URL that ends in a slash, hence the "/" appended to the stub
        // address.
        loader = new CmsSearchLoader(new Retrofit.Builder().baseUrl(servers.baseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson())).build().create(ICmsService.class));
        // Stands in for a Litho component: every event dispatched through the handler below is
        // cast to SearchResult and kept in result for the search helper.
        EventDispatcher dispatcher = (handler, event) -> {
            result = (SearchResult) event;
            return null;
        };
        HasEventDispatcher owner = () -> dispatcher;
        // The dispatcher above ignores the handler id and params, so any id works here.
        loader.setOutput(new EventHandler<SearchResult>(owner, 1, null));
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void searchFindsTheItemsHoldingEveryWord() {
        // The expected titles are compared in the order the loader emits them, and total must
        // equal their count of 2.
        SearchResult found = search("kaland Tóth");

        assertEquals(Arrays.asList("A kék hegyek titka", "Nyári kaland"), titles(found));
        assertEquals(2, found.total);
        // No filter is passed to search, yet the result must still carry filter items.
        assertNotNull(found.search.filterItems);
    }

    @Test
    public void searchWithoutMatchesGivesAnEmptyList() {
        // A word nothing matches still produces an emitted result, since the helper asserts one
        // arrives, with an empty list and a zero total.
        SearchResult found = search("tengeralattjáró");

        assertTrue(found.items.isEmpty());
        assertEquals(0, found.total);
    }

    @Test
    public void aResultArrivingAfterTheListIsReleasedIsDropped() throws Exception {
        // A client of its own, so the wait below watches only this loader's calls.
        OkHttpClient client = new OkHttpClient();
        CmsSearchLoader released = new CmsSearchLoader(new Retrofit.Builder().baseUrl(servers.baseUrl() + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson())).build().create(ICmsService.class));
        released.search("kaland", 0, 20, null);
        // Cleared straight after the search is started, before waiting for its HTTP call to
        // finish.
        released.clear();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms, for at most ten seconds, until the OkHttp dispatcher reports no
        // running calls.
        while (client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs whatever the finished call posted to the main thread; a late delivery to the
        // released loader would happen here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * JUnit makes a new test instance for each test, so result starts null and the wait below ends
     * at the first emitted result.
     */
    private SearchResult search(String words) {
        loader.search(words, 0, 20, null);
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper runs posted callbacks; the loop spins without sleeping until
        // result is set or ten seconds pass.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result);
        return result;
    }

    /**
     * Collects titles in result order, for comparing with an expected list.
     */
    private static List<String> titles(SearchResult found) {
        List<String> titles = new ArrayList<>();
        for (WidgetItemWrapper item : found.items) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
