/*
 * Dagger module declaring a subcomponent that injects CmsItemListPageActivity, created through an
 * AndroidInjector.Builder bound to the activity instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageActivity;

@Module(subcomponents = CmsItemListPageActivityModule.Subcomponent.class)
public abstract class CmsItemListPageActivityModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsItemListPageActivity> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsItemListPageActivity> {
		}
	}
}
