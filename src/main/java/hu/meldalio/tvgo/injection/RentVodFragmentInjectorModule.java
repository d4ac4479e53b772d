/*
 * Declares the dagger.android injector for RentVodFragment, with a Factory that seeds the fragment
 * before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.RentVodFragment;

public abstract class RentVodFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<RentVodFragment> {
        abstract class Factory extends AndroidInjector.Builder<RentVodFragment> {
        }
    }
}
