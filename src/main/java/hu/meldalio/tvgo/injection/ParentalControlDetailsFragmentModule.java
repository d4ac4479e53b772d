/*
 * Nested Subcomponent extends AndroidInjector for ParentalControlDetailsFragment, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ParentalControlDetailsFragment;

public abstract class ParentalControlDetailsFragmentModule {

    public interface Subcomponent extends AndroidInjector<ParentalControlDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<ParentalControlDetailsFragment> { }
    }

}
