/*
 * Connects the first-login dialog's three checkboxes, its EULA text and EULA error label, its
 * recommendation container and its info text to the dialog fragment's fields, and releases them
 * again. ButterKnife.bind in the dialog's onCreateView creates this binding before any of these
 * fields are touched. unbind clears the stored target and every bound field, and it can run only
 * once per binding.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginRegisterFragment$FirstLoginDialogFragment_ViewBinding implements Unbinder {
  private LoginRegisterFragment.FirstLoginDialogFragment target;

  public LoginRegisterFragment$FirstLoginDialogFragment_ViewBinding(LoginRegisterFragment.FirstLoginDialogFragment target,
      View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another class throws, and the quoted
    // text names the field in the error message.
    target.eulaCheckBox = Utils.findRequiredViewAsType(source, R.id.first_login_eula_checkbox, "field 'eulaCheckBox'", CheckBox.class);
    target.newsLetterCheckBox = Utils.findRequiredViewAsType(source, R.id.first_login_newsletter_checkbox, "field 'newsLetterCheckBox'", CheckBox.class);
    target.hasRecoCheckBox = Utils.findRequiredViewAsType(source, R.id.first_login_hasreco_checkbox, "field 'hasRecoCheckBox'", CheckBox.class);
    target.acceptEULA = Utils.findRequiredViewAsType(source, R.id.first_login_accept_eula_text, "field 'acceptEULA'", TextView.class);
    target.acceptEulaError = Utils.findRequiredViewAsType(source, R.id.first_login_accept_eula_error, "field 'acceptEulaError'", TextView.class);
    // recoContainer is kept as a plain View, so no class check applies to it; the dialog only
    // shows or hides it.
    target.recoContainer = Utils.findRequiredView(source, R.id.first_login_hasreco_container, "field 'recoContainer'");
    target.info = Utils.findRequiredViewAsType(source, R.id.first_login_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginRegisterFragment.FirstLoginDialogFragment target = this.target;
    // Nulling the stored target before clearing the fields makes any later unbind call throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eulaCheckBox = null;
    target.newsLetterCheckBox = null;
    target.hasRecoCheckBox = null;
    target.acceptEULA = null;
    target.acceptEulaError = null;
    target.recoContainer = null;
    target.info = null;
  }
}
