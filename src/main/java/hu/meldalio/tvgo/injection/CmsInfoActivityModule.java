package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsInfoActivity;

/**
 * Registers the subcomponent that injects CmsInfoActivity; the empty Builder relies entirely on
 * AndroidInjector.Builder.
 */
@Module(subcomponents = CmsInfoActivityModule.Subcomponent.class)
public abstract class CmsInfoActivityModule {

	@hu.meldalio.tvgo.injection.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsInfoActivity> {

		@hu.meldalio.tvgo.injection.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsInfoActivity> {
		}
	}
}
