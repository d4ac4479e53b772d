/*
 * Finds the fragment's progress bar, header and list in the inflated view and assigns them to its
 * fields, and clears those fields on unbind. findRequiredViewAsType fails when a view is missing
 * or of another type.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.Header;

public class RentedContentListFragment_ViewBinding implements Unbinder {
  private RentedContentListFragment target;

  public RentedContentListFragment_ViewBinding(RentedContentListFragment target, View source) {
    this.target = target;
    target.rentFilmsProgress = Utils.findRequiredViewAsType(source, R.id.rentFilmsProgress, "field \'rentFilmsProgress\'", ErrorHandlerProgressBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.rentedListHeader, "field \'header\'", Header.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.rentedListView, "field \'list\'", ListView.class);
  }

  @Override
  public void unbind() {
    RentedContentListFragment target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind return early.
    this.target = null;
    target.rentFilmsProgress = null;
    target.header = null;
    target.list = null;
  }
}
