/*
 * Dagger module that registers a subcomponent for CmsEpisodeDetailsActivityLand; its builder
 * extends AndroidInjector.Builder, so the generated code takes the activity instance and injects
 * its members.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.land.cms.CmsEpisodeDetailsActivityLand;

@Module(subcomponents = CmsEpisodeDetailsActivityLandModule.Subcomponent.class)
public abstract class CmsEpisodeDetailsActivityLandModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsEpisodeDetailsActivityLand> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsEpisodeDetailsActivityLand> {
		}
	}
}
