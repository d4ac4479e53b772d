/*
 * Assigns seven collaborators to a SubscriptionsFragment's fields, one static setter each. The
 * method names do not match the fields or types they set: for example, injectSubscriptionsProducts
 * fills resultHandler and injectSubscriptionsOffers fills orderPresenter. When wiring a
 * dependency, pick the setter by the field it assigns, not by its name.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.ActionResponseHandler;
import hu.meldalio.tvgo.api.account.BaseResponseAckCallback;
import hu.meldalio.tvgo.api.account.BaseResponseCallback;
import hu.meldalio.tvgo.api.account.BaseResponseHandler;
import hu.meldalio.tvgo.api.account.PackagesHandler;
import hu.meldalio.tvgo.api.repository.PackagesViewModel;
import hu.meldalio.tvgo.util.LocationUpdater;

/**
 * {@link SubscriptionsFragment} dependencies injector.
 */
public final class SubscriptionsFragmentInjector {

    /**
     * Sets resultHandler, which has type BaseResponseCallback, even though the method is named
     * "Products".
     */
    public static void injectSubscriptionsProducts(SubscriptionsFragment fragment,
                                                   BaseResponseCallback response) {
        fragment.resultHandler = response;
    }

    /**
     * The BaseResponseAckCallback ends up in orderPresenter.
     */
    public static void injectSubscriptionsOffers(SubscriptionsFragment fragment,
                                                 BaseResponseAckCallback order) {
        fragment.orderPresenter = order;
    }

    /**
     * The BaseResponseHandler goes into rentalPresenter, not into a field named after packages.
     */
    public static void injectSubscriptionsPackages(SubscriptionsFragment fragment,
                                                   BaseResponseHandler rental) {
        fragment.rentalPresenter = rental;
    }

    /**
     * The ActionResponseHandler is stored as profilePresenter.
     */
    public static void injectSubscriptionsSettings(SubscriptionsFragment fragment,
                                                   ActionResponseHandler profile) {
        fragment.profilePresenter = profile;
    }

    /**
     * The PackagesHandler is stored as packagePresenter, although the method is named "Purchases".
     */
    public static void injectSubscriptionsPurchases(SubscriptionsFragment fragment,
                                                    PackagesHandler packages) {
        fragment.packagePresenter = packages;
    }

    /**
     * The PackagesViewModel is stored in subscriptionService.
     */
    public static void injectSubscriptionsApi(SubscriptionsFragment fragment,
                                              PackagesViewModel subscriptions) {
        fragment.subscriptionService = subscriptions;
    }

    public static void injectSubscriptionsLocation(SubscriptionsFragment fragment,
                                                   LocationUpdater locationUpdater) {
        fragment.locationUpdater = locationUpdater;
    }


}
