/*
 * Connects a ServiceListFragment to its inflated view tree: the constructor looks up six required
 * views by ID, writes them into the fragment's fields and wires the Next button to onNextClick
 * through a debouncing click listener. unbind reverses this exactly once, nulling the fields and
 * detaching the listener; the fragment keeps this object as the Unbinder returned from
 * ButterKnife.bind.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private ServiceListFragment target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View nextButtonView;

  public ServiceListFragment_ViewBinding(final ServiceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from source or the view is of another
    // type; the string names the field in that error.
    target.subscriptionSelectionInfo = Utils.findRequiredViewAsType(source, R.id.subscriptionSelectionInfo, "field 'subscriptionSelectionInfo'", TextView.class);
    target.multipleSubscription = Utils.findRequiredViewAsType(source, R.id.multipleSubscription, "field 'multipleSubscription'", LinearLayout.class);
    target.singleSubscription = Utils.findRequiredView(source, R.id.singleSubscription, "field 'singleSubscription'");
    target.subscriptionName = Utils.findRequiredViewAsType(source, R.id.subscriptionName, "field 'subscriptionName'", TextView.class);
    target.subscriptionAddress = Utils.findRequiredViewAsType(source, R.id.subscriptionAddress, "field 'subscriptionAddress'", TextView.class);
    target.subscriptionComment = Utils.findRequiredViewAsType(source, R.id.subscriptionComment, "field 'subscriptionComment'", TextView.class);
    View view;
    // The description names the method that needs this view, for the error message when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNextClick'");
    nextButtonView = view;
    // The debouncing listener drops clicks that follow too closely on one another, which helps
    // keep a double tap from calling onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListFragment target = this.target;
    // A second unbind fails here with a clear message instead of on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionSelectionInfo = null;
    target.multipleSubscription = null;
    target.singleSubscription = null;
    target.subscriptionName = null;
    target.subscriptionAddress = null;
    target.subscriptionComment = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // class.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
