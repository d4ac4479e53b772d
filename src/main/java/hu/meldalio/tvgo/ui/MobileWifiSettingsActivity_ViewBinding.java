/*
 * Extends the CmsTitleActivity binding, which binds the shared views first, and adds the
 * activity's own progress bar. The lookup throws if mobil_wifi_progressBar is missing from the
 * layout or is not a ProgressBar.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity_ViewBinding;

public class MobileWifiSettingsActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
	private MobileWifiSettingsActivity target;

	public MobileWifiSettingsActivity_ViewBinding(MobileWifiSettingsActivity target, View source) {
		super(target, source);
		this.target = target;

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.mobil_wifi_progressBar, "field 'progressBar'", ProgressBar.class);
	}
}
