/*
 * Dagger module declaring the subcomponent used to inject CmsItemListPageFragment, whose
 * AndroidInjector.Builder binds the fragment before injecting its members.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageFragment;

@Module(subcomponents = CmsItemListPageFragmentModule.Subcomponent.class)
public abstract class CmsItemListPageFragmentModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsItemListPageFragment> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsItemListPageFragment> {
		}
	}
}
