/*
 * Declares the dagger.android injector for ResendRegTokenFragment, with a Factory that seeds the
 * fragment before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.ResendRegTokenFragment;

public abstract class ResendRegTokenFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<ResendRegTokenFragment> {
        abstract class Factory extends AndroidInjector.Builder<ResendRegTokenFragment> {
        }
    }
}
