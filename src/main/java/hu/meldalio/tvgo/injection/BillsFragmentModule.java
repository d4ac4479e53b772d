/*
 * Nested Subcomponent extends AndroidInjector for BillsFragment, with an abstract
 * AndroidInjector.Builder.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.BillsFragment;

public abstract class BillsFragmentModule {

    public interface Subcomponent extends AndroidInjector<BillsFragment> {
        abstract class Builder extends AndroidInjector.Builder<BillsFragment> { }
    }

}
