/*
 * Nested Subcomponent extends AndroidInjector for CmsMainCategoryActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsMainCategoryActivityLand;

public abstract class CmsMainCategoryActivityLandModule {

    public interface Subcomponent extends AndroidInjector<CmsMainCategoryActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<CmsMainCategoryActivityLand> { }
    }

}
