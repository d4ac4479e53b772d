/*
 * Hosts a CMS page fragment under a title bar, with a drawer and a progress bar. Subclasses use
 * their own layout by overriding setContentLayout; onCreate sets that layout and then looks up the
 * fragment declared in it.
 */
package hu.meldalio.tvgo.ui.cms;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import hu.meldalio.tvgo.R;

public class CmsGeneralPageActivity extends CmsTitleActivity {
    @BindView(R.id.cms_page_progressBar)
    ProgressBar progressBar;

    protected CmsBasePageFragment pageFragment;

    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_page);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void bindDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.cms_page_drawer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so the layout chosen by a subclass override is the one
        // inflated.
        setContentLayout();

        // Read after setContentLayout because the fragment is declared in that layout; the cast
        // fails if a different fragment type sits under this id.
        pageFragment = (CmsBasePageFragment) getSupportFragmentManager().findFragmentById(R.id.cms_page_fragment);
    }
}
