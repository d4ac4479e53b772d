/*
 * Binds BillsFragment's billsRecycler to the required RecyclerView by ID and sets it back to null
 * in unbind, which throws IllegalStateException if called a second time.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class BillsFragment_ViewBinding implements Unbinder {
  private BillsFragment target;

  public BillsFragment_ViewBinding(BillsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or is not a RecyclerView.
    target.billsRecycler = Utils.findRequiredViewAsType(source, R.id.billsRecycler, "field 'billsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billsRecycler = null;
  }
}
