package hu.meldalio.tvgo.content.sport;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.ClassicServers;
import hu.meldalio.tvgo.AppLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sport event's main page, opened by its link: its live broadcasts from the portal's page. */
@RunWith(RobolectricTestRunner.class)
public class SportScreenTest {
    @Rule
    public final ClassicServers servers = new ClassicServers();

    @Test
    public void sportPageShowsItsBroadcasts() throws Exception {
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
