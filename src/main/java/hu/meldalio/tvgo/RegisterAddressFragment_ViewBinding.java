/*
 * Connects RegisterAddressFragment to its layout: it stores the required header view in the
 * fragment and clears it on unbind, which fails if called a second time.
 */
package hu.meldalio.tvgo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class RegisterAddressFragment_ViewBinding implements Unbinder {
  private RegisterAddressFragment target;

  public RegisterAddressFragment_ViewBinding(RegisterAddressFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.register_address_header, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    RegisterAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
