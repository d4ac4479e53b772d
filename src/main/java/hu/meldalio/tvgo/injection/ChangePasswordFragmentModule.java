/*
 * Nested Subcomponent extends AndroidInjector for ChangePasswordFragment, with an abstract
 * AndroidInjector.Builder for it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ChangePasswordFragment;

public abstract class ChangePasswordFragmentModule {

    public interface Subcomponent extends AndroidInjector<ChangePasswordFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChangePasswordFragment> { }
    }

}
