/*
 * Nested Subcomponent extends AndroidInjector for MyContentsFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.MyContentsFragment;

public abstract class MyContentsFragmentModule {

    public interface Subcomponent extends AndroidInjector<MyContentsFragment> {
        abstract class Builder extends AndroidInjector.Builder<MyContentsFragment> { }
    }
}
