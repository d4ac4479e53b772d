/*
 * Nested Subcomponent extends AndroidInjector for PageNotFoundActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.PageNotFoundActivity;

public abstract class PageNotFoundActivityModule {

    public interface Subcomponent extends AndroidInjector<PageNotFoundActivity> {
        abstract class Builder extends AndroidInjector.Builder<PageNotFoundActivity> { }
    }
}
