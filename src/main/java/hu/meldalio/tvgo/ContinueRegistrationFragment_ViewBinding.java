/*
 * Fills ContinueRegistrationFragment's four @BindView fields from the inflated layout, failing at
 * bind time if any id is missing or has the wrong view type. unbind nulls those fields and can run
 * only once per binding.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class ContinueRegistrationFragment_ViewBinding implements Unbinder {
  private ContinueRegistrationFragment target;

  public ContinueRegistrationFragment_ViewBinding(ContinueRegistrationFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.continue_registration_header, "field 'header'", Header.class);
    target.messageBox = Utils.findRequiredView(source, R.id.continue_registration_info_box, "field 'messageBox'");
    target.messageBoxSuccess = Utils.findRequiredView(source, R.id.continue_registration_success_info_box, "field 'messageBoxSuccess'");
    target.okButton = Utils.findRequiredViewAsType(source, R.id.continue_registration_ok, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    ContinueRegistrationFragment target = this.target;
    // A second unbind on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.messageBox = null;
    target.messageBoxSuccess = null;
    target.okButton = null;
  }
}
