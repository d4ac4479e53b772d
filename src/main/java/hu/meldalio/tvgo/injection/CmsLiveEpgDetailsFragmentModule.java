/*
 * Registers a single subcomponent with Dagger so that dagger.android can create an injector for
 * the live EPG details fragment.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsLiveEpgDetailsFragment;

/**
 * Its subcomponent injects CmsLiveEpgDetailsFragment; the empty Builder
 * inherits AndroidInjector.Builder.
 */
@Module(subcomponents = CmsLiveEpgDetailsFragmentModule.Subcomponent.class)
public abstract class CmsLiveEpgDetailsFragmentModule {

	/**
	 * No modules are listed here, so the subcomponent sees its parent's bindings plus the seeded
	 * fragment.
	 */
	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsLiveEpgDetailsFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsLiveEpgDetailsFragment> {
		}
	}
}
