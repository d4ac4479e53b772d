package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServers;

/**
 * The start command (see README): starts the server replacements on 127.0.0.1, points the app's
 * settings address at them, launches the app from the manifest (or the activity that the intent
 * given by start.action / start.data / start.extras resolves to) on a screen of start.qualifiers
 * (Robolectric's qualifiers, default a phone), waits start.seconds, saves the screen to start.png
 * and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServers servers = StubServers.start(0);
        try {
            String qualifiers = System.getProperty("start.qualifiers", "");
            if (!qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
            }
            AppLauncher.pointSettingsAt(servers.baseUrl());
            Intent intent = AppLauncher.launcherIntent();
            String action = System.getProperty("start.action", "");
            String data = System.getProperty("start.data", "");
            if (!action.isEmpty() || !data.isEmpty()) {
                intent = new Intent(action.isEmpty() ? Intent.ACTION_VIEW : action);
                if (!data.isEmpty()) {
                    intent.setData(Uri.parse(data));
                }
            }
            for (String extra : System.getProperty("start.extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            long millis = 1000L * Integer.getInteger("start.seconds", 10);
            Activity shown = new AppLauncher().run(intent, activity -> false, millis);
            String png = System.getProperty("start.png", "target/screen.png");
            AppLauncher.savePng(png);
            System.out.println("screen: " + shown.getClass().getName() + " (saved to " + png + ")");
            for (String text : AppLauncher.texts()) {
                System.out.println(text);
            }
        } finally {
            servers.stop();
        }
    }
}
