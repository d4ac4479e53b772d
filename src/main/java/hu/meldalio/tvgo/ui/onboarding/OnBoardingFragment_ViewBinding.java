/*
 * Connects OnBoardingFragment's fields and its close-click handler to views in an inflated layout,
 * and undoes this in unbind. The constructor looks up four required views by ID and casts each to
 * its type. It then attaches a debouncing click listener on closeButton that calls
 * closeOnBoarding. unbind clears the fields and the listener, and it may run only once.
 */
package hu.meldalio.tvgo.ui.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  private OnBoardingFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View closeButton;

  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the view is missing or has a
    // different type.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.onBoardingBackgroundImage, "field 'backgroundImage'", ImageView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", Button.class);
    target.onBoardingInfoTitle = Utils.findRequiredViewAsType(source, R.id.onBoardingInfoTitle, "field 'onBoardingInfoTitle'", TextView.class);
    target.onBoardingInfoText = Utils.findRequiredViewAsType(source, R.id.onBoardingInfoText, "field 'onBoardingInfoText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeOnBoarding'");
    closeButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so closeOnBoarding is not fired twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOnBoarding();
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.actionButton = null;
    target.onBoardingInfoTitle = null;
    target.onBoardingInfoText = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
