/*
 * Binds the header view of a ContentDetailsFragment by id and clears it on unbind. The constructor
 * throws if the view is missing or has the wrong type, and a second unbind throws because the
 * target is already cleared.
 */
package hu.meldalio.tvgo.content.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.widget.Header;

public class ContentDetailsFragment_ViewBinding implements Unbinder {
  private ContentDetailsFragment target;

  public ContentDetailsFragment_ViewBinding(ContentDetailsFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    ContentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
