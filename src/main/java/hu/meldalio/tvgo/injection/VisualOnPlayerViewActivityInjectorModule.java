/*
 * Declares the dagger.android injector for VisualOnPlayerViewActivity, with a Factory that seeds
 * the activity instance before building it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;

public abstract class VisualOnPlayerViewActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<VisualOnPlayerViewActivity> {
        abstract class Factory extends AndroidInjector.Builder<VisualOnPlayerViewActivity> {
        }
    }
}
