/*
 * Dagger module that declares the injection subcomponent for CmsEpisodeDetailsActivity, built
 * through an AndroidInjector.Builder that receives the activity and fills its injected members.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsActivity;

@Module(subcomponents = CmsEpisodeDetailsActivityModule.Subcomponent.class)
public abstract class CmsEpisodeDetailsActivityModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsEpisodeDetailsActivity> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsEpisodeDetailsActivity> {
		}
	}
}
