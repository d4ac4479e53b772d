package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;

/**
 * Despite the module name, its subcomponent injects CmsFavoriteFragment; the empty Builder
 * inherits AndroidInjector.Builder.
 */
@Module(subcomponents = CmsHelperFragmentModule.Subcomponent.class)
public abstract class CmsHelperFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsFavoriteFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsFavoriteFragment> {
		}
	}
}
