/*
 * Wires the not-found fragment's views by hand. The content layout is stored on the fragment, and
 * the home-screen view is kept here so unbind can detach its click listener.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class PageNotFoundFragment_ViewBinding implements Unbinder {
  private PageNotFoundFragment target;

  private View homeScreenView;

  public PageNotFoundFragment_ViewBinding(final PageNotFoundFragment target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.page_not_found_content_layout, "field 'contentLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.page_not_found_homescreen, "method 'openHomeScreen'");
    this.homeScreenView = view;
    // The debouncing listener drops clicks that come in quick succession before calling
    // openHomeScreen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openHomeScreen();
      }
    });
  }

  @Override
  public void unbind() {
    PageNotFoundFragment target = this.target;
    // A second unbind call fails fast because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;

    this.homeScreenView.setOnClickListener(null);
    this.homeScreenView = null;
  }
}
