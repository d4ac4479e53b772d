/*
 * Returns the activity the given LoginFragment is attached to, or null when it is detached.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.LoginFragment;

public abstract class LoginFragmentActivityModule {
    static FragmentActivity provideActivity(LoginFragment host) {
        return host.getActivity();
    }
}
