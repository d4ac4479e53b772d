package hu.meldalio.tvgo.base;

import android.app.Application;

/**
 * Build-time overrides of the API host and of the extra request header (name, value); null or
 * empty leaves requests as they are.
 */
public abstract class OTTConstants extends Application {
    public static final String apiHostOverride = null;
    public static final String cdnHostOverride = null;
    public static final String legalHostOverride = null;
}
