/*
 * Binds the activity's progress bar after the title activity's bindings.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.ProgressBar;


import hu.meldalio.tvgo.R;

public class CmsGeneralPageActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
  private CmsGeneralPageActivity target;

  public CmsGeneralPageActivity_ViewBinding(CmsGeneralPageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is of another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.cms_page_progressBar, "field 'progressBar'", ProgressBar.class);
  }
}
