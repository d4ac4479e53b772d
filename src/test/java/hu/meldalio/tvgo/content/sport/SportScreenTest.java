package hu.meldalio.tvgo.content.sport;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.ClassicSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.server.StubServers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sport event's main page, opened by its link: its live broadcasts from the portal's page. */
@RunWith(RobolectricTestRunner.class)
public class SportScreenTest {
    private StubServers servers;

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void sportPageShowsItsBroadcasts() throws Exception {
        servers = StubServers.start(0);
        AppLauncher.pointSettingsAt(servers.baseUrl());
        ClassicSettings.load(servers.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the app runs, then the event's page is opened as its link opens it
        AppLauncher launcher = new AppLauncher();
        launcher.run(AppLauncher.launcherIntent(), activity -> true, 0);
        shadowOf(app).clearStartedServices();
        launcher.run(new Intent(app, Sport2016Activity.class).putExtra("href", "/sport_2016/"), activity -> true, 0);
        // the page command the screen starts, run as Android runs MEMService
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            if (MEMService.class.getName().equals(command.getComponent().getClassName())) {
                Robolectric.buildIntentService(MEMService.class, command).create().handleIntent();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = AppLauncher.texts();
        // the sport programmes of the portal's data, the news programme not
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Esti sporthíradó", "Magyarország – Portugália")));
        assertFalse(texts.toString(), texts.contains("Híradó"));
    }
}
