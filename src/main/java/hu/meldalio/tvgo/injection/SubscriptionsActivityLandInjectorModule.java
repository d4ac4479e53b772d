/*
 * Declares the dagger.android injector for SubscriptionsActivityLand, with a Factory that seeds
 * the activity instance before building it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.SubscriptionsActivityLand;

public abstract class SubscriptionsActivityLandInjectorModule {

    public interface Subcomponent extends AndroidInjector <SubscriptionsActivityLand> {
        abstract class Factory extends AndroidInjector.Builder<SubscriptionsActivityLand> { }
    }
}
