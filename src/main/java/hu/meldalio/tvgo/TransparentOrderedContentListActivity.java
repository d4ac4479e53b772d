/*
 * Shows the ordered content list with a transparent layout. It applies the inherited portrait lock
 * only below Android O and skips it from O on.
 */
package hu.meldalio.tvgo;

import android.os.Build;

public class TransparentOrderedContentListActivity extends OrderedContentListActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ordered_contentlist_transparent;
    }

    @Override
    public void lockPortrait() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.lockPortrait();
        }
    }

}
