package hu.meldalio.tvgo;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.Settings;

import org.simpleframework.xml.core.Persister;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The older screens read their addresses (RegPortal, OMW) and crash report level from the settings
 * XML; loads the served file and stores it as the older splash did.
 */
public final class ClassicSettings {
    public static void load(String baseUrl) throws Exception {
        try (InputStream in = new URL(baseUrl + "/initxml/android_settings.xml").openStream()) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            OTTClientApplication.saveSettings(new Persister().read(Settings.class, xml, false));
        }
    }
}
