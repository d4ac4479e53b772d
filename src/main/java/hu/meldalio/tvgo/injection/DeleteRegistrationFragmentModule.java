/*
 * Nested Subcomponent extends AndroidInjector for DeleteRegistrationFragment, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.DeleteRegistrationFragment;

public abstract class DeleteRegistrationFragmentModule {

    public interface Subcomponent extends AndroidInjector<DeleteRegistrationFragment> {
        abstract class Builder extends AndroidInjector.Builder<DeleteRegistrationFragment> { }
    }

}
