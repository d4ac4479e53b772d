/*
 * Binds the four TextViews of a bill row in BillsAdapter.ViewHolderItem by ID, failing if any is
 * missing or has the wrong type, and clears them in unbind. The stored target is dropped before
 * the fields are cleared, so a second unbind call throws IllegalStateException.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class BillsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private BillsAdapter.ViewHolderItem target;

  public BillsAdapter$ViewHolderItem_ViewBinding(BillsAdapter.ViewHolderItem target,
                                                 View source) {
    this.target = target;

    // The description strings only feed the error message raised when a lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.billItemTitle, "field 'title'", TextView.class);
    target.paymentModeValue = Utils.findRequiredViewAsType(source, R.id.paymentModeValue, "field 'paymentModeValue'", TextView.class);
    target.paymentDateValue = Utils.findRequiredViewAsType(source, R.id.paymentDateValue, "field 'paymentDateValue'", TextView.class);
    target.paymentPriceValue = Utils.findRequiredViewAsType(source, R.id.paymentPriceValue, "field 'paymentPriceValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BillsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.paymentModeValue = null;
    target.paymentDateValue = null;
    target.paymentPriceValue = null;
  }
}
