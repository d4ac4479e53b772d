/*
 * Connects the annotated view fields of RegisterTokenFragment to views in an inflated layout and
 * clears them again on unbind. The constructor looks up each required id in the source view, and
 * unbind sets every field back to null.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class RegisterTokenFragment_ViewBinding implements Unbinder {
  private RegisterTokenFragment target;

  /**
   * Each lookup requires the view to exist, and the typed lookups also require it to be of the
   * given class. The quoted field name is used in the failure message.
   */
  public RegisterTokenFragment_ViewBinding(RegisterTokenFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.register_token_header, "field 'header'", Header.class);
    target.tvContent = Utils.findRequiredView(source, R.id.register_token_tv_info, "field 'tvContent'");
    target.mtIdContent = Utils.findRequiredView(source, R.id.register_token_mtid_info, "field 'mtIdContent'");
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.register_token_tv_token, "field 'tvToken'", EditText.class);
    target.mtId = Utils.findRequiredViewAsType(source, R.id.register_token_mtid, "field 'mtId'", EditText.class);
    target.mtIdPass = Utils.findRequiredViewAsType(source, R.id.register_token_mtid_pass, "field 'mtIdPass'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.register_token_tv_error, "field 'tvError'", TextView.class);
    target.mtidError = Utils.findRequiredViewAsType(source, R.id.register_token_mtid_error, "field 'mtidError'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target is cleared first, and a second call throws
    // IllegalStateException.
    RegisterTokenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvContent = null;
    target.mtIdContent = null;
    target.tvToken = null;
    target.mtId = null;
    target.mtIdPass = null;
    target.tvError = null;
    target.mtidError = null;
  }
}
