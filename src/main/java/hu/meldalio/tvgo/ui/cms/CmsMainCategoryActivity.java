package hu.meldalio.tvgo.ui.cms;

import android.content.Intent;

/**
 * Activity for the main navigation category pages.
 */
public class CmsMainCategoryActivity extends CmsGeneralPageActivity {

    @Override
    public void navigateTo(String url) {
        super.navigateTo(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before refreshing, so getIntent() and the deep link read from
        // it during the refresh.
        setIntent(intent);
        pageFragment.loadPage();  // Reload the page for the new intent
    }

}
