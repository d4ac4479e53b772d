/*
 * Connects ParentalControlFragment's view fields to the views in an inflated layout and
 * disconnects them again. The constructor looks up each view by resource id in the given source
 * view and assigns it to the matching field. unbind nulls the same fields so the fragment holds no
 * views after teardown.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class ParentalControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. A null value marks the bindings as already
   * cleared.
   */
  private ParentalControlFragment target;

  public ParentalControlFragment_ViewBinding(ParentalControlFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has an
    // unexpected type. The quoted field name appears in that error.
    target.parentalFilterGroup = Utils.findRequiredViewAsType(source, R.id.parental_control_limit_group, "field 'parentalFilterGroup'", RadioGroup.class);
    target.rbOff = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_off, "field 'rbOff'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_6, "field 'rb6'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_12, "field 'rb12'", RadioButton.class);
    target.rb16 = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_16, "field 'rb16'", RadioButton.class);
    target.rb18 = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_18, "field 'rb18'", RadioButton.class);
    target.rbXXX = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_xxx, "field 'rbXXX'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.parental_control_radio_limit_all, "field 'rbAll'", RadioButton.class);
    target.checkPayments = Utils.findRequiredViewAsType(source, R.id.parental_control_check_payments, "field 'checkPayments'", CheckBox.class);
    target.hideAdultContents = Utils.findRequiredViewAsType(source, R.id.parental_control_hide_adult_content, "field 'hideAdultContents'", CheckBox.class);
    target.pinBox = Utils.findRequiredViewAsType(source, R.id.parental_control_pin_box, "field 'pinBox'", EditText.class);
    target.pinBox2 = Utils.findRequiredViewAsType(source, R.id.parental_control_pin_box_2, "field 'pinBox2'", EditText.class);
    target.oldPinBox = Utils.findRequiredViewAsType(source, R.id.parental_control_old_pin_box, "field 'oldPinBox'", EditText.class);
    target.saveSettingsButton = Utils.findRequiredViewAsType(source, R.id.parental_control_save_settings, "field 'saveSettingsButton'", Button.class);
    target.savePinButton = Utils.findRequiredViewAsType(source, R.id.parental_control_save_pin_button, "field 'savePinButton'", Button.class);
    target.passBoxError = Utils.findRequiredViewAsType(source, R.id.parental_control_pin_box_error, "field 'passBoxError'", TextView.class);
    target.passBox2Error = Utils.findRequiredViewAsType(source, R.id.parental_control_pin_box_error_2, "field 'passBox2Error'", TextView.class);
    target.oldPinBoxError = Utils.findRequiredViewAsType(source, R.id.parental_control_old_pin_box_error, "field 'oldPinBoxError'", TextView.class);
    target.setPinFirstWarn = Utils.findRequiredViewAsType(source, R.id.parental_control_set_pin_first_warn, "field 'setPinFirstWarn'", TextView.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.filterLayoutCover = Utils.findRequiredView(source, R.id.parental_control_filter_cover, "field 'filterLayoutCover'");
    target.header = Utils.findRequiredViewAsType(source, R.id.parental_control_header, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    ParentalControlFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call
    // fails at the check above.
    this.target = null;

    target.parentalFilterGroup = null;
    target.rbOff = null;
    target.rb6 = null;
    target.rb12 = null;
    target.rb16 = null;
    target.rb18 = null;
    target.rbXXX = null;
    target.rbAll = null;
    target.checkPayments = null;
    target.hideAdultContents = null;
    target.pinBox = null;
    target.pinBox2 = null;
    target.oldPinBox = null;
    target.saveSettingsButton = null;
    target.savePinButton = null;
    target.passBoxError = null;
    target.passBox2Error = null;
    target.oldPinBoxError = null;
    target.setPinFirstWarn = null;
    target.filterLayoutCover = null;
    target.header = null;
  }
}
