package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;

import hu.meldalio.tvgo.ui.ParentalControlBaseFragment;

abstract public class PinAwareFragment extends ParentalControlBaseFragment {

    /**
     * Returns false when getArguments() is null or "hasPin" is absent or false.
     */
    protected boolean hasPinArgument() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("hasPin");
    }
}
