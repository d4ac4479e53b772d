package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;

/**
 * Binds the list and progress widget of RentHistoryFragment from its layout and nulls them on
 * unbind; the header is not bound here, since the fragment looks it up itself.
 */
public class RentHistoryFragment_ViewBinding implements Unbinder {
  private RentHistoryFragment target;

  public RentHistoryFragment_ViewBinding(RentHistoryFragment target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.rentHistoryList, "field 'list'", ListView.class);
    target.errorProgress = Utils.findRequiredViewAsType(source, R.id.rentHistoryProgress, "field 'errorProgress'", ErrorHandlerProgressBar.class);
  }

  @Override
  public void unbind() {
    RentHistoryFragment target = this.target;
    if(target == null) {
      // Unbinding twice throws, because the first call drops the target.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.list = null;
      target.errorProgress = null;
    }
  }
}
