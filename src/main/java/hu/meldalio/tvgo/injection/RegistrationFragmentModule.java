/*
 * Nested Subcomponent extends AndroidInjector for RegistrationFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.RegistrationFragment;

public abstract class RegistrationFragmentModule {

    public interface Subcomponent extends AndroidInjector<RegistrationFragment> {
        abstract class Builder extends AndroidInjector.Builder<RegistrationFragment> { }
    }

}
