/*
 * Nested Subcomponent extends AndroidInjector for ForgottenPassFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.ForgottenPassFragment;

public abstract class ForgottenPassFragmentModule {

    public interface Subcomponent extends AndroidInjector<ForgottenPassFragment> {
        abstract class Builder extends AndroidInjector.Builder<ForgottenPassFragment> { }
    }

}
