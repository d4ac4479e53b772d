/*
 * Binds the not-found activity's progress bar after the parent binding fills its own fields; the
 * lookup throws if the layout lacks cms_page_progressBar.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity_ViewBinding;

public class PageNotFoundActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
  private PageNotFoundActivity target;

  public PageNotFoundActivity_ViewBinding(PageNotFoundActivity target, View source) {
    // Parent fields are bound first, before the progress bar.
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.cms_page_progressBar, "field 'progressBar'", ProgressBar.class);
  }
}
