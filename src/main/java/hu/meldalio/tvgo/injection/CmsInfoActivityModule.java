/*
 * Dagger module registering a subcomponent that injects CmsInfoActivity, built by an
 * AndroidInjector.Builder taking the activity.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsInfoActivity;

@Module(subcomponents = CmsInfoActivityModule.Subcomponent.class)
public abstract class CmsInfoActivityModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsInfoActivity> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsInfoActivity> {
		}
	}
}
