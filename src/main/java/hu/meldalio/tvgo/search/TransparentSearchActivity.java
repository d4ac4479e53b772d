/*
 * A search screen that keeps the portrait lock only below Android 8.0 and skips it on newer
 * versions.
 */
package hu.meldalio.tvgo.search;

import android.os.Build;

public class TransparentSearchActivity extends SearchActivity {
    @Override
    public void lockPortrait() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.lockPortrait();
        }
    }
}
