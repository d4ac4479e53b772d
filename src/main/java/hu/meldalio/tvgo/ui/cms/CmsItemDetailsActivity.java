/*
 * Base for item detail screens: no drawer, a back arrow and a previous-page label that both close
 * the screen, and reuse of the running activity when a new intent arrives.
 */
package hu.meldalio.tvgo.ui.cms;

import android.content.Intent;
import android.view.View;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public abstract class CmsItemDetailsActivity extends CmsGeneralPageActivity {
    private OnSingleClickListener clickListener;

    @Override
    protected void bindDrawerLayout() {
        // Detail screens have no navigation drawer.
        drawerLayout = null;
    }

    @Override
    protected void setupToolbar(AppToolbar toolbar) {
        // One listener is created and then reused across toolbar setups.
        if (clickListener == null) {
            clickListener = new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CmsItemDetailsActivity.this.finish();
                }
            };
        }

        toolbar.setLeftButtonAction(R.drawable.arrow_left, clickListener);
        // The label shows the prev_page_title extra and, like the arrow, closes the screen when
        // clicked.
        toolbar.setPlaceholderText(getIntent().getStringExtra("prev_page_title"), clickListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Swaps in the new intent before reloading so the fragment reads the new request; without
        // a fragment the intent is not stored.
        if (pageFragment != null) {
            setIntent(intent);
            pageFragment.loadPage();
        }
    }
}
