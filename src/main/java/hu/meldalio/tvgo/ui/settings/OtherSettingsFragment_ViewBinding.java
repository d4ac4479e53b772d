/*
 * Binds OtherSettingsFragment's hardware-decoding checkbox by id and nulls it again on unbind.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class OtherSettingsFragment_ViewBinding implements Unbinder {
    private OtherSettingsFragment target;

    public OtherSettingsFragment_ViewBinding(OtherSettingsFragment target, View source) {
        this.target = target;

        target.chbHwDecoding = Utils.findRequiredViewAsType(source, R.id.otherSettingsHwDecoding, "field 'chbHwDecoding'", CheckBox.class);
    }

  @Override
  public void unbind() {
    OtherSettingsFragment target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chbHwDecoding = null;
  }
}
