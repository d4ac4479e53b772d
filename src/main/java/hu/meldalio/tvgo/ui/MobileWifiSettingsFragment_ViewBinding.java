/*
 * Binds the fragment's three settings items by id, throwing if one is missing or is not a
 * MobileWifiSettingsItem, and unbind clears them again. No click listeners are attached here,
 * because the fragment sets its own listeners on the items.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MobileWifiSettingsItem;

public class MobileWifiSettingsFragment_ViewBinding implements Unbinder {
	private MobileWifiSettingsFragment target;

	public MobileWifiSettingsFragment_ViewBinding(MobileWifiSettingsFragment target, View source) {
		this.target = target;

		target.allowRb = Utils.findRequiredViewAsType(source, R.id.mobile_wifi_settings_allow, "field 'allowRb'", MobileWifiSettingsItem.class);
		target.warnRb = Utils.findRequiredViewAsType(source, R.id.mobile_wifi_settings_warn, "field 'warnRb'", MobileWifiSettingsItem.class);
		target.denyRb = Utils.findRequiredViewAsType(source, R.id.mobile_wifi_settings_deny, "field 'denyRb'", MobileWifiSettingsItem.class);
	}

	@Override
	public void unbind() {
		MobileWifiSettingsFragment target = this.target;
		// unbind may run only once; a second call throws because target was set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.allowRb = null;
		target.warnRb = null;
		target.denyRb = null;
	}
}
