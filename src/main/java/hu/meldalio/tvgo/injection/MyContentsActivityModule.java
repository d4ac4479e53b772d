/*
 * Nested Subcomponent extends AndroidInjector for MyContentsActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.MyContentsActivity;

public abstract class MyContentsActivityModule {

    public interface Subcomponent extends AndroidInjector<MyContentsActivity> {
        abstract class Builder extends AndroidInjector.Builder<MyContentsActivity> { }
    }

}
