/*
 * Drives the older phone screens under Robolectric against the stub servers that the
 * ClassicServers rule starts and stops around each test. Most tests reach a details screen through
 * open, which lets a Host activity's openContent start it; show then builds the activity from the
 * recorded intent. show also runs the MEM commands the screen queued, using runCommands from
 * EpgPhoneScreenTest, and lays the window out at 480 by 800. Tests that need a user call
 * servers.signIn before they open the screen they check. The assertions then read view texts and
 * the activities and services the application recorded as started.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.ContentLinkRoutingTest.Host;
import hu.meldalio.moziarena.BaseFragmentActivity.ContentType;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.content.sport.MedalWinnersListsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static hu.meldalio.tvgo.EpgPhoneScreenTest.runCommands;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classic details pages (opened as a link opens them), the favourites and the medal winners, with the served content;
 * a details poster's favourite button, whose film the favourites list then shows, the classic play's mobile data warning,
 * and a signed-in user's live programmes: one of a subscribed channel plays, one of another says why not.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicScreensTest {
    @Rule
    public final ClassicServers servers = new ClassicServers();
    /**
     * Robolectric's application: shadowOf(app) records the activities and services the screens
     * start, and the tests read them back from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void markAppStarted() {
        // the app was started (the splash marks it), so the screens do not send the link to the splash
        OTTClientApplication.getInstance().setSessionActive(true);
    }

    /** Opens the details screen of href as another screen's link does, with the served page. */
    private Activity open(ContentType type, String href) {
        // The Host is only created, not resumed, because all it needs to do is call openContent.
        Host host = Robolectric.buildActivity(Host.class).create().get();
        // Clearing first makes the next read return the intent openContent starts, not one left
        // over from building the host.
        shadowOf(app).clearNextStartedActivities();
        host.openContent(type, href, "Menu");
        // Robolectric only records a started activity, so show has to build it from this intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return show(intent);
    }

    /**
     * Builds the activity named by the intent's component, with that intent as its own, so its
     * extras reach onCreate; setup runs it through create, start and resume.
     */
    private Activity show(Intent intent) {
        Activity screen;
        try {
            // Class.forName can only fail here if the component names a class missing from the
            // test classpath.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception becomes an AssertionError, so a bad component fails the test
            // and callers need no throws clause.
            throw new AssertionError(e);
        }
        // The MEM commands the screen sent during setup are handled now, so whatever they answer
        // is in the views before they are measured.
        runCommands(app);
        View root = screen.getWindow().getDecorView();
        // Robolectric gives views no size until they are measured and laid out; without this step,
        // the getHeight() > 0 checks would see 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return screen;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aFilmListShowsItsPanelsItems() {
        // as the drawer's film entry opens the list
        Activity list = show(new Intent(app, MovieTypeListActivity.class).putExtra("isfinallist", true)
                .putExtra("href", "/filmek/").putExtra("title", "Filmek"));
        // List.contains compares whole strings, so "Filmek" must be the complete text of some
        // view, not just part of one.
        List<String> shown = AppLauncher.texts();
        assertTrue(shown.toString(), shown.contains("Filmek") && shown.contains("Éjféli vonat"));
        // isShown is true only if this item and all of its ancestors are visible, so it proves the
        // list rendered at least one item.
        assertTrue(list.findViewById(R.id.content_list_item_title).isShown());
    }

    /** The classic drawer's entry of that title (its sub-entries show once their group's entry is clicked). */
    private static View drawerEntry(Activity screen, String title) {
        // findViewsWithText matches any text that contains the title, ignoring case, so the filter
        // below keeps only exact matches.
        ArrayList<View> found = new ArrayList<>();
        screen.findViewById(R.id.slide_menu).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The parent of the matching text is returned, because that parent is the entry that gets
        // clicked; a missing title fails with its name.
        return (View) found.stream().filter(view -> title.equals(((TextView) view).getText().toString()))
                .findFirst().orElseThrow(() -> new AssertionError("no drawer entry " + title)).getParent();
    }

    @Test
    public void theDrawersFilmSeriesSportAndLocalTvEntriesOpenTheirLists() {
        Activity films = show(new Intent(app, MovieTypeListActivity.class).putExtra("href", "/filmek/").putExtra("title", "Filmek"));
        List<String> opened = new ArrayList<>();
        // The titles of each entry are clicked in order: for {"Filmek", "Összes film"}, the group
        // entry is clicked first so that its sub-entry shows, then the sub-entry. "Helyi TV-k" has
        // no group, so it takes a single click.
        for (String[] entry : new String[][] {{"Filmek", "Összes film"}, {"Sorozatok", "Összes sorozat"}, {"SPORT", "Sport 2016"}, {"Helyi TV-k"}}) {
            for (String title : entry) {
                drawerEntry(films, title).performClick();
            }
            Intent list = shadowOf(app).getNextStartedActivity(); // the last started: the list, above the home screen
            // The short class name is relative to the app package, which is why the sport screen
            // appears as ".content.sport.Sport2016Activity".
            opened.add(list.getComponent().getShortClassName() + " " + list.getStringExtra("href"));
            // Intents left from this entry's clicks are dropped, so the next entry's read sees
            // only its own.
            shadowOf(app).clearNextStartedActivities();
        }
        assertEquals(Arrays.asList(".MovieTypeListActivity /filmek/", ".SeriesTypeListActivity /sorozatok/",
                ".content.sport.Sport2016Activity /sport_2016/", ".OmwLinkTypeListActivity /helyi-tevek/"), opened);
    }

    @Test
    public void aMovieShowsItsDescriptionAndPrice() {
        // open builds the details screen that openContent picks for a MOVIE href.
        Activity movie = open(ContentType.MOVIE, "/film/a-hegyi-ut");
        View description = movie.findViewById(R.id.content_details_description);
        // The height check holds only because show laid the window out.
        assertTrue(description.isShown() && description.getHeight() > 0);
        assertTrue(text(movie, R.id.dropdown_content_title).startsWith("A hegyi út"));
        // The message argument prints the actual purchase text if "790" is missing.
        assertTrue(text(movie, R.id.purchase_content_info), text(movie, R.id.purchase_content_info).contains("790"));
    }

    @Test
    public void aSubscriptionFilmsDetailsLinkOpensItsPackagesDescription() {
        Activity movie = open(ContentType.MOVIE, "/film/ejfeli-vonat");
        // Clearing here means the read below sees only the screen that the "Részletek" button
        // starts.
        shadowOf(app).clearNextStartedActivities();
        movie.findViewById(R.id.purchase_content_button).performClick(); // "Részletek"
        // Any command the click queued is handled before the started intent is read.
        runCommands(app);
        show(shadowOf(app).getNextStartedActivity());
        List<String> shown = AppLauncher.texts();
        assertTrue(shown.toString(), shown.contains("Filmek havidíjért, hűségidő nélkül."));
    }

    @Test
    public void aSeriesShowsItsSeasonAndEpisodes() {
        Activity series = open(ContentType.SERIES, "/sorozat/a-kerulet");
        assertTrue(text(series, R.id.dropdown_content_title).startsWith("A kerület"));
        // The season label is the header_title inside the seasonsHeader view, not the screen's own
        // header title.
        assertEquals("1. évad", ((TextView) series.findViewById(R.id.seasonsHeader).findViewById(R.id.header_title)).getText().toString());
        LinearLayout episodes = series.findViewById(R.id.episode_container);
        // There is one child view per served episode, so the two served episodes give exactly 2.
        assertEquals(2, episodes.getChildCount());
        assertTrue(episodes.isShown() && episodes.getHeight() > 0);
    }

    @Test
    public void anEpisodesAllSeasonsButtonOpensItsSeries() {
        Activity episode = open(ContentType.SERIES_EPISODE, "/sorozat-epizod/a-kerulet-1");
        // An episode's page lists the same two episodes as its series.
        assertEquals(2, ((LinearLayout) episode.findViewById(R.id.episode_container)).getChildCount());
        View allSeasons = episode.findViewById(R.id.all_seasons_button);
        assertTrue(allSeasons.isShown());

        allSeasons.performClick();
        // Work the click posted runs here, so the series screen's start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sorozat/a-kerulet", shadowOf(app).getNextStartedActivity().getStringExtra("href"));
    }

    @Test
    public void theSecondEpisodeOpensWithItsDescription() {
        open(ContentType.SERIES_EPISODE, "/sorozat-epizod/a-kerulet-2");
        List<String> shown = AppLauncher.texts();
        assertTrue(shown.toString(), shown.contains("Éjszakai műszak."));
    }

    @Test
    public void aLiveProgrammeShowsItsChannelTimeAndWatchAction() {
        Activity live = open(ContentType.LIVE_TV, "/teve/musor-1");
        assertEquals("Sport 1", text(live, R.id.content_details_channel_name));
        assertTrue(live.findViewById(R.id.content_details_timeline).isShown());
        // Only a digit is required, because the remaining time depends on the clock when the test
        // runs.
        assertTrue(text(live, R.id.content_details_time_left).matches(".*\\d+.*"));
        // The play label is compared with the app's own string resource, so a change of
        // translation does not break the check.
        assertEquals(live.getString(R.string.watch_button), text(live, R.id.poster_play_bottom_text));
    }

    @Test
    public void premiumsChannelPageShowsItsOwnProgrammes() {
        // as a guide row's "Csatorna" button opens it, for Prémium (OMW channel 7)
        show(new Intent(app, EPGChannelsActivityMobile.class).putExtra("channel", "7"));
        // The Prémium programme must be listed, and the other channel's "Híradó" must not.
        List<String> shown = AppLauncher.texts();
        assertTrue(shown.toString(), shown.contains("Prémium sorozat") && !shown.contains("Híradó"));
    }

    @Test
    public void aSignedInUsersLiveProgrammeOfASubscribedChannelPlaysAndOfAnotherSaysWhyNot() {
        // Signing in before open means the screen's commands go out with the session and MEM
        // address set.
        servers.signIn();
        Activity live = open(ContentType.LIVE_TV, "/teve/musor-1");
        assertEquals(live.getString(R.string.watch_button), text(live, R.id.poster_play_bottom_text));
        live.findViewById(R.id.poster_play_layout).performClick();
        // The MEM command the play click sent is handled before the started activity is read.
        runCommands(app);
        Intent player = shadowOf(app).getNextStartedActivity();
        // A null intent is mapped to null, so a play that starts nothing fails as an unequal value
        // instead of a NullPointerException.
        assertEquals(VisualOnPlayerViewActivity.class.getName(), player == null ? null : player.getComponent().getClassName());

        // Prémium (MEM channel 3) is not part of the subscription
        Activity other = open(ContentType.LIVE_TV, "/teve/musor-4");
        // The expected text is the string resource for a channel missing from the package.
        assertEquals(other.getString(R.string.no_channel_access_in_package_ott_open), text(other, R.id.content_details_purchase_content_info));
    }

    @Test
    public void anArticleShowsItsText() {
        Activity article = open(ContentType.ARTICLE, "/cikk/uj-filmek");
        // ShadowWebView keeps the last loadData call; its data field is the HTML string the screen
        // loaded.
        ShadowWebView web = shadowOf((android.webkit.WebView) article.findViewById(R.id.article_details_content));
        assertTrue(web.getLastLoadData().data.contains("Új filmek a héten"));
        // The whole loaded HTML is the failure message, so a missing author line shows what was
        // loaded instead.
        assertTrue(web.getLastLoadData().data, web.getLastLoadData().data.contains("<p>Szerkesztőség - "));
        assertTrue(article.findViewById(R.id.header).isShown());
    }

    @Test
    public void backClosesTheTermsScreen() {
        Activity terms = show(new Intent(app, StaticMenuInfoActivity.class)
                .putExtra("infotext", "felhaszn_felt.html").putExtra("header", app.getString(R.string.menu_eula)));
        // Back on this screen should finish it; isFinishing turns true once finish has been
        // called.
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theFavouritesOfAUserWithoutAnyTellSo() {
        // The favourites screen needs a signed-in user; without one, its request would not go to
        // the stub MEM.
        servers.signIn();

        Activity favourites = show(new Intent(app, FavoriteActivity.class));
        List<String> shown = AppLauncher.texts();
        // The empty-list notice is the app's no_items_found string, shown while the list view
        // itself stays visible.
        assertTrue(shown.toString(), shown.contains(favourites.getString(R.string.no_items_found)));
        assertTrue(favourites.findViewById(R.id.favoriteListView).isShown());
    }

    @Test
    public void aPostersFavouriteButtonAddsTheFilmToTheFavouritesList() {
        servers.signIn();
        Activity movie = open(ContentType.MOVIE, "/film/a-hegyi-ut");
        // Clearing lets the null check below prove that the favourite click opens no screen.
        shadowOf(app).clearNextStartedActivities();

        movie.findViewById(R.id.poster_favorite_button).performClick();
        // peek leaves the service intent queued, so runCommands below still finds it and handles
        // the ADD.
        Intent sent = shadowOf(app).peekNextStartedService();
        assertEquals("FavoManagementCommand", sent.getStringExtra("command"));
        assertEquals("ADD", sent.getStringExtra("action"));
        assertEquals("5001", sent.getStringExtra("contentid")); // the film's version
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // MEM takes it, and the favourites list finds the film by it
        runCommands(app);
        show(new Intent(app, FavoriteActivity.class));
        List<String> shown = AppLauncher.texts();
        assertTrue(shown.toString(), shown.contains("A hegyi út"));
    }

    @Test
    public void onMobileDataTheWarnSettingAsksBeforeAClassicScreenPlays() {
        // the data connection screen's "warn" choice; the device is on mobile data (Robolectric's default network)
        UserPersisterHelper.getInstance().setUseMobileNet(UserPersisterHelper.MOBILE_NET_WARN);
        // The cast is needed because startVideo is declared on BaseFragmentActivity.
        BaseFragmentActivity movie = (BaseFragmentActivity) open(ContentType.MOVIE, "/film/a-hegyi-ut");
        // Clearing ensures that any later player intent comes from startVideo.
        shadowOf(app).clearNextStartedActivities();
        // as the details' play does with the stream MEM answers
        movie.startVideo(servers.baseUrl() + "/EPG/stream/5001.m3u8", 1, "A hegyi út", 0, "5001", "kaland", "/film/a-hegyi-ut", "MOVIE");
        shadowOf(Looper.getMainLooper()).idle();
        // With the warn setting on mobile data, nothing is started yet; the screen waits for an
        // answer.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The warning's OK button is looked up in every window AppLauncher.windows returns; the
        // test fails if no window shows one.
        View ok = AppLauncher.windows().stream().<View>map(window -> window.findViewById(R.id.data_connection_warn_ok))
                .filter(view -> view != null && view.isShown()).findFirst().orElseThrow(AssertionError::new);
        ok.performClick();
        // Work the OK click posted runs here, so the player's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VisualOnPlayerViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMedalWinnersListTheServedWinners() {
        Intent intent = new Intent(app, MedalWinnersListsActivity.class).putExtra("href", "/sport_2016/ermesek-lista/1");
        show(intent);
        List<String> shown = AppLauncher.texts();
        // Both names come from the first served page of list 1.
        assertTrue(shown.toString(), shown.contains("Kiss Anna") && shown.contains("Nagy Péter"));
    }

    @Test
    public void theMedalWinnersLastPageShowsItsWinners() {
        Activity medals = show(new Intent(app, MedalWinnersListsActivity.class).putExtra("href", "/sport_2016/ermesek-lista/1"));
        ArrayList<View> pages = new ArrayList<>();
        // findViewsWithText matches any text containing "6", ignoring case; the first match is
        // clicked as the last page.
        medals.findViewById(R.id.liveGamesList).findViewsWithText(pages, "6", View.FIND_VIEWS_WITH_TEXT);
        pages.get(0).performClick();
        // The page change sends a command, and that command has to be handled before the new
        // winners show.
        runCommands(app);
        List<String> shown = AppLauncher.texts();
        // The test checks that the first page's winner is gone, so the list was replaced and not
        // appended to.
        assertTrue(shown.toString(), shown.contains("Papp Zsófia") && !shown.contains("Kiss Anna"));
    }

    @Test
    public void aPageThatCannotBeLoadedOffersARetryWithItsMessage() {
        // The stub answers list 7 with a failure, so the screen shows its error state.
        Intent intent = new Intent(app, MedalWinnersListsActivity.class).putExtra("href", "/sport_2016/ermesek-lista/7");
        Activity medals = show(intent);
        TextView message = medals.findViewById(R.id.errorMessageTv);
        // The message view must be visible and not empty, whatever its wording.
        assertTrue(message.isShown() && message.getText().length() > 0);
        assertTrue(medals.findViewById(R.id.errorButton).isShown());
    }
}
