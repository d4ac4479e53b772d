/*
 * The public static typefaces hold system defaults until init runs. init loads Typefaces and, when
 * REGULAR is present, derives italic and bold styles from it. Label and title both get the same
 * bold face. applyTypeface walks a view tree and sets one typeface on each text view it finds.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The older screens' typefaces, all cut from the app's font (Typefaces.REGULAR). */
public final class FontHelper {

    public static Typeface defaultTypeface = Typeface.DEFAULT;
    public static Typeface secondaryTypeface = Typeface.DEFAULT;
    public static Typeface labelTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface titleTypeface = Typeface.DEFAULT_BOLD;

    private FontHelper() {}

    public static void init(Context context) {
        Typefaces.init(context);
        // If REGULAR is still null after loading, the system defaults stay in place.
        if (Typefaces.REGULAR != null) {
            defaultTypeface = Typefaces.REGULAR;
            secondaryTypeface = Typeface.create(Typefaces.REGULAR, Typeface.ITALIC);
            labelTypeface = Typeface.create(Typefaces.REGULAR, Typeface.BOLD);
            titleTypeface = Typeface.create(Typefaces.REGULAR, Typeface.BOLD);
        }
    }

    /** Sets the typeface on the view and on every text view inside it. */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first over the whole tree. Buttons are TextViews and get the typeface too,
            // while views that are neither TextViews nor ViewGroups are left untouched.
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
