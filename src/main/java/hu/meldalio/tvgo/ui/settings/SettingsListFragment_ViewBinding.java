/*
 * Wires SettingsListFragment to its layout: for each of the six tabs the constructor finds the
 * required view once, casts it into the matching TextView field, keeps the untyped View, and
 * attaches a debouncing listener that calls the fragment's click method for that tab. unbind may
 * run only once; it nulls the six fields and removes each listener.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class SettingsListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses that to reject a second call.
   */
  private SettingsListFragment target;

  /**
   * These six View fields mirror the fragment's TextView fields and exist only so unbind can
   * detach their listeners.
   */
  private View registeredDevicesView;
  private View parentalControlView;
  private View paymentView;
  private View billView;
  private View profileView;
  private View otherSettingsView;

  public SettingsListFragment_ViewBinding(final SettingsListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.registeredDevicesText, "field 'registeredDevicesText' and method 'registeredDevicesClick'");
    // castView throws when the view is not a TextView.
    target.registeredDevicesText = Utils.castView(view, R.id.registeredDevicesText, "field 'registeredDevicesText'", TextView.class);
    registeredDevicesView = view;
    // target is final so the anonymous listener can call it; the raw clicked view is passed on,
    // and selectTab compares it by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredDevicesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parentalControlText, "field 'parentalControlText' and method 'registeredParentalControlClick'");
    target.parentalControlText = Utils.castView(view, R.id.parentalControlText, "field 'parentalControlText'", TextView.class);
    parentalControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredParentalControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentText, "field 'paymentText' and method 'registeredPaymentClick'");
    target.paymentText = Utils.castView(view, R.id.paymentText, "field 'paymentText'", TextView.class);
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredPaymentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.billText, "field 'billText' and method 'registeredBillClick'");
    target.billText = Utils.castView(view, R.id.billText, "field 'billText'", TextView.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredBillClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileText, "field 'profileText' and method 'registeredProfileClick'");
    target.profileText = Utils.castView(view, R.id.profileText, "field 'profileText'", TextView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registeredProfileClick(p0);
      }
    });
    // The layout ID is otherSettingsText while the field is otherText; the description string
    // records the field name for errors.
    view = Utils.findRequiredView(source, R.id.otherSettingsText, "field 'otherText' and method 'otherSettingsClick'");
    target.otherText = Utils.castView(view, R.id.otherSettingsText, "field 'otherText'", TextView.class);
    otherSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherSettingsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsListFragment target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registeredDevicesText = null;
    target.parentalControlText = null;
    target.paymentText = null;
    target.billText = null;
    target.profileText = null;
    target.otherText = null;

    // Removing each listener drops the view's reference to the fragment held by its anonymous
    // class.
    registeredDevicesView.setOnClickListener(null);
    registeredDevicesView = null;
    parentalControlView.setOnClickListener(null);
    parentalControlView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    billView.setOnClickListener(null);
    billView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    otherSettingsView.setOnClickListener(null);
    otherSettingsView = null;
  }
}
