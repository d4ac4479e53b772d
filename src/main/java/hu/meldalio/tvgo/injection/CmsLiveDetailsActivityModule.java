/*
 * Dagger module registering the injection subcomponent for CmsLiveDetailsActivity, built through
 * an AndroidInjector.Builder that binds the activity instance.
 */
package hu.meldalio.tvgo.injection;

import dagger.Module;
import dagger.android.AndroidInjector;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsActivity;

@Module(subcomponents = CmsLiveDetailsActivityModule.Subcomponent.class)
public abstract class CmsLiveDetailsActivityModule {

	@dagger.Subcomponent
	public interface Subcomponent extends AndroidInjector<CmsLiveDetailsActivity> {

		@dagger.Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<CmsLiveDetailsActivity> {
		}
	}
}
