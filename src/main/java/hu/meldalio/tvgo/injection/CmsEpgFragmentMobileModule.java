/*
 * Declares the members injector for CmsEpgFragmentMobile, a subcomponent interface whose nested
 * builder extends AndroidInjector.Builder; the module holds no providers.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentMobile;

public abstract class CmsEpgFragmentMobileModule {

  /**
   * Injector for {@link CmsEpgFragmentMobile}.
   */
  public interface CmsEpgFragmentMobileSubcomponent extends AndroidInjector<CmsEpgFragmentMobile> {
    abstract class CmsEpgFragmentMobileSubcomponentBuilder extends AndroidInjector.Builder<CmsEpgFragmentMobile> {
    }
  }
}
