package hu.meldalio.tvgo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

/**
 * Connects RegisterFinishedFragment to its layout: it stores the required header and FAQ text
 * views in the fragment, and unbind clears them and fails on a second call.
 */
public class RegisterFinishedFragment_ViewBinding implements Unbinder {
  private RegisterFinishedFragment target;

  public RegisterFinishedFragment_ViewBinding(RegisterFinishedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, and the field name is given
    // in the error.
    target.header = Utils.findRequiredViewAsType(source, R.id.register_finished_header, "field 'header'", Header.class);
    target.faqText = Utils.findRequiredViewAsType(source, R.id.register_finished_faq_text, "field 'faqText'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.faqText = null;
  }
}
