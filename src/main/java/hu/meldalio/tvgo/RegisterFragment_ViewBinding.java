/*
 * Connects RegisterFragment's view fields to views in the inflated layout and clears them again.
 * The constructor finds each id in source and assigns it with the expected type;
 * findRequiredViewAsType fails if a view is absent or has another type. unbind sets the same
 * fields to null, so the fragment no longer holds those views.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class RegisterFragment_ViewBinding implements Unbinder {
   /**
    * Non-null only between construction and the first unbind; it also serves as the
    * already-unbound flag.
    */
   private RegisterFragment target;

   public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
      this.target = target;

      // eulaError is not assigned here; RegisterFragment looks it up itself in onCreateView.
      target.header = Utils.findRequiredViewAsType(source, R.id.register_header, "field 'header'", Header.class);
      target.emailBox = Utils.findRequiredViewAsType(source, R.id.register_email_box, "field 'emailBox'", EditText.class);
      target.pass1Box = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box, "field 'pass1Box'", EditText.class);
      target.emailError = Utils.findRequiredViewAsType(source, R.id.register_email_error_text, "field 'emailError'", TextView.class);
      target.pass1Error = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box_error, "field 'pass1Error'", TextView.class);
      target.passwordHint = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_info, "field 'passwordHint'", TextView.class);
      target.eulaAccepted = Utils.findRequiredViewAsType(source, R.id.register_accept_eula, "field 'eulaAccepted'", CheckBox.class);
      target.needNewsLetter = Utils.findRequiredViewAsType(source, R.id.register_subscribe_newsletter, "field 'needNewsLetter'", CheckBox.class);
      target.acceptEULAText = Utils.findRequiredViewAsType(source, R.id.register_accept_eula_text, "field 'acceptEULAText'", TextView.class);
      target.emailCheckIcon = Utils.findRequiredViewAsType(source, R.id.register_email_check_icon, "field 'emailCheckIcon'", ImageView.class);
      target.recoCheckBox = Utils.findRequiredViewAsType(source, R.id.register_reco_chckb, "field 'recoCheckBox'", CheckBox.class);
   }

   @Override
   public void unbind() {
      RegisterFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields, so any later unbind call fails the check above and throws.
      this.target = null;

      target.header = null;
      target.emailBox = null;
      target.pass1Box = null;
      target.emailError = null;
      target.pass1Error = null;
      target.passwordHint = null;
      target.eulaAccepted = null;
      target.needNewsLetter = null;
      target.acceptEULAText = null;
      target.emailCheckIcon = null;
      target.recoCheckBox = null;
   }
}
