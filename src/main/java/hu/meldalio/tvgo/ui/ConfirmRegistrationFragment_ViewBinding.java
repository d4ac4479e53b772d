/*
 * Binds the message layout and close button of ConfirmRegistrationFragment, throwing if either id
 * is missing from the layout, and sets them to null again on unbind. No click listener is attached
 * to the close button here, and a second unbind throws.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class ConfirmRegistrationFragment_ViewBinding implements Unbinder {
  private ConfirmRegistrationFragment target;

  public ConfirmRegistrationFragment_ViewBinding(ConfirmRegistrationFragment target,
                                                 View source) {
    this.target = target;

    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.confirm_reg_message_layout, "field 'messageLayout'", MessageLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.confirm_reg_button, "field 'closeButton'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLayout = null;
    target.closeButton = null;
  }
}
