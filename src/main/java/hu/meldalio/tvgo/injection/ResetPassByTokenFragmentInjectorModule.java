/*
 * Declares the dagger.android injector for ResetPassByTokenFragment, with a Factory that seeds the
 * fragment instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.ResetPassByTokenFragment;

public abstract class ResetPassByTokenFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<ResetPassByTokenFragment> {
        abstract class Factory extends AndroidInjector.Builder<ResetPassByTokenFragment> {
        }
    }
}
