/*
 * Connects the annotated view fields of RegisteredDevicesFragment to views found by id in an
 * inflated layout, and clears them again on unbind. Every lookup requires its view to exist, and
 * the typed lookups also require it to be of the given class.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.Header;

public class RegisteredDevicesFragment_ViewBinding implements Unbinder {
  private RegisteredDevicesFragment target;

  /**
   * The quoted field names appear in the exception message when a required view is missing or has
   * the wrong type.
   */
  public RegisteredDevicesFragment_ViewBinding(RegisteredDevicesFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.registeredDevicesHeader, "field 'header'", Header.class);
    target.mainBeforeButtonText = Utils.findRequiredViewAsType(source, R.id.registeredDevicesMainBeforeButtonText, "field 'mainBeforeButtonText'", TextView.class);
    target.registeredDevicesProgress = Utils.findRequiredViewAsType(source, R.id.registeredDevicesProgress, "field 'registeredDevicesProgress'", ErrorHandlerProgressBar.class);
    target.registeredDevicesLayout = Utils.findRequiredView(source, R.id.registeredDevicesLayout, "field 'registeredDevicesLayout'");
    target.registeredDevicesDeleteLayout = Utils.findRequiredViewAsType(source, R.id.registeredDevicesDeleteLayout, "field 'registeredDevicesDeleteLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind can run only once; it clears the target before the fields, and a repeated call throws
    // IllegalStateException.
    RegisteredDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mainBeforeButtonText = null;
    target.registeredDevicesProgress = null;
    target.registeredDevicesLayout = null;
    target.registeredDevicesDeleteLayout = null;
  }
}
