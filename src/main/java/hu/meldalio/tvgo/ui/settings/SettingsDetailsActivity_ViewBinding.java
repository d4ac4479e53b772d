/*
 * Binds the settings detail activity's toolbar and progress bar by ID after the base binding has
 * run in super; both lookups throw when a view is missing or of the wrong type.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity_ViewBinding;
import hu.meldalio.tvgo.ui.widget.AppToolbar;

public class SettingsDetailsActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private SettingsDetailsActivity target;

  public SettingsDetailsActivity_ViewBinding(SettingsDetailsActivity target, View source) {
    // Lets the base binding handle its own views before this class fills toolbar and progressBar.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.appToolbar, "field 'toolbar'", AppToolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.settings_details_progress, "field 'progressBar'", ProgressBar.class);
  }
}
