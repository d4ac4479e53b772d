/*
 * Binds OrderPackageFragment's header, progress bar and list from the inflated view by id, failing
 * if any is missing or of the wrong type. unbind nulls all three fields again.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.widget.Header;

public class OrderPackageFragment_ViewBinding implements Unbinder {
  private OrderPackageFragment target;

  public OrderPackageFragment_ViewBinding(OrderPackageFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.purchase_items_header, "field 'header'", Header.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.purchase_items_progress, "field 'progress'", ProgressBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.purchase_items_content_layout, "field 'list'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    OrderPackageFragment target = this.target;
    // unbind works once; a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.progress = null;
    target.list = null;
  }
}
