/*
 * Declares the Dagger Android injector subcomponent and builder that inject dependencies into
 * CmsBasePageFragment instances.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public abstract class CmsPageModule {
    public interface CmsPageSubcomponent
    extends AndroidInjector<CmsBasePageFragment> {
        public static abstract class CmsPageSubcomponentBuilder
        extends AndroidInjector.Builder<CmsBasePageFragment> {
        }
    }
}
