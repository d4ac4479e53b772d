/*
 * Hosts the data connection settings screen on top of CmsTitleActivity. It supplies its own
 * progress bar and drawer layout, sets the toolbar title and adds a left arrow that closes the
 * activity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class MobileWifiSettingsActivity extends CmsTitleActivity {

	@BindView(R.id.mobil_wifi_progressBar) ProgressBar progressBar;

	@Override
	protected ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected void bindDrawerLayout() {
		// Looked up by id in the content view, so it is null until activity_mobile_wifi_settings
		// has been set.
		drawerLayout = (DrawerLayout) findViewById(R.id.mobile_wifi_drawer);
	}

	protected void setupToolbar() {
		toolbar.setLeftButtonAction(R.drawable.arrow_left, new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_wifi_settings);

		// The title and back action are set only after setContentView has put the layout in place.
		toolbar.setTitle(R.string.data_connection_settings);
		setupToolbar();
	}
}
