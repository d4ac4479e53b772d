/*
 * Declares the dagger.android injector for SplashActivity, with a Factory that seeds the activity
 * before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.base.SplashActivity;

public abstract class SplashActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<SplashActivity> {
        abstract class Factory extends AndroidInjector.Builder<SplashActivity> {
        }
    }

}
