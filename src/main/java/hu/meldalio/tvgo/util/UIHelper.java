package hu.meldalio.tvgo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/** Screen measures of the older screens. */
public final class UIHelper {

    private UIHelper() {}

    public static int convertDpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Whether the screen is of the normal (phone) size class or smaller. */
    public static boolean isScreenSizeNormal(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
