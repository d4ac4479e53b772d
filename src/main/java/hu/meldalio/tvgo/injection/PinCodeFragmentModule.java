/*
 * Nested Subcomponent extends AndroidInjector for PinCodeFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.PinCodeFragment;

public abstract class PinCodeFragmentModule {

    public interface Subcomponent extends AndroidInjector<PinCodeFragment> {
        abstract class Builder extends AndroidInjector.Builder<PinCodeFragment> { }
    }

}
