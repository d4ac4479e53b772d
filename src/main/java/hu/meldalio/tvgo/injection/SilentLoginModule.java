/*
 * Returns the activity the given fragment is attached to, or null when it is not attached.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.SilentRegistrationLoginFragment;

public abstract class SilentLoginModule {
    static FragmentActivity provideSilentLoginActivity(SilentRegistrationLoginFragment fragment) {
        return fragment.getActivity();
    }
}
