/*
 * Dagger module registering the injection subcomponent for CmsItemListPageActivityLand; its
 * AndroidInjector.Builder binds the activity instance and then injects its members.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.land.cms.CmsItemListPageActivityLand;

@Module(subcomponents = CmsItemListPageActivityLandModule.Subcomponent.class)
public abstract class CmsItemListPageActivityLandModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsItemListPageActivityLand> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsItemListPageActivityLand> {
		}
	}
}
