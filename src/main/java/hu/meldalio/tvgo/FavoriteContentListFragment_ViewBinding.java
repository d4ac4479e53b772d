/*
 * Binds FavoriteContentListFragment's list and header fields to the favoriteListView and
 * favoriteHeader views, failing if either view is absent, and nulls both fields on unbind.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

/**
 * Implementation of {@link Unbinder} for {@link FavoriteContentListFragment}.
 */
public class FavoriteContentListFragment_ViewBinding implements Unbinder {
  private FavoriteContentListFragment target;

  public FavoriteContentListFragment_ViewBinding(FavoriteContentListFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.favoriteListView, "field 'list'", ListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.favoriteHeader, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    FavoriteContentListFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.header = null;
  }
}
