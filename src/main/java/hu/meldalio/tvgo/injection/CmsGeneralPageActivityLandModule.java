/*
 * Dagger module registering the injection subcomponent for CmsGeneralPageActivityLand; the nested
 * AndroidInjector.Builder binds the activity instance before its members are injected.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.land.cms.CmsGeneralPageActivityLand;

@Module(subcomponents = CmsGeneralPageActivityLandModule.Subcomponent.class)
public abstract class CmsGeneralPageActivityLandModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsGeneralPageActivityLand> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsGeneralPageActivityLand> {
		}
	}
}
