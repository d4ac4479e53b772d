/*
 * Hosts the mobile date chooser layout; the base activity's portrait lock applies only below
 * Android 8.0, the O release.
 */
package hu.meldalio.tvgo;

import android.os.Build;
import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;

public class EPGMobileDateChooserActivity extends BaseFragmentActivity {

    @Override
    public void lockPortrait() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.lockPortrait();
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.epg_mobile_date_chooser_activity);
	}
}
