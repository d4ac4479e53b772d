/*
 * Hosts the contact form on the base CMS screen. It gives the base class its progress bar and
 * drawer from its own layout, titles the toolbar, and puts a back arrow on the toolbar's left that
 * finishes the activity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.util.OnSingleClickListener;

/**
 * The contact form's screen: a drawer page whose toolbar arrow closes it. WriteToUsFragment in
 * the layout holds the form.
 */
public class WriteToUsActivity extends CmsTitleActivity {

	@Override
	protected ProgressBar getProgressBar() {
		return (ProgressBar) findViewById(R.id.write_to_us_progressBar);
	}

	@Override
	protected void bindDrawerLayout() {
		// The lookup stores the drawer in the base class's drawerLayout field and only finds it
		// once activity_write_to_us is the content view.
		drawerLayout = (DrawerLayout) findViewById(R.id.write_to_us_drawer);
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
		// The layout is set before the toolbar is titled or given its arrow.
		setContentView(R.layout.activity_write_to_us);

		toolbar.setTitle(R.string.menu_contact_us);
		setupToolbar();
	}
}
