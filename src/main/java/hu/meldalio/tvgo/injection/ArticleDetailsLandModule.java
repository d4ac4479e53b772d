/*
 * Declares the Dagger Android injector subcomponent and builder that the generated graph uses to
 * inject dependencies into CmsArticleDetailsActivityLand.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsArticleDetailsActivityLand;

public abstract class ArticleDetailsLandModule {
    public interface ArticleDetailsLandSubcomponent
    extends AndroidInjector<CmsArticleDetailsActivityLand> {
        public static abstract class ArticleDetailsLandSubcomponentBuilder
        extends AndroidInjector.Builder<CmsArticleDetailsActivityLand> {
        }
    }
}
