package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageActivity;

/**
 * Registers the subcomponent that injects CmsItemListPageActivity; Builder stays empty because
 * AndroidInjector.Builder declares what is needed.
 */
@Module(subcomponents = CmsItemListPageActivityModule.Subcomponent.class)
public abstract class CmsItemListPageActivityModule {

	@hu.meldalio.tvgo.injection.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsItemListPageActivity> {

		@hu.meldalio.tvgo.injection.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsItemListPageActivity> {
		}
	}
}
