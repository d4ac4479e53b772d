/*
 * Finds the five @BindView views of PaymentSettingsFragment in the given layout and stores them in
 * its fields, failing if one is missing or of the wrong type. unbind sets those fields back to
 * null.
 */
package hu.meldalio.tvgo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class PaymentSettingsFragment_ViewBinding implements Unbinder {
  private PaymentSettingsFragment target;

  public PaymentSettingsFragment_ViewBinding(PaymentSettingsFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.set_payment_header, "field 'header'", Header.class);
    target.mtView = Utils.findRequiredView(source, R.id.set_payment_mt_layout, "field 'mtView'");
    target.mtContentLayout = Utils.findRequiredView(source, R.id.set_payment_mt_info_layout, "field 'mtContentLayout'");
    target.ottView = Utils.findRequiredView(source, R.id.set_payment_ott_layout, "field 'ottView'");
    target.ottContentLayout = Utils.findRequiredView(source, R.id.set_payment_ott_info_layout, "field 'ottContentLayout'");
  }

  @Override
  public void unbind() {
    PaymentSettingsFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mtView = null;
    target.mtContentLayout = null;
    target.ottView = null;
    target.ottContentLayout = null;
  }
}
