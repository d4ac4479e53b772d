/*
 * Declares the members injector for CmsEpgActivityLand, a subcomponent interface whose nested
 * builder extends AndroidInjector.Builder; the module holds no providers.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgActivityLand;

public abstract class CmsEpgActivityLandModule {

  /**
   * Injector for {@link CmsEpgActivityLand}.
   */
  public interface CmsEpgActivityLandSubcomponent extends AndroidInjector<CmsEpgActivityLand> {
    abstract class CmsEpgActivityLandSubcomponentBuilder extends AndroidInjector.Builder<CmsEpgActivityLand> {
    }
  }
}
