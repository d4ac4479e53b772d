/*
 * Looks up BillsViewHolderHeader's two required spinners by ID and casts them, failing if either
 * is missing or has the wrong type. unbind clears both fields after dropping the target, so
 * calling it a second time throws IllegalStateException.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class BillsViewHolderHeader_ViewBinding implements Unbinder {
  private BillsViewHolderHeader target;

  public BillsViewHolderHeader_ViewBinding(BillsViewHolderHeader target, View source) {
    this.target = target;

    target.fromSpinner = Utils.findRequiredViewAsType(source, R.id.fromSpinner, "field 'fromSpinner'", Spinner.class);
    target.toSpinner = Utils.findRequiredViewAsType(source, R.id.toSpinner, "field 'toSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    BillsViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromSpinner = null;
    target.toSpinner = null;
  }
}
