/*
 * Binds the list and header views of RelatedContentFragment from the inflated layout and clears
 * them again on unbind.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class RelatedContentFragment_ViewBinding implements Unbinder {
  private RelatedContentFragment target;

  public RelatedContentFragment_ViewBinding(RelatedContentFragment target, View source) {
    this.target = target;
    // The quoted field name labels the error raised when the view cannot be found or has another
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.related_list, "field 'list'", ListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.related_header, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    RelatedContentFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.list = null;
      target.header = null;
    }
  }
}
