/*
 * Nested Subcomponent extends AndroidInjector for LoginFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.LoginFragment;

public abstract class LoginFragmentModule {

    public interface Subcomponent extends AndroidInjector<LoginFragment> {
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> { }
    }

}
