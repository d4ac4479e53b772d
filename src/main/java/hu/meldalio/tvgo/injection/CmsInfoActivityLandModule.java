/*
 * Dagger module declaring the injection subcomponent for CmsInfoActivityLand, created through an
 * AndroidInjector.Builder bound to the activity instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.land.cms.CmsInfoActivityLand;

@Module(subcomponents = CmsInfoActivityLandModule.Subcomponent.class)
public abstract class CmsInfoActivityLandModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsInfoActivityLand> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsInfoActivityLand> {
		}
	}
}
