/*
 * ButterKnife view binding for ChangePasswordFragment. The constructor finds each required view in
 * source by id and stores it in the fragment's matching field, and unbind clears those fields.
 * Utils.findRequiredView throws when an id is missing, and the AsType variant also checks the
 * view's type; the description string names the field in that error.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.Header;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Runs when the fragment calls ButterKnife.bind with its root view; each lookup is independent,
   * so their order does not matter.
   */
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment fragment, View source) {
    this.target = fragment;
    fragment.header = Utils.findRequiredViewAsType(source, R.id.changePassHeader, "field 'header'", Header.class);
    fragment.changePasswordProgress = Utils.findRequiredViewAsType(source, R.id.changePasswordProgress, "field 'changePasswordProgress'", ErrorHandlerProgressBar.class);
    fragment.oldPassword = Utils.findRequiredViewAsType(source, R.id.changePassOldPassIn, "field 'oldPassword'", EditText.class);
    fragment.newPassword = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box, "field 'newPassword'", EditText.class);
    fragment.oldPasswordError = Utils.findRequiredViewAsType(source, R.id.changePassOldPassInError, "field 'oldPasswordError'", TextView.class);
    fragment.newPasswordError = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box_error, "field 'newPasswordError'", TextView.class);
    fragment.passwordHint = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_info, "field 'passwordHint'", TextView.class);
    fragment.messageBox = Utils.findRequiredView(source, R.id.info_box_error, "field 'messageBox'");
    fragment.messageBoxSuccess = Utils.findRequiredView(source, R.id.info_box_success, "field 'messageBoxSuccess'");
    fragment.showPass = Utils.findRequiredViewAsType(source, R.id.pass_add_show_pass_chckb, "field 'showPass'", CheckBox.class);
    fragment.passCheck = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_check_icon, "field 'passCheck'", ImageView.class);
  }

  /**
   * The target is cleared first, so a second unbind throws instead of running twice; the fields
   * are then nulled so the fragment no longer holds these views.
   */
  @Override
  public void unbind() {
    ChangePasswordFragment fragment = this.target;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    fragment.header = null;
    fragment.changePasswordProgress = null;
    fragment.oldPassword = null;
    fragment.newPassword = null;
    fragment.oldPasswordError = null;
    fragment.newPasswordError = null;
    fragment.passwordHint = null;
    fragment.messageBox = null;
    fragment.messageBoxSuccess = null;
    fragment.showPass = null;
    fragment.passCheck = null;
  }
}
