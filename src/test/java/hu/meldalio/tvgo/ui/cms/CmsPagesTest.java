package hu.meldalio.tvgo.ui.cms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.litho.ComponentHost;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.ClassicServers;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;
import hu.meldalio.tvgo.util.Utils;
import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.zenrovio.android.epgviewer.EpgImageItem;
import hu.zenrovio.android.epgviewer.ProgramItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CMS screens as the app opens them (a link handed to the launcher, or the screen's intent), drawn
 * from the CMS replacement's data: a page and an item's details, a series with its seasons and
 * episodes, an article, a page that does not exist, the menu's subscriptions item, the EPG filter,
 * the search from the home screen and its filter (its applied options shown, added to, cleared),
 * the tablet guide's grid (its days, a programme's details, its filter; each day of its list,
 * another day's evening on the radio row, a channel starred at MEM).
 */
@RunWith(RobolectricTestRunner.class)
public class CmsPagesTest {
    private StubServers servers;
    private final AppLauncher launcher = new AppLauncher();

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServers() throws Exception {
        // a new process: the tablet guide keeps its hours loaded and its last grid in static fields
        ReflectionHelpers.setStaticField(CmsEpgFragmentLand.class, "hourSlotGrid", null);
        ReflectionHelpers.setStaticField(CmsEpgFragmentLand.class, "epgState", null);
        servers = StubServers.start(0);
        AppLauncher.pointSettingsAt(servers.baseUrl());
    }

    @After
    public void stopServers() {
        servers.stop();
        TimeZone.setDefault(zone);
        forgetDateFormats();
    }

    @Test
    public void linkedPageDrawsItsItemsAndATapOpensAnItemsDetails() throws Exception {
        Activity shown = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/filmek"),
                activity -> activity instanceof CmsItemListPageActivity && AppLauncher.texts().contains("Éjféli vonat"), 20000);

        assertTrue(shown instanceof CmsItemListPageActivity);
        // The page's title and the first row of its grid (the rows below are not mounted yet).
        List<String> texts = AppLauncher.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Filmek", "A kék hegyek titka", "Éjféli vonat")));

        View item = findHost(shown.getWindow().getDecorView(), "Éjféli vonat");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The details page is loaded before its screen starts.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity details = launcher.run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                activity -> AppLauncher.texts().contains("Egy nyomozó az utolsó vonaton."), 20000);

        assertTrue(details instanceof CmsVodDetailsActivity);
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("Éjféli vonat", "Egy nyomozó az utolsó vonaton.", "Kiss László")));
    }

    @Test
    public void unknownPageOpensTheNotFoundScreen() throws Exception {
        Activity shown = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/nincs-ilyen-oldal"),
                activity -> activity.getClass().getSimpleName().startsWith("PageNotFound"), 20000);

        assertTrue(shown.getClass().getName(), shown.getClass().getSimpleName().startsWith("PageNotFoundActivity"));
        // the menu's pages are offered, and the home control goes home
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("Filmek", "Sorozatok")));
        shown.findViewById(R.id.page_not_found_homescreen).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce end
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(home), home.getComponent().getClassName().contains("HomeScreenActivity"));
        // the home screen the start opened takes it (single task) and stays with its page
        Activity front = launcher.run(home, activity -> true, 0);
        assertTrue(front.getClass().getName(), front.getClass().getSimpleName().startsWith("HomeScreenActivity") && !front.isFinishing());
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().contains("ÚJ FILMEK"));
    }

    @Test
    public void theMenusSubscriptionsItemOpensTheSubscriptionsScreen() throws Exception {
        Activity home = launcher.run(AppLauncher.launcherIntent(), activity -> activity.getClass().getSimpleName().startsWith("HomeScreen")
                && find(activity.getWindow().getDecorView(), "Előfizetések") != null, 20000);
        find(home.getWindow().getDecorView(), "Előfizetések").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened.getComponent().getClassName().endsWith(".SubscriptionsActivity"));
    }

    @Test
    public void seriesPageListsItsSeasonsAndASeasonItsEpisodes() throws Exception {
        Activity series = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/sorozatok/konyhai-tortenetek"),
                activity -> activity instanceof CmsSeriesDetailsActivity && AppLauncher.texts().contains("2. évad"), 20000);
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("Évadok (2)", "1. évad", "2. évad", "Műfaj", "vígjáték")));
        assertEachRowInflatedOnce(series.findViewById(R.id.content_detail_subdetails_list));

        Activity season = tapAndOpen(series, "1. évad", activity -> activity instanceof CmsSeasonDetailsActivity && AppLauncher.texts().contains("2. rész"));
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("Epizódok (2)", "1. rész", "2. rész", "magyar vígjátéksorozat")));
        assertEachRowInflatedOnce(season.findViewById(R.id.cms_page_dropdown_list));
        assertFalse(AppLauncher.texts().toString(), AppLauncher.texts().contains("null"));

        Activity episode = tapAndOpen(season, "2. rész", activity -> activity instanceof CmsEpisodeDetailsActivity && AppLauncher.texts().contains("Hossz"));
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("1. évad 2. rész", "Egy kritikus váratlanul betér.", "24 perc", "magyar vígjátéksorozat")));
        assertEachRowInflatedOnce(episode.findViewById(R.id.cms_page_dropdown_list));
        assertFalse(AppLauncher.texts().toString(), AppLauncher.texts().contains("null"));
    }

    @Test
    public void articlePageFillsTheArticleIntoItsTemplate() throws Exception {
        Activity article = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/cikkek/uj-evaddal-jon-a-konyhai-tortenetek"),
                activity -> activity instanceof CmsArticleDetailsActivity && loaded(activity) != null, 20000);

        String html = loaded(article);
        assertTrue(html, html.contains("Új évaddal jön a Konyhai történetek") && html.contains("Szerkesztőség")
                && html.contains("Tavasszal érkezik a második évad.") && html.contains("új tulajdonos veszi át az éttermet"));
    }

    @Test
    public void epgFilterKeepsTheProgrammesOfTheChosenChannelType() throws Exception {
        // The page of the current hour shows what each channel of epg.json airs in it.
        List<String> tv = Arrays.asList("Reggeli híradó", "Főzzünk együtt", "Délelőtti magazin", "Hazai tájak", "Kertbarát magazin", "Déli híradó",
                "Délutáni film", "Dokumentumfilm", "Tudáspróba", "Esti híradó", "Esti sorozat", "Nagyjátékfilm", "Késő esti beszélgetés",
                "Éjszakai híradó", "Rajzfilmek", "Mesesarok", "Állati kalandok", "Sporthírek", "Sportközvetítés", "Sportmagazin", "Családi film",
                "Vígjátéksorozat", "Éjszakai mozi");
        List<String> radio = Arrays.asList("Reggeli zene", "Slágerlista", "Délelőtti zene", "Kívánságműsor", "Déli zene", "Operettslágerek",
                "Délutáni zene", "Zenei magazin", "Jazzóra", "Esti koncert", "Komolyzenei est", "Éjszakai zene", "Zenés éjszaka", "Hajnali zene");
        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivity && shows(tv), 20000);
        assertTrue(AppLauncher.texts().toString(), shows(tv) && shows(radio));

        ((AppToolbar) epg.findViewById(R.id.cms_page_toolbar)).getRight1Button().performClick();
        find(epg.findViewById(R.id.epg_filter), "Rádió").performClick();
        waitFor(() -> shows(radio) && !shows(tv));

        String texts = AppLauncher.texts().toString();
        assertTrue(texts, shows(radio));
        assertFalse(texts, shows(tv));
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    public void onATabletTheGuidesGridShowsItsDaysFiltersItsChannelsAndAProgrammeOpensItsDetailsInTheSideDrawer() throws Exception {
        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivityLand && middleOfEgyes(activity) != null, 20000);
        EPGViewer grid = epg.findViewById(R.id.cms_epg_epgviewer);
        // the days over the grid run from three days back, today chosen
        ViewGroup days = epg.findViewById(R.id.cms_epg_day_selector_list);
        assertTrue(days.getChildCount() == 11 && ((CmsEpgDaySelectorItem) days.getChildAt(3)).isDaySelected());

        // a programme opens its details in the drawer beside the grid: its title, its channel
        ProgramItem programme = middleOfEgyes(epg);
        tap(grid, grid.getWidth() / 2, (programme.coverX + programme.coverY) / 2);
        View drawer = epg.findViewById(R.id.cms_epg_details_base);
        waitFor(() -> find(drawer, "Egyes") != null);
        assertTrue(find(drawer, programme.contentName) != null && !epg.isFinishing());

        // the grid's header cell opens the channel filter, and Rádió keeps the radio channel alone
        assertEquals("[Zene Rádió]", filtered(grid, "Rádió").toString());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void onATabletEachDayOfTheListShowsItsOwnProgrammesAndAnotherDaysEveningOpensOnTheRadioRow() throws Exception {
        // at noon the grid's middle stays within the chosen day (late in the evening it shows the next date's night)
        clockAt(12);
        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivityLand && middleOfEgyes(activity) != null, 20000);
        EPGViewer grid = epg.findViewById(R.id.cms_epg_epgviewer);
        ViewGroup days = epg.findViewById(R.id.cms_epg_day_selector_list);
        // the list's first day, three days back, and its last, a week ahead: every row draws that day's programmes
        for (int item : new int[]{0, 10}) {
            days.getChildAt(item).performClick();
            int day = item - 3;
            waitFor(() -> everyRowDraws(grid, day));
            assertTrue("day " + day, everyRowDraws(grid, day));
        }

        // that day's evening, dragged into view: the radio's evening concert, tapped, opens its details
        ProgramItem shown = drawnAt(grid, "4", grid.getWidth() / 2);
        float hourWide = (shown.coverAlpha - shown.coverScale) / shown.durationHours;
        float middleHour = (shown.day - 7) * 24 + shown.startHour + (grid.getWidth() / 2 - shown.coverScale) / hourWide;
        drag(grid, (middleHour - 20) * hourWide);
        waitFor(() -> drawnAt(grid, "4", grid.getWidth() / 2) != null && drawnAt(grid, "4", grid.getWidth() / 2).contentName.equals("Esti koncert"));
        ProgramItem concert = drawnAt(grid, "4", grid.getWidth() / 2);
        assertTrue(concert != null && concert.contentName.equals("Esti koncert") && concert.day == 7);
        tap(grid, grid.getWidth() / 2, (concert.coverX + concert.coverY) / 2);
        View drawer = epg.findViewById(R.id.cms_epg_details_base);
        waitFor(() -> find(drawer, "Zene Rádió") != null);
        assertTrue(find(drawer, "Esti koncert") != null && find(drawer, "Zene Rádió") != null);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void onATabletTheListsLastDayChosenInTheEveningOpensTheEveningProgrammeTapped() throws Exception {
        // a clock at 20:30: the list's last day opens at its 20:00, and the hours on the screen would run past the guide's end
        clockAt(20.5);
        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivityLand && middleOfEgyes(activity) != null, 20000);
        EPGViewer grid = epg.findViewById(R.id.cms_epg_epgviewer);
        ((ViewGroup) epg.findViewById(R.id.cms_epg_day_selector_list)).getChildAt(10).performClick();
        ProgramItem[] film = new ProgramItem[1];
        waitFor(() -> (film[0] = drawn(grid, "Nagyjátékfilm", 7)) != null);

        tap(grid, (film[0].coverScale + film[0].coverAlpha) / 2, (film[0].coverX + film[0].coverY) / 2);
        View drawer = epg.findViewById(R.id.cms_epg_details_base);
        waitFor(() -> find(drawer, "Egyes") != null);
        assertTrue(find(drawer, "Nagyjátékfilm") != null);
    }

    /** Sets the local clock to that hour (the zone moved, within 12 hours of UTC); the app's cached date formats keep the zone they were made in, so they are dropped. */
    private static void clockAt(double hour) {
        long offset = Math.floorMod((long) (hour * 3600000) - new Date().getTime() + 43200000L, 86400000L) - 43200000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
        forgetDateFormats();
    }

    /** Drops the app's cached date formats, which keep the zone they were made in. */
    private static void forgetDateFormats() {
        for (Field format : Utils.class.getDeclaredFields()) {
            if (format.getType() == SimpleDateFormat.class) {
                ReflectionHelpers.setStaticField(format, null);
            }
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-large-land")
    public void onATabletAChannelStarredAtMemIsStarredOnItsOwnRowAndKeptByTheFavouritesFilter() throws Exception {
        ClassicServers.signIn(servers.baseUrl());
        // the radio channel, starred on another device
        HttpURLConnection star = (HttpURLConnection) new URL(servers.baseUrl() + "/EPG/JSON/FavoriteManagement").openConnection();
        star.setDoOutput(true);
        star.getOutputStream().write("{\"action\":\"ADD\",\"contenttype\":\"CHANNEL\",\"contentid\":\"4\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, star.getResponseCode());

        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivityLand && starred(activity.findViewById(R.id.cms_epg_epgviewer)).size() > 0, 20000);
        EPGViewer grid = epg.findViewById(R.id.cms_epg_epgviewer);
        assertEquals("[Zene Rádió]", starred(grid).toString());

        assertEquals("[Zene Rádió]", filtered(grid, "Kedvencek").toString());
    }

    /** The rows the grid keeps after its header cell's filter option is chosen. */
    private static List<String> filtered(EPGViewer grid, String option) {
        tap(grid, 20, 20);
        find(((View) grid.getParent()).findViewById(R.id.epg_filter), option).performClick();
        List<String> rows = new ArrayList<>();
        for (EpgImageItem channel : grid.channels) {
            if (channel.visible) {
                rows.add(channel.subtitle);
            }
        }
        return rows;
    }

    @Test
    public void searchShowsTheMatchesOfTheWordsOrNone() throws Exception {
        Activity search = searchFromHome("kaland Tóth", "Nyári kaland");

        List<String> texts = AppLauncher.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Találatok (2)", "A kék hegyek titka", "Nyári kaland")));
        assertFalse(texts.toString(), texts.contains("Éjféli vonat"));

        EditText query = search.findViewById(R.id.toolbarQueryText);
        query.setText("tengeralattjáró");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppLauncher.texts().contains("Találatok (0)"));

        texts = AppLauncher.texts();
        assertTrue(texts.toString(), texts.contains("Találatok (0)"));
        assertFalse(texts.toString(), texts.contains("Nyári kaland"));
    }

    @Test
    public void theSearchLayersButtonSearchesTheTypedWords() throws Exception {
        Activity home = launcher.run(AppLauncher.launcherIntent(), activity -> activity.getClass().getSimpleName().startsWith("HomeScreen"), 20000);
        ((AppToolbar) home.findViewById(R.id.cms_page_toolbar)).getRight2Button().performClick();
        ((EditText) home.findViewById(R.id.queryText)).setText("kaland");
        home.findViewById(R.id.searchButton).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("kaland", opened == null ? null : opened.getStringExtra("query"));
    }

    @Test
    public void searchFilterKeepsTheMatchesOfTheChosenOption() throws Exception {
        Activity search = searchFromHome("kaland", "Találatok (3)");
        apply(openFilter(search), "Műfaj", "Vígjáték");
        waitFor(() -> AppLauncher.texts().contains("Találatok (1)"));

        List<String> texts = AppLauncher.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Találatok (1)", "Nyári kaland")));
        assertFalse(texts.toString(), texts.contains("A kék hegyek titka"));
    }

    @Test
    public void searchFilterShowsTheAppliedOptionAddsASecondAndClears() throws Exception {
        Activity search = searchFromHome("egy", "Találatok (6)");
        apply(openFilter(search), "Műfaj", "Vígjáték");
        waitFor(() -> AppLauncher.texts().contains("Találatok (2)"));

        // reopened, the panel shows the applied option as its chip and offers Törlés; the filter icon is lit
        View filter = openFilter(search);
        assertTrue(find(filter.findViewById(R.id.filterSelected), "Vígjáték") != null);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.headerDelete).getVisibility());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(search, R.color.blue), PorterDuff.Mode.MULTIPLY),
                ((AppToolbar) search.findViewById(R.id.cms_page_toolbar)).getRight2Button().getColorFilter());

        // a second option is added to the first, and both narrow the results
        apply(filter, "Típus", "Film");
        waitFor(() -> AppLauncher.texts().contains("Találatok (1)"));
        List<String> texts = AppLauncher.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Találatok (1)", "Nyári kaland")));

        // Törlés drops both chips, and applied, every match shows again
        openFilter(search).findViewById(R.id.headerDelete).performClick();
        assertEquals(0, ((ViewGroup) filter.findViewById(R.id.selectedContainer)).getChildCount());
        filter.findViewById(R.id.filterApplyButton).performClick();
        waitFor(() -> AppLauncher.texts().contains("Találatok (6)"));
        assertTrue(AppLauncher.texts().toString(), AppLauncher.texts().containsAll(Arrays.asList("Találatok (6)", "Éjféli vonat")));
    }

    /** Opens the search screen's filter panel and waits for its categories. */
    private static View openFilter(Activity search) throws InterruptedException {
        Thread.sleep(600); // the icon and Alkalmaz take no click within 500 ms (the wall clock's) of their last
        ((AppToolbar) search.findViewById(R.id.cms_page_toolbar)).getRight2Button().performClick();
        View filter = search.findViewById(R.id.cms_filter_view);
        waitFor(() -> find(filter.findViewById(R.id.mainRV), "Műfaj") != null);
        return filter;
    }

    /** Chooses the category's option in the open panel and applies the chosen options. */
    private static void apply(View filter, String category, String option) throws InterruptedException {
        ((View) find(filter.findViewById(R.id.mainRV), category).getParent()).performClick();
        waitFor(() -> find(filter.findViewById(R.id.subRV), option) != null);
        ((View) find(filter.findViewById(R.id.subRV), option).getParent()).performClick();
        filter.findViewById(R.id.filterApplyButton).performClick();
    }

    /** Types the words into the home screen's search layer and runs the search screen until it shows the text. */
    private Activity searchFromHome(String words, String shown) throws Exception {
        Activity home = launcher.run(AppLauncher.launcherIntent(), activity -> activity.getClass().getSimpleName().startsWith("HomeScreen"), 20000);
        ((AppToolbar) home.findViewById(R.id.cms_page_toolbar)).getRight2Button().performClick();
        EditText query = home.findViewById(R.id.queryText);
        assertTrue(query.isShown());
        query.setText(words);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return launcher.run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                activity -> AppLauncher.texts().contains(shown), 20000);
    }

    /** Each row of a list holds its layout once, so no second, unfilled label lies under the first. */
    private static void assertEachRowInflatedOnce(ViewGroup list) {
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(1, ((ViewGroup) list.getChildAt(i)).getChildCount());
        }
    }

    /** Taps the view showing text and runs the screen it opens until done holds. */
    private Activity tapAndOpen(Activity on, String text, Predicate<Activity> done) throws Exception {
        View view = find(on.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return launcher.run(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), done, 20000);
    }

    /** The page the article's web view was given, or null. */
    private static String loaded(Activity article) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) article.findViewById(R.id.cms_article_content)).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    /** Whether the screen shows any of the texts. */
    private static boolean shows(List<String> any) {
        return !Collections.disjoint(AppLauncher.texts(), any);
    }

    /** Runs the main looper until done holds or ten seconds pass. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The programme the grid draws in its middle on the channel Egyes, or null. */
    private static ProgramItem middleOfEgyes(Activity epg) {
        EPGViewer grid = epg.findViewById(R.id.cms_epg_epgviewer);
        return drawnAt(grid, "1", grid.getWidth() / 2);
    }

    /** The programme the grid draws across x on the row of that MEM channel, or null. */
    private static ProgramItem drawnAt(EPGViewer grid, String channel, float x) {
        // a programme keeps the cell it was last drawn in: only this frame's count
        for (List<ProgramItem> programmes : grid.getEpgState().programsByChannel.values()) {
            for (ProgramItem programme : programmes) {
                programme.coverScale = programme.coverAlpha = 0;
            }
        }
        draw(grid);
        for (List<ProgramItem> programmes : grid.getEpgState().programsByChannel.values()) {
            for (ProgramItem programme : programmes) {
                if (channel.equals(programme.channelMemId) && programme.coverScale <= x && programme.coverAlpha > x) {
                    return programme;
                }
            }
        }
        return null;
    }

    /** The programme of that title the grid draws on that day (days from today), or null. */
    private static ProgramItem drawn(EPGViewer grid, String title, int day) {
        drawnAt(grid, "1", 0); // draws afresh
        for (List<ProgramItem> programmes : grid.getEpgState().programsByChannel.values()) {
            for (ProgramItem programme : programmes) {
                if (title.equals(programme.contentName) && programme.day == day && programme.coverAlpha > 0) {
                    return programme;
                }
            }
        }
        return null;
    }

    /** Whether each row (the two TV channels and the radio) draws a programme of that day (days from today) in the grid's middle. */
    private static boolean everyRowDraws(EPGViewer grid, int day) {
        for (String channel : new String[]{"1", "2", "4"}) {
            ProgramItem programme = drawnAt(grid, channel, grid.getWidth() / 2);
            if (programme == null || programme.day != day) {
                return false;
            }
        }
        return true;
    }

    /** The channels whose row shows the favourite star. */
    private static List<String> starred(EPGViewer grid) {
        draw(grid);
        List<String> rows = new ArrayList<>();
        for (EpgImageItem channel : grid.channels) {
            if (channel.favorite) {
                rows.add(channel.subtitle);
            }
        }
        return rows;
    }

    /** A finger's horizontal drag over the grid by dx, stopped before it is lifted (no fling). */
    private static void drag(EPGViewer grid, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2, y = grid.getHeight() / 2;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
        draw(grid);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the grid, which takes it as it draws. */
    private static void tap(EPGViewer grid, float x, float y) {
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        draw(grid);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the grid once, as the screen would: it places its programmes and takes taps as it draws. */
    private static void draw(EPGViewer grid) {
        grid.draw(new Canvas(Bitmap.createBitmap(Math.max(1, grid.getWidth()), Math.max(1, grid.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The Litho host that draws text. */
    private static View findHost(View view, String text) {
        if (view instanceof ComponentHost && ((ComponentHost) view).getTextContent().getTextItems().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findHost(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
