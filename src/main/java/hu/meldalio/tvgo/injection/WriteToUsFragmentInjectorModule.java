/*
 * Declares the dagger.android injector for WriteToUsFragment, with a Factory that seeds the
 * fragment before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.WriteToUsFragment;

public abstract class WriteToUsFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<WriteToUsFragment> {
        abstract class Factory extends AndroidInjector.Builder<WriteToUsFragment> {
        }
    }
}
