/*
 * ButterKnife binding for InformationDialog. The constructor finds the required notificationImage
 * view in source and assigns it to titleIcon. unbind clears that field and the target, and throws
 * IllegalStateException on a second call.
 */
package hu.meldalio.tvgo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class InformationDialog_ViewBinding implements Unbinder {
  private InformationDialog target;

  public InformationDialog_ViewBinding(InformationDialog target, View source) {
    this.target = target;

    target.titleIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notificationImage, "field 'titleIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    InformationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIcon = null;
  }
}
