package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsInfoFragment;

/**
 * Registers the subcomponent that injects CmsInfoFragment; the empty Builder relies entirely on
 * AndroidInjector.Builder.
 */
@Module(subcomponents = CmsInfoFragmentModule.Subcomponent.class)
public abstract class CmsInfoFragmentModule {

	@hu.meldalio.tvgo.injection.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsInfoFragment> {

		@hu.meldalio.tvgo.injection.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsInfoFragment> {
		}
	}
}
