/*
 * Binder for the day tile. name and date are required lookups that fail when missing, while
 * dropdown uses an optional lookup and stays null when the layout has no
 * cms_dropdown_selector_icon. unbind clears all three fields and the target, and throws if called
 * a second time.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsEpgDaySelectorItem_ViewBinding implements Unbinder {
  private CmsEpgDaySelectorItem target;

  public CmsEpgDaySelectorItem_ViewBinding(CmsEpgDaySelectorItem target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.cms_dropdown_selector_bold_text, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.cms_dropdown_selector_normal_text, "field 'date'", TextView.class);
    // The optional lookup returns null for a missing id, which is why the tile checks dropdown
    // before each use.
    target.dropdown = Utils.findOptionalViewAsType(source, R.id.cms_dropdown_selector_icon, "field 'dropdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmsEpgDaySelectorItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.dropdown = null;
  }
}
