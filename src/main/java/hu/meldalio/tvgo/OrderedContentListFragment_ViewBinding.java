/*
 * Assigns the list, header and progress bar fields of an OrderedContentListFragment from views in
 * its layout and clears them again on unbind.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woozzu.android.widget.IndexableListView;

import hu.meldalio.tvgo.widget.Header;

public class OrderedContentListFragment_ViewBinding implements Unbinder {
  private OrderedContentListFragment target;

  public OrderedContentListFragment_ViewBinding(OrderedContentListFragment target, View source) {
    this.target = target;

    // Fails with the field name in the message when the id is absent or the view has another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.ordered_contentlist_list, "field 'list'", IndexableListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.ordered_contentlist_header, "field 'header'", Header.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.ordered_contentlist_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OrderedContentListFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.header = null;
    target.progress = null;
  }
}
