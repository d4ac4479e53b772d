/*
 * Wires the home screen fragment's recommendation pager, radio group and progress bar, its
 * favorite and rental counters and its profile title from an inflated view, and later clears them
 * again. The constructor looks up each view by id and writes it straight into the fragment's
 * fields, so the fragment must expose those fields. unbind nulls the same fields, and each binding
 * can be unbound only once.
 */
package hu.meldalio.tvgo;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.CounterIcon;
import hu.meldalio.tvgo.widget.ProfileTitle;

public class HomeScreenFragment_ViewBinding implements Unbinder {
  private HomeScreenFragment target;

  public HomeScreenFragment_ViewBinding(HomeScreenFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view or the view is not of
    // the given class. The quoted text names the field in that error.
    target.recmPager = Utils.findRequiredViewAsType(source, R.id.home_recmPager, "field 'recmPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.home_recm_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.recmProgress = Utils.findRequiredViewAsType(source, R.id.home_recm_progress, "field 'recmProgress'", ErrorHandlerProgressBar.class);
    target.favorites = Utils.findRequiredViewAsType(source, R.id.home_menu_favorite_items_counter, "field 'favorites'", CounterIcon.class);
    target.rentItems = Utils.findRequiredViewAsType(source, R.id.home_menu_rent_items_counter, "field 'rentItems'", CounterIcon.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.home_profiletitle, "field 'profile'", ProfileTitle.class);
  }

  @Override
  public void unbind() {
    HomeScreenFragment target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind call fails
    // here instead of nulling an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recmPager = null;
    target.radioGroup = null;
    target.recmProgress = null;
    target.favorites = null;
    target.rentItems = null;
    target.profile = null;
  }
}
