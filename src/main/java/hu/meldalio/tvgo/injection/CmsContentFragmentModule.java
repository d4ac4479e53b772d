/*
 * Nested Subcomponent extends AndroidInjector for MyContentsCmsFragment, with an abstract
 * AndroidInjector.Builder.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.MyContentsCmsFragment;

public abstract class CmsContentFragmentModule {

    public interface Subcomponent extends AndroidInjector<MyContentsCmsFragment> {
        abstract class Builder extends AndroidInjector.Builder<MyContentsCmsFragment> { }
    }

}
