/*
 * Copies views from the inflated layout into PurchaseItemFragment's fields by id. Header and
 * progress bar are required lookups that fail if they are missing. The SVOD text views are
 * optional lookups and the SVOD layout uses a plain findViewById, so those fields may be null.
 * unbind nulls every field.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class PurchaseItemFragment_ViewBinding implements Unbinder {
  private PurchaseItemFragment target;

  public PurchaseItemFragment_ViewBinding(PurchaseItemFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.purchase_items_header, "field 'header'", Header.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.purchase_items_progress, "field 'progress'", ProgressBar.class);
    target.svodInfoText = Utils.findOptionalViewAsType(source, R.id.purchase_items_svod_info_text, "field 'svodInfoText'", TextView.class);
    target.svodDetailsButton = Utils.findOptionalViewAsType(source, R.id.purchase_items_svod_info_button, "field 'svodDetailsButton'", TextView.class);
    target.svodLayout = source.findViewById(R.id.purchase_items_svod_layout);
  }

  @Override
  public void unbind() {
    PurchaseItemFragment target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.progress = null;
    target.svodInfoText = null;
    target.svodDetailsButton = null;
    target.svodLayout = null;
  }
}
