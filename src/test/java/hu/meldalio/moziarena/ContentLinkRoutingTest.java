package hu.meldalio.moziarena;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import hu.meldalio.moziarena.BaseFragmentActivity.ContentType;
import hu.meldalio.tvgo.MovieTypeListActivity;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.content.details.MovieDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A link opened from a screen (openContent): the screen it names, a web link, and a link no screen takes. */
@RunWith(RobolectricTestRunner.class)
public class ContentLinkRoutingTest {

    /** Any screen of the older base; openContent is its own. */
    public static class Host extends BaseFragmentActivity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(ContentType type, String href, String from) {
        Host host = Robolectric.buildActivity(Host.class).create().get();
        shadowOf(app).clearNextStartedActivities();
        host.openContent(type, href, from);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linkOpensTheScreenItNames() {
        Intent list = open(ContentType.SPECIAL_ADVERT, "/film-lista/akcio", "Menu");
        assertEquals(MovieTypeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("/film-lista/akcio", list.getStringExtra("href"));
        assertEquals(true, list.getBooleanExtra("isfinallist", false));

        Intent movie = open(ContentType.MOVIE, "/film/123", "Push");
        assertEquals(MovieDetailsActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("/film/123", movie.getStringExtra("href"));
        assertEquals("Push", movie.getStringExtra("from"));

        // a web link of the app's own site goes to the app's link handler
        Intent web = open(ContentType.SPECIAL_ADVERT, "https://videoapp.example/film/123", "Menu");
        ResolveInfo handler = app.getPackageManager().resolveActivity(web, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
    }

    /** A details link brings an open details screen to the front (single top) instead of a second copy. */
    @Test
    public void detailsLinkReusesTheOpenDetailsScreen() {
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, open(ContentType.MOVIE, "/film/123", "Push").getFlags() & flags);
    }

    @Test
    public void linkThatNoScreenTakesOpensNothing() {
        assertNull(open(ContentType.SPECIAL_ADVERT, "/ismeretlen/oldal", "Menu"));
        assertNull(open(ContentType.SPECIAL_ADVERT, "https://other.example/page", "Menu"));
    }
}
