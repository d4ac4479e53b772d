/*
 * Declares a Dagger module whose only job is to register one subcomponent, so dagger.android can
 * build an injector for the favorite fragment.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;

/**
 * Its subcomponent injects CmsFavoriteFragment; the empty Builder
 * inherits AndroidInjector.Builder.
 */
@Module(subcomponents = CmsFavoriteFragmentModule.Subcomponent.class)
public abstract class CmsFavoriteFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsFavoriteFragment> {

		/**
		 * The annotation lets Dagger generate this builder; seedInstance and build come from the
		 * inherited base class.
		 */
		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsFavoriteFragment> {
		}
	}
}
