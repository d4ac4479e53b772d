package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;

/**
 * Assigns EPGFavoritesFragment's progress bar and order checkbox from their view ids in source.
 */
public class EPGFavoritesFragment_ViewBinding implements Unbinder {
  private EPGFavoritesFragment target;

  public EPGFavoritesFragment_ViewBinding(EPGFavoritesFragment target, View source) {
    this.target = target;

    target.progress = butterknife.a.b_2.b(source, R.id.epgFavoritesProgress, "field 'progress'", ProgressBar.class);
    target.useFavOrderCheckBox = butterknife.a.b_2.b(source, R.id.epgFavoritesFavOrderCheckbox, "field 'useFavOrderCheckBox'", CheckBox.class);
  }
}
