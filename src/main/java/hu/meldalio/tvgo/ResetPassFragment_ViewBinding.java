/*
 * Binds the reset fragment's annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup is required and typed, so a missing view or one of
 * the wrong type fails at bind time.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResetPassFragment_ViewBinding implements Unbinder {
  private ResetPassFragment target;

  public ResetPassFragment_ViewBinding(ResetPassFragment target, View source) {
    this.target = target;

    target.finishButton = Utils.findRequiredViewAsType(source, R.id.reset_pass_finish_button, "field 'finishButton'", Button.class);
    target.passBox = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box, "field 'passBox'", EditText.class);
    target.passError = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_box_error, "field 'passError'", TextView.class);
    target.passHint = Utils.findRequiredViewAsType(source, R.id.pass_add_pass_info, "field 'passHint'", TextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.reset_pass_result_text, "field 'resultText'", TextView.class);
    // inputLayout is kept as a plain View, so only a presence check applies.
    target.inputLayout = Utils.findRequiredView(source, R.id.reset_pass_input_layout, "field 'inputLayout'");
  }

  @Override
  public void unbind() {
    ResetPassFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishButton = null;
    target.passBox = null;
    target.passError = null;
    target.passHint = null;
    target.resultText = null;
    target.inputLayout = null;
  }
}
