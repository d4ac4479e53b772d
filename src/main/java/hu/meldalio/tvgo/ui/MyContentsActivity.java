/*
 * Hosts MyContentsFragment under a CmsTitleActivity toolbar and drawer. It reports the fragment's
 * current tab title as the previous page title and rebuilds the fragment's tabs when a new intent
 * arrives.
 */
package hu.meldalio.tvgo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;

public class MyContentsActivity extends CmsTitleActivity {

	@BindView(R.id.my_contents_progressBar) ProgressBar progressBar;

	private MyContentsFragment contentsFragment;

	@Override
	protected ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected void bindDrawerLayout() {
		drawerLayout = (DrawerLayout) findViewById(R.id.my_contents_drawer);
	}

	@Override
	protected String getPrevPageTitle() {
		// Null when the fragment was not found or has no current title.
		return contentsFragment != null ? contentsFragment.getCurrentTitle() : null;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_contents);
		// Found only after setContentView, since the fragment sits in activity_my_contents. It
		// stays null if that id holds no fragment.
		contentsFragment = (MyContentsFragment) getSupportFragmentManager().findFragmentById(R.id.my_contents_fragment);
		setToolbarTitle(getString(R.string.navigation_menu_my_contents));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (contentsFragment != null) {
			// Rebuilds the pager adapter with fresh tab fragments for the new intent.
			contentsFragment.onViewsBound();
		}
	}
}
