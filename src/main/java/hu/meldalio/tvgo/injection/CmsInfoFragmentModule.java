/*
 * Dagger module declaring the subcomponent that injects CmsInfoFragment, built by an
 * AndroidInjector.Builder taking the fragment.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsInfoFragment;

@Module(subcomponents = CmsInfoFragmentModule.Subcomponent.class)
public abstract class CmsInfoFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsInfoFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsInfoFragment> {
		}
	}
}
