/*
 * Nested Subcomponent extends AndroidInjector for CmsMainCategoryActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsMainCategoryActivity;

public abstract class CmsMainCategoryActivityModule {
    public interface Subcomponent extends AndroidInjector<CmsMainCategoryActivity> {
        abstract class Builder extends AndroidInjector.Builder<CmsMainCategoryActivity> { }
    }
}
