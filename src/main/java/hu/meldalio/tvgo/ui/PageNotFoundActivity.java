/*
 * Shows the activity_404 page with the app name as the toolbar title, using the CmsTitleActivity
 * progress bar and drawer hooks.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;

public class PageNotFoundActivity extends CmsTitleActivity {

	@BindView(R.id.cms_page_progressBar) ProgressBar progressBar;

	@Override
	protected ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected void bindDrawerLayout() {
		drawerLayout = (DrawerLayout) findViewById(R.id.page_not_found_drawer);
	}

	@Override
	protected void setupNavigation() {
		// The progress bar is hidden before the inherited navigation setup runs, so it does not
		// stay visible on this page.
		hideProgress();
		super.setupNavigation();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_404);
		setToolbarTitle(getString(R.string.app_name));
	}
}
