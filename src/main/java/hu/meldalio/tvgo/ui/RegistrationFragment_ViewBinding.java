/*
 * Wires the registration fragment's inputs, icons, checkboxes and button by view id; each lookup
 * throws when the view is missing or has the wrong type. The register button is stored on the
 * fragment and also kept here, so unbind can remove its click listener. unbind then sets every
 * bound field to null.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  private View regButtonView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    target.usernameBox = Utils.findRequiredViewAsType(source, R.id.registration_email_box, "field 'usernameBox'", EditText.class);
    target.passBox = Utils.findRequiredViewAsType(source, R.id.registration_pass_box, "field 'passBox'", EditText.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.registration_message_layout, "field 'messageLayout'", MessageLayout.class);
    target.mailCheckIcon = Utils.findRequiredViewAsType(source, R.id.registration_mail_check_icon, "field 'mailCheckIcon'", ImageView.class);
    target.passCheckIcon = Utils.findRequiredViewAsType(source, R.id.registration_pass_check_icon, "field 'passCheckIcon'", ImageView.class);
    target.showPassCheckBox = Utils.findRequiredViewAsType(source, R.id.registration_show_pass_checkbox, "field 'showPassCheckBox'", CheckBox.class);
    target.eulaAccepted = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_eula, "field 'eulaAccepted'", CheckBox.class);
    target.gdprAccepted = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_gdpr, "field 'gdprAccepted'", CheckBox.class);
    target.mCbReco = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_reco, "field 'mCbReco'", CheckBox.class);
    target.mCbNewsLetter = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_newletter, "field 'mCbNewsLetter'", CheckBox.class);
    View view;
    // The button is looked up once as a plain View and then cast to Button for the field, so the
    // same instance serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.registration_registration_button, "field 'regButton' and method 'onRegButtonClicked'");
    target.regButton = Utils.castView(view, R.id.registration_registration_button, "field 'regButton'", Button.class);
    this.regButtonView = view;
    // Clicks in quick succession are dropped by the debouncing listener before they reach
    // onRegButtonClicked, which limits repeated validation runs and analytics events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameBox = null;
    target.passBox = null;
    target.messageLayout = null;
    target.mailCheckIcon = null;
    target.passCheckIcon = null;
    target.showPassCheckBox = null;
    target.eulaAccepted = null;
    target.gdprAccepted = null;
    target.mCbReco = null;
    target.mCbNewsLetter = null;
    target.regButton = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which it captured as
    // the final target parameter.
    this.regButtonView.setOnClickListener(null);
    this.regButtonView = null;
  }
}
