/*
 * Nested Subcomponent extends AndroidInjector for PermissionsFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.PermissionsFragment;

public abstract class PermissionsFragmentModule {

    public interface Subcomponent extends AndroidInjector<PermissionsFragment> {
        abstract class Builder extends AndroidInjector.Builder<PermissionsFragment> { }
    }

}
