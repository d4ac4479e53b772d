/*
 * Nested Subcomponent extends AndroidInjector for PushHandlerActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.base.PushHandlerActivity;

public abstract class PushHandlerActivityModule {

    public interface Subcomponent extends AndroidInjector<PushHandlerActivity> {
        abstract class Builder extends AndroidInjector.Builder<PushHandlerActivity> { }
    }

}
