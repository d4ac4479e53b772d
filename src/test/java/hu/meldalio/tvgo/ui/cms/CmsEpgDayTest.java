/*
 * Opens the EPG screen under Robolectric through the launcher with the "/tv-epg" link, against
 * stub servers started before and stopped after each test. The launch waits until the screen is a
 * CmsEpgActivity showing at least one TV title. The test then opens the day list from its title,
 * checks that the fifth item holds tomorrow and taps it. It polls until a TV title shows and
 * checks that the title now carries tomorrow. The settings must point at the servers' base URL
 * before the launcher runs.
 */
package hu.meldalio.tvgo.ui.cms;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The EPG by day: picking another day in the day list shows that day's hour pages. */
@RunWith(RobolectricTestRunner.class)
public class CmsEpgDayTest {
    private StubServers servers;
    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void startServers() throws Exception {
        servers = StubServers.start(0);
        AppLauncher.pointSettingsAt(servers.baseUrl());
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void pickingTomorrowShowsTomorrowsProgrammes() throws Exception {
        // epg.json's TV channels air something in every hour of every day.
        List<String> tv = Arrays.asList("Reggeli híradó", "Főzzünk együtt", "Délelőtti magazin", "Hazai tájak", "Kertbarát magazin", "Déli híradó",
                "Délutáni film", "Dokumentumfilm", "Tudáspróba", "Esti híradó", "Esti sorozat", "Nagyjátékfilm", "Késő esti beszélgetés",
                "Éjszakai híradó", "Rajzfilmek", "Mesesarok", "Állati kalandok", "Sporthírek", "Sportközvetítés", "Sportmagazin", "Családi film",
                "Vígjátéksorozat", "Éjszakai mozi");
        Activity epg = launcher.run(AppLauncher.launcherIntent().putExtra("href", "/tv-epg"),
                activity -> activity instanceof CmsEpgActivity && shows(tv), 20000);
        epg.findViewById(R.id.cms_epg_day_selector_title).performClick();
        // Runs the tasks posted by the click, so the day list is filled before its children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list runs from three days back: its fifth item is tomorrow.
        CmsEpgDaySelectorItem tomorrow = (CmsEpgDaySelectorItem) ((ViewGroup) epg.findViewById(R.id.cms_epg_day_selector_list)).getChildAt(4);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(tomorrow.getTimeSetInMillis());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, 1);
        // Only the day of year is compared; since add rolls the last day of a year over to day 1,
        // both sides still agree at a year's end.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));

        tomorrow.performClick();
        // Polls for up to ten seconds, idling the main looper every 50 ms so posted work runs, and
        // stops as soon as any TV title shows.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (!shows(tv) && System.currentTimeMillis() < end);

        // The title shows tomorrow, and its hour pages are drawn from the replacement's answer for it.
        day.setTimeInMillis(((CmsEpgDaySelectorItem) epg.findViewById(R.id.cms_epg_day_selector_title)).getTimeSetInMillis());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
        // On failure, the message lists every text on screen.
        assertTrue(AppLauncher.texts().toString(), shows(tv));
    }

    private static boolean shows(List<String> any) {
        // True when the screen's texts share at least one entry with the list, so an empty list
        // always gives false.
        return !Collections.disjoint(AppLauncher.texts(), any);
    }
}
