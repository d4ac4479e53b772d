/*
 * Declares the dagger.android injector for SubscriptionsFragment, with a Factory that seeds the
 * fragment instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.SubscriptionsFragment;

public abstract class SubscriptionsFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<SubscriptionsFragment> {
        abstract class Factory extends AndroidInjector.Builder<SubscriptionsFragment> {
        }
    }

}
