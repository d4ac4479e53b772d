/*
 * Opens SearchActivity with a "key" extra. Robolectric only records started services, so the test
 * runs the ListPageCommand intent the screen queued through MEMService by hand and idles the main
 * looper to let the answer reach the views. It checks the count label and the list for a matching
 * and a non-matching keyword. It also checks that clicking the first hit starts
 * MovieDetailsActivity with the item's href, runs that screen's PageCommand the same way, and
 * reads its title.
 */
package hu.meldalio.tvgo.search;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.ClassicServers;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.content.details.MovieDetailsActivity;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classic search screen, opened with a keyword as a details page's name link opens it, and the
 * details screen a found item opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Applied by JUnit as a rule around each test.
     */
    @Rule
    public final ClassicServers servers = new ClassicServers();

    @Test
    public void aKeywordShowsTheMatchingTitles() throws Exception {
        SearchActivity activity = search("vonat");
        // The label reads the hit count followed by "találat".
        assertEquals("1 találat", ((TextView) activity.findViewById(R.id.search_result_count)).getText().toString());
        ListView list = activity.findViewById(R.id.search_result_list);
        assertEquals("Éjféli vonat", ((IOmwContentItem) list.getAdapter().getItem(0)).getContentName());
    }

    @Test
    public void aKeywordNothingMatchesShowsNoResult() throws Exception {
        SearchActivity activity = search("tengeralattjáró");
        assertEquals("0 találat", ((TextView) activity.findViewById(R.id.search_result_count)).getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_result_list)).getAdapter().getCount());
    }

    @Test
    public void aFoundItemOpensItsDetailsPage() throws Exception {
        SearchActivity activity = search("vonat");
        // The session is set active before the click the details flow starts from.
        OTTClientApplication.getInstance().setSessionActive(true);
        ListView list = activity.findViewById(R.id.search_result_list);
        // performItemClick with row 0's view runs the list's item listener as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The details activity is then built from this very intent.
        assertEquals("/film/ejfeli-vonat", opened.getStringExtra("href"));
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The details screen queues a PageCommand for that page; running it and idling the looper
        // fills the views read below.
        Intent load = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("PageCommand", load.getStringExtra("command"));
        Robolectric.buildIntentService(MEMService.class, load).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        View description = details.findViewById(R.id.content_details_description);
        // the age rating's image follows the title on two spaces
        assertEquals("Éjféli vonat", ((TextView) description.findViewById(R.id.dropdown_content_title)).getText().toString().trim());
    }

    private SearchActivity search(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier started services, so the next started service is the one this search
        // queues.
        shadowOf(app).clearStartedServices();

        Intent intent = new Intent(app, SearchActivity.class).putExtra("key", key);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent search = shadowOf(app).getNextStartedService();
        // The screen starts the search as a service intent whose "command" extra names
        // ListPageCommand.
        assertEquals("ListPageCommand", search.getStringExtra("command"));
        Robolectric.buildIntentService(MEMService.class, search).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
