/*
 * Declares the Dagger injector subcomponent for CmsEpgActivity, with its builder; it has no
 * provider methods of its own.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsEpgActivity;

public abstract class CmsEpgActivityModule {
  public interface CmsEpgActivitySubcomponent extends AndroidInjector<CmsEpgActivity> {
    abstract class CmsEpgActivitySubcomponentBuilder extends AndroidInjector.Builder<CmsEpgActivity> {
    }
  }
}
