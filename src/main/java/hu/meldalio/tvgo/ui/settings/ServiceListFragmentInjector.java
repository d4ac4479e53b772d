/*
 * Static setters for ServiceListFragment's two dependencies, with crossed names: the
 * PairingHandler goes into pairingPresenter and the PairingApi goes into paymentService.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.PairingHandler;
import hu.meldalio.tvgo.api.repository.PairingApi;

public final class ServiceListFragmentInjector {
    public static void setListHandler(ServiceListFragment instance, PairingHandler handler) {
        instance.pairingPresenter = handler;
    }

    public static void setListPresenter(ServiceListFragment instance, PairingApi presenter) {
        instance.paymentService = presenter;
    }
}
