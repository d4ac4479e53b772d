/*
 * Assigns the fragment's header field from the inflated view when ButterKnife.bind is called, and
 * sets it back to null on unbind.
 */
package hu.meldalio.tvgo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class MobileWifiSettingsFragment_ViewBinding implements Unbinder {
  private MobileWifiSettingsFragment target;

  public MobileWifiSettingsFragment_ViewBinding(final MobileWifiSettingsFragment target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.mobile_wifi_settings_header, "field 'header'",
        Header.class);
  }

  @Override
  public void unbind() {
    MobileWifiSettingsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
