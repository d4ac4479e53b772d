/*
 * Dagger module that declares a subcomponent injecting CmsEpisodeDetailsFragment, whose builder
 * extends AndroidInjector.Builder so the fragment instance is bound and its members injected.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsFragment;

@Module(subcomponents = CmsEpisodeDetailsFragmentModule.Subcomponent.class)
public abstract class CmsEpisodeDetailsFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsEpisodeDetailsFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsEpisodeDetailsFragment> {
		}
	}
}
