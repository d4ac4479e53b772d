/*
 * Selects a category like its parent, but builds the header only below Android O; from O on,
 * initHeader does nothing.
 */
package hu.meldalio.tvgo;

import android.os.Build;

public class TransparentSelectCategoryActivity extends SelectCategoryActivity {

    @Override
    public void initHeader() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.initHeader();
        }
    }

}
