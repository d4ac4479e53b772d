/*
 * Binds ForgottenPassFragment's three views from the inflated layout and sends send-button clicks
 * to sendForgottenPinRequest through a debouncing listener; unbind reverses all of it and may run
 * only once.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

/**
 * Forgotten password screen.
 * UI elements and UI binding.
 */

public class ForgottenPassFragment_ViewBinding implements Unbinder {
    private ForgottenPassFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View sendButton;

    public ForgottenPassFragment_ViewBinding(final ForgottenPassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in its message.
        target.emailBox = Utils.findRequiredViewAsType(source, R.id.forgotten_pass_email_box, "field 'emailBox'", EditText.class);
        target.mailCheckIcon = Utils.findRequiredViewAsType(source, R.id.forgotten_pass_mail_check_icon, "field 'mailCheckIcon'", ImageView.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.forgotten_pass_message_layout, "field 'messageLayout'", MessageLayout.class);

        sendButton = Utils.findRequiredView(source, R.id.forgotten_pass_send_button, "method 'sendForgottenPinRequest'");
        // DebouncingOnClickListener drops rapid repeat taps, so one send request goes out per tap.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendForgottenPinRequest();
            }
        });
    }

  @Override
  public void unbind() {
    ForgottenPassFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailBox = null;
    target.mailCheckIcon = null;
    target.messageLayout = null;
    // Removing the listener drops its reference to the fragment.
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
