/*
 * Binds the pager and tab indicator of BasePagerFragment and clears them on unbind. The lookups
 * are optional, so a layout from getLayoutResId that lacks these ids leaves the fields null
 * instead of throwing. Calling unbind a second time throws.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hu.meldalio.tvgo.R;

public class BasePagerFragment_ViewBinding implements Unbinder {
  private BasePagerFragment target;

  public BasePagerFragment_ViewBinding(BasePagerFragment target, View source) {
    this.target = target;

    target.pager = Utils.findOptionalViewAsType(source, R.id.fragment_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findOptionalViewAsType(source, R.id.fragment_pager_indicator, "field 'indicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BasePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}
