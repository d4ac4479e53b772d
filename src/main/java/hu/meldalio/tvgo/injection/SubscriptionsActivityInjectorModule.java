/*
 * Declares the dagger.android injector for SubscriptionsActivity, with a Factory that seeds the
 * activity instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.SubscriptionsActivity;

public abstract class SubscriptionsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<SubscriptionsActivity> {
        abstract class Factory extends AndroidInjector.Builder<SubscriptionsActivity> {
        }
    }
}
