/*
 * Binds the login screen's header, email and password boxes, their two error labels and the intro
 * video view into LoginRegisterFragment, and unbinds them by nulling those fields. Five lookups
 * are required and throw when their view is missing; only the video view uses an optional lookup.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.visualon.VisualOnPlayerView;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  private LoginRegisterFragment target;

  public LoginRegisterFragment_ViewBinding(LoginRegisterFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.loginRegHeader, "field 'header'", Header.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.loginRegPassBox, "field 'password'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.loginRegEmailBox, "field 'username'", EditText.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.loginRegPassBoxError, "field 'passwordError'", TextView.class);
    target.usernameError = Utils.findRequiredViewAsType(source, R.id.loginRegEmailBoxError, "field 'usernameError'", TextView.class);
    // When the layout has no video view, vid is left null, and playVideoOrFallback checks for that
    // before playing.
    target.vid = Utils.findOptionalViewAsType(source, R.id.login_video_view, "field 'vid'", VisualOnPlayerView.class);
  }

  @Override
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // unbind may run only once per binding; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.password = null;
    target.username = null;
    target.passwordError = null;
    target.usernameError = null;
    target.vid = null;
  }
}
