/*
 * Looks up the row's radio button, title and info views in the inflated layout and stores them in
 * the row's fields, and unbind clears those fields again. Each lookup throws if the id is missing
 * or the view has the wrong type, and unbind throws when it is called a second time.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class MobileWifiSettingsItem_ViewBinding implements Unbinder {
  private MobileWifiSettingsItem target;

  public MobileWifiSettingsItem_ViewBinding(MobileWifiSettingsItem target, View source) {
    this.target = target;

    target.rb = Utils.findRequiredViewAsType(source, R.id.radiobutton_with_title_info_ischecked, "field 'rb'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.radiobutton_with_title_info_title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.radiobutton_with_title_info_info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileWifiSettingsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb = null;
    target.title = null;
    target.info = null;
  }
}
