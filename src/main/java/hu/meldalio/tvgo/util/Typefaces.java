/*
 * Loads the app's regular font from resources into the shared static REGULAR once, and later calls
 * return early. REGULAR stays null until init runs, so init must come before any read of it.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import hu.meldalio.tvgo.R;

public final class Typefaces {

    public volatile static Typeface REGULAR;

    private Typefaces() {
        // No instances
    }

    public static void init(Context context) {
        if (REGULAR != null) {
            return;
        }
        context.getAssets();
        REGULAR = ResourcesCompat.getFont(context, R.font.telegrotesknext_reg);
    }
}
