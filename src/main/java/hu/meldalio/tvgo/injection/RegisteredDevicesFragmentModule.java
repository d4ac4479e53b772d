/*
 * Nested Subcomponent extends AndroidInjector for RegisteredDevicesFragment, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragment;

public abstract class RegisteredDevicesFragmentModule {

    public interface Subcomponent extends AndroidInjector<RegisteredDevicesFragment> {
        abstract class Builder extends AndroidInjector.Builder<RegisteredDevicesFragment> { }
    }

}
