/*
 * Nested Subcomponent extends AndroidInjector for ConfirmRegistrationFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.ConfirmRegistrationFragment;

public abstract class ConfirmRegistrationFragmentModule {

    public interface Subcomponent extends AndroidInjector<ConfirmRegistrationFragment> {
        abstract class Builder extends AndroidInjector.Builder<ConfirmRegistrationFragment> { }
    }

}
