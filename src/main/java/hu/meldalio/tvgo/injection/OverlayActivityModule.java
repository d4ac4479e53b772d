/*
 * Nested Subcomponent extends AndroidInjector for OverlayActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.OverlayActivity;

public abstract class OverlayActivityModule {

    public interface Subcomponent extends AndroidInjector<OverlayActivity> {
        abstract class Builder extends AndroidInjector.Builder<OverlayActivity> { }
    }
}
