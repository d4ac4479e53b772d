/*
 * A related content screen that applies the inherited portrait lock only below Android O and skips
 * it from O on.
 */
package hu.meldalio.tvgo;

import android.os.Build;

public class TransparentRelatedContentActivity extends RelatedContentActivity {

    @Override
    public void lockPortrait() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.lockPortrait();
        }
    }
}
