/*
 * Binder that extends the CmsItemView binder: the parent constructor binds the inherited views
 * first, then itemText is looked up by subdetail_num. unbind clears itemText before delegating to
 * super.unbind; a second call throws because the target is already null.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsDetailsSubItemView_ViewBinding extends CmsItemView_ViewBinding {
  private CmsDetailsSubItemView target;

  public CmsDetailsSubItemView_ViewBinding(CmsDetailsSubItemView target, View source) {
    super(target, source);

    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.subdetail_num, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    CmsDetailsSubItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;

    super.unbind();
  }
}
