package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import hu.meldalio.tvgo.util.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

/**
 * Assigns messageLayout and closeButton by view id. No click listener is attached to closeButton
 * in this binding.
 */
public class ConfirmRegistrationFragment_ViewBinding implements Unbinder {
  private ConfirmRegistrationFragment target;

  public ConfirmRegistrationFragment_ViewBinding(ConfirmRegistrationFragment target,
                                                 View source) {
    this.target = target;

    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.confirm_reg_message_layout, "field 'messageLayout'", MessageLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.confirm_reg_button, "field 'closeButton'", Button.class);
  }
}
