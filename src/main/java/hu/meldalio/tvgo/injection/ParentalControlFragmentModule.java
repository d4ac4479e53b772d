/*
 * Nested Subcomponent extends AndroidInjector for ParentalControlFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ParentalControlFragment;

public abstract class ParentalControlFragmentModule {

    public interface Subcomponent extends AndroidInjector<ParentalControlFragment> {
        abstract class Builder extends AndroidInjector.Builder<ParentalControlFragment> { }
    }

}
