/*
 * Fills the home screen's injection slots. It builds three injectors that call the shared CMS
 * injection chains and binds each one by exact class into the component's activity or fragment
 * map, where the dispatching injectors look them up when the screens are created.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.injection.HomeScreenActivityLandModule;
import hu.meldalio.tvgo.injection.HomeScreenActivityModule;
import hu.meldalio.tvgo.injection.HomeScreenFragmentModule;
import hu.meldalio.tvgo.ui.HomeScreenActivity;
import hu.meldalio.tvgo.ui.HomeScreenFragment;
import hu.meldalio.tvgo.ui.land.HomeScreenActivityLand;

/**
 * The home screen's subcomponents: its activity (portrait and landscape) and its page fragment.
 */
final class HomeScreenInjectors {
    private HomeScreenInjectors() {
    }

    static void register(OTTClientApplicationSubcomponentImpl component) {
        // The portrait and landscape activities go through the same chain: first the navigator and
        // page loader, then the drawer's logout handler, then the filter view model.
        HomeScreenActivityModule.Subcomponent activity = instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance);
        HomeScreenActivityLandModule.Subcomponent activityLand = instance -> CmsLoaderInjection.injectCmsTitleActivity(component, instance);
        HomeScreenFragmentModule.Subcomponent fragment = instance -> CmsFragmentInjection.injectCmsBasePageFragment(component, instance);
        OTTClientApplicationSubcomponentImpl.bind(component.activities, HomeScreenActivity.class, activity);
        OTTClientApplicationSubcomponentImpl.bind(component.activities, HomeScreenActivityLand.class, activityLand);
        OTTClientApplicationSubcomponentImpl.bind(component.fragments, HomeScreenFragment.class, fragment);
    }
}
