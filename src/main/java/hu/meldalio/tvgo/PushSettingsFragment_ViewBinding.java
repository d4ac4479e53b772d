/*
 * Connects PushSettingsFragment to its layout. The constructor looks up five required views by id,
 * casts them and stores them in the fragment's fields. It also wires the hwDecoderText view to
 * onHwDecoderTextClicked through a debouncing listener. unbind clears the fields and the listener
 * and may be called only once.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class PushSettingsFragment_ViewBinding implements Unbinder {
  private PushSettingsFragment target;

  private View viewHwDecoderText;

  public PushSettingsFragment_ViewBinding(final PushSettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, and the label string
    // names the field in that error.
    target.newsLetterCheckCompound = Utils.findRequiredViewAsType(source, R.id.notificationCheckBox, "field 'newsLetterCheckCompound'", CompoundButton.class);
    target.rentCheckCompound = Utils.findRequiredViewAsType(source, R.id.pushSettingsRentFinish, "field 'rentCheckCompound'", CompoundButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.pushSettingsHeader, "field 'header'", Header.class);
    target.hasRecoCompound = Utils.findRequiredViewAsType(source, R.id.hasRecoCheckBox, "field 'hasRecoCompound'", CompoundButton.class);
    target.hwDecoderCheckBox = Utils.findRequiredViewAsType(source, R.id.hwDecoderCheckBox, "field 'hwDecoderCheckBox'", CompoundButton.class);
    viewHwDecoderText = Utils.findRequiredView(source, R.id.hwDecoderText, "method 'onHwDecoderTextClicked'");
    // The debouncing listener ignores clicks that come too soon after the previous one, so a
    // double tap toggles the decoder box only once.
    viewHwDecoderText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHwDecoderTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PushSettingsFragment target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsLetterCheckCompound = null;
    target.rentCheckCompound = null;
    target.header = null;
    target.hasRecoCompound = null;
    target.hwDecoderCheckBox = null;

    // Detaching the listener drops its reference to the fragment before the view reference is
    // cleared.
    viewHwDecoderText.setOnClickListener(null);
    viewHwDecoderText = null;
  }
}
