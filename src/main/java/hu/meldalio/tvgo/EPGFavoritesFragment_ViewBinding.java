/*
 * ButterKnife binding for EPGFavoritesFragment: the constructor finds the progress bar and
 * favorite-order checkbox in source and assigns them, and unbind clears both fields.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;

public class EPGFavoritesFragment_ViewBinding implements Unbinder {
  private EPGFavoritesFragment target;

  public EPGFavoritesFragment_ViewBinding(EPGFavoritesFragment target, View source) {
    this.target = target;

    target.progress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epgFavoritesProgress, "field 'progress'", ProgressBar.class);
    target.useFavOrderCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epgFavoritesFavOrderCheckbox, "field 'useFavOrderCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EPGFavoritesFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.useFavOrderCheckBox = null;
  }
}
