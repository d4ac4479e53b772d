/*
 * Connects ResendRegTokenFragment's message layout, email box and check icon to their views under
 * the given root, and routes send button clicks to onSendButtonClicked. unbind clears these
 * references and the listener once.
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

public class ResendRegTokenFragment_ViewBinding implements Unbinder {
    private ResendRegTokenFragment target;

    private View sendButtonView;

    public ResendRegTokenFragment_ViewBinding(final ResendRegTokenFragment target, View source) {
        this.target = target;

        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.resend_reg_token_message_layout, "field 'messageLayout'", MessageLayout.class);
        target.emailBox = Utils.findRequiredViewAsType(source, R.id.resend_reg_token_email_box, "field 'emailBox'", EditText.class);
        target.mailCheckIcon = Utils.findRequiredViewAsType(source, R.id.resend_reg_token_mail_check_icon, "field 'mailCheckIcon'", ImageView.class);
        sendButtonView = Utils.findRequiredView(source, R.id.resend_reg_token_send_button, "method 'onSendButtonClicked'");
        // Rapid repeated taps are dropped, so one burst of clicks triggers a single send.
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendButtonClicked();
            }
        });
    }

  @Override
  public void unbind() {
    ResendRegTokenFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLayout = null;
    target.emailBox = null;
    target.mailCheckIcon = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
