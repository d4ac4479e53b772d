/*
 * Dagger module that declares the subcomponent used to inject CmsGeneralPageActivity, with an
 * AndroidInjector.Builder that takes the activity and injects its members.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsGeneralPageActivity;

@Module(subcomponents = CmsGeneralPageActivityModule.Subcomponent.class)
public abstract class CmsGeneralPageActivityModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsGeneralPageActivity> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsGeneralPageActivity> {
		}
	}
}
