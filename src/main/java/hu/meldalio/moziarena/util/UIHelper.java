/*
 * Static pass-throughs: each of the three methods calls the same-named method of
 * hu.meldalio.tvgo.util.UIHelper with the same arguments and returns its result.
 */
package hu.meldalio.moziarena.util;

/** The older package's name for hu.meldalio.tvgo.util.UIHelper. */
public final class UIHelper {

    private UIHelper() {}

    public static int convertDpToPx(android.content.Context context, float dp) {
        return hu.meldalio.tvgo.util.UIHelper.convertDpToPx(context, dp);
    }

    public static boolean isScreenSizeNormal(android.content.Context context) {
        return hu.meldalio.tvgo.util.UIHelper.isScreenSizeNormal(context);
    }

    public static boolean isPortrait(android.content.Context context) {
        return hu.meldalio.tvgo.util.UIHelper.isPortrait(context);
    }
}
