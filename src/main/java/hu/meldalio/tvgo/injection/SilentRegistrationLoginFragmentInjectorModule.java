/*
 * Declares the dagger.android injector for SilentRegistrationLoginFragment, with a Factory that
 * seeds the fragment instance before building the injector.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.SilentRegistrationLoginFragment;

public abstract class SilentRegistrationLoginFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<SilentRegistrationLoginFragment> {
        abstract class Factory extends AndroidInjector.Builder<SilentRegistrationLoginFragment> {
        }
    }
}
