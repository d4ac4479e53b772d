/*
 * A pop-up that applies the inherited portrait lock only below Android O and skips it from O on.
 */
package hu.meldalio.tvgo;

import android.os.Build;

public class TransparentPopUpActivity extends PopUpActivity {
    @Override
    public void lockPortrait() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.lockPortrait();
        }
    }
}
