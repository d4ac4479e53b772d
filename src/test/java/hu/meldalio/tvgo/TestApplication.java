package hu.meldalio.tvgo;

import com.facebook.soloader.SoLoader;

import hu.meldalio.moziarena.OTTClientApplication;

/**
 * The app's Application for the tests: Robolectric gives the app no native library folder, so
 * Fresco's SoLoader is put in its test mode before the app starts.
 */
public class TestApplication extends OTTClientApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
