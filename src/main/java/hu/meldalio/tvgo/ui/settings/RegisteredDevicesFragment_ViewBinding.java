/*
 * Looks up RegisteredDevicesFragment's two views by id and nulls them again on unbind; there are
 * no click listeners. Each lookup is required, so an absent view, or one of another type, fails at
 * bind time. unbind may run once, and a second call throws because target is cleared the first
 * time.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class RegisteredDevicesFragment_ViewBinding implements Unbinder {
    private RegisteredDevicesFragment target;


    public RegisteredDevicesFragment_ViewBinding(final RegisteredDevicesFragment target, View source) {
        this.target = target;

        target.registeredDevicesInfo = Utils.findRequiredViewAsType(source, R.id.registeredDevicesInfo, "field 'registeredDevicesInfo'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegisteredDevicesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.registeredDevicesInfo = null;
        target.mainLayout = null;

    }
}
