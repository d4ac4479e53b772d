/*
 * Base constants for the application class: the recommendation environment, the site URLs and the
 * push client credentials.
 */
package hu.meldalio.moziarena;

import hu.meldalio.tvgo.omw.command.PageCommand;

public abstract class OTTConstants extends hu.meldalio.tvgo.base.OTTClientApplication {
    public static final PageCommand.RecoEnv recoEnvironment = PageCommand.RecoEnv.LIVE;
    public static final String[] emptyArray = null;
    /**
     * Both host forms of the site, each over https and over http.
     */
    public static final String[] tvgoUrls = new String[]{"https://www.streaming.example/",
            "https://streaming.example/",
            "http://www.streaming.example/",
            "http://streaming.example/"};

    /** The login screen's background video; none is set. */
    public static String videoPath;

    public static final String unusedText = null;
    public static final String unusedLabel = null;
    public static final String unusedValue = null;

    /**
     * onCreate passes these three values, in order, to PushManager.initInstance; a subclass can
     * override them.
     */
    protected String[] getClientCredentials() {
        return new String[]{"000000000000", "streamapp", "BCMjDBxBFloaFw=="};
    }
}
