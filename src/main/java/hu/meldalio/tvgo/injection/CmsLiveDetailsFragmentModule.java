/*
 * Dagger module declaring a subcomponent that injects CmsLiveDetailsFragment, created through an
 * AndroidInjector.Builder bound to the fragment instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsFragment;

@Module(subcomponents = CmsLiveDetailsFragmentModule.Subcomponent.class)
public abstract class CmsLiveDetailsFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsLiveDetailsFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsLiveDetailsFragment> {
		}
	}
}
