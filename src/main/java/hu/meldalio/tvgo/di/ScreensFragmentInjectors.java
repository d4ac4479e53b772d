/*
 * Binds two fragment injectors. The subscriptions fragment gets five response handlers, an
 * account-API view model and a location updater. The write-to-us fragment gets a callback and its
 * API. Unlike the activity injectors, neither one runs a shared base injection chain first.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.ActionResponseHandler;
import hu.meldalio.tvgo.api.account.BaseResponseAckCallback;
import hu.meldalio.tvgo.api.account.BaseResponseCallback;
import hu.meldalio.tvgo.api.account.BaseResponseHandler;
import hu.meldalio.tvgo.api.account.PackagesHandler;
import hu.meldalio.tvgo.api.account.WriteToUsCallback;
import hu.meldalio.tvgo.injection.WriteToUsApiFactory;
import hu.meldalio.tvgo.injection.SubscriptionsFragmentInjectorModule;
import hu.meldalio.tvgo.injection.SubscriptionsViewModelFactory;
import hu.meldalio.tvgo.injection.WriteToUsFragmentInjectorModule;
import hu.meldalio.tvgo.ui.SubscriptionsFragment;
import hu.meldalio.tvgo.ui.SubscriptionsFragmentInjector;
import hu.meldalio.tvgo.ui.WriteToUsFragment;
import hu.meldalio.tvgo.ui.WriteToUsFragmentInjector;
import hu.meldalio.tvgo.util.LocationUpdater;

/**
 * The subcomponents of the subscriptions and write-to-us fragments: their handlers (with the
 * fragment as their listener) and view models.
 */
final class ScreensFragmentInjectors {
    private ScreensFragmentInjectors() {
    }

    static void register(OTTClientApplicationSubcomponentImpl c) {
        // The cast types the lambda as the module's subcomponent interface before bind receives
        // it. All five handlers are constructed with the fragment and created anew on every
        // injection, so a recreated fragment gets fresh handlers.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, SubscriptionsFragment.class, (SubscriptionsFragmentInjectorModule.Subcomponent) f -> {
            SubscriptionsFragmentInjector.injectSubscriptionsProducts(f, new BaseResponseCallback(f));
            SubscriptionsFragmentInjector.injectSubscriptionsOffers(f, new BaseResponseAckCallback(f));
            SubscriptionsFragmentInjector.injectSubscriptionsPackages(f, new BaseResponseHandler(f));
            SubscriptionsFragmentInjector.injectSubscriptionsSettings(f, new ActionResponseHandler(f));
            SubscriptionsFragmentInjector.injectSubscriptionsPurchases(f, new PackagesHandler(f));
            // The view model is obtained for this fragment, and a newly provided account API chain
            // is passed to it on each injection.
            SubscriptionsFragmentInjector.injectSubscriptionsApi(f, SubscriptionsViewModelFactory.provideViewModel(f, c.provideAccountApi()));
            // The location updater is built around the fragment, the same way the splash activity
            // builds its own updater around the activity.
            SubscriptionsFragmentInjector.injectSubscriptionsLocation(f, new LocationUpdater(f));
        });
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, WriteToUsFragment.class, (WriteToUsFragmentInjectorModule.Subcomponent) f -> {
            WriteToUsFragmentInjector.injectWriteToUsApi(f, new WriteToUsCallback(f));
            // Each injection builds a new account API chain for the write-to-us API, and the
            // fragment is passed along with it.
            WriteToUsFragmentInjector.injectWriteToUsRepository(f, WriteToUsApiFactory.provideWriteToUsApi(f, c.provideAccountApi()));
        });
    }
}
