/*
 * Binds IconNotificationFragment's two text views and two buttons and wires both button clicks
 * through debouncing listeners to the fragment's handlers. unbind nulls every bound field and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

/**
 * View binding for IconNotificationFragment.
 **/

public class IconNotificationFragment_ViewBinding implements Unbinder {
    private IconNotificationFragment target;
    private View closeButtonView;
    private View confirmButtonView;

    public IconNotificationFragment_ViewBinding(final IconNotificationFragment target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'message'", TextView.class);

        // Each button is found once as a plain View for its listener and then cast to Button for
        // the field; castView throws if the view is not a Button.
        closeButtonView = Utils.findRequiredView(source, R.id.notification_close_button,
                "field 'closeButton' and method 'onCloseButtonClicked'");
        target.closeButton = Utils.castView(closeButtonView, R.id.notification_close_button, "field 'closeButton'", Button.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not close twice.
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClicked();
            }
        });
        confirmButtonView = Utils.findRequiredView(source, R.id.notification_confirm_button,
                "field 'confirmButton' and method 'onConfirmButtonClicked'");
        target.confirmButton = Utils.castView(confirmButtonView, R.id.notification_confirm_button, "field 'confirmButton'", Button.class);
        // Same debounced wiring, so a double tap does not run onConfirm twice.
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmButtonClicked();
            }
        });

    }

  @Override
  public void unbind() {
    IconNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.title = null;
    target.message = null;
    target.closeButton = null;
    target.confirmButton = null;
    // Listeners are removed so the views stop holding references to the fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
