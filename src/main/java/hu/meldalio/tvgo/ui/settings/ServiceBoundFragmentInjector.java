/*
 * Static setters that fill ServiceBoundFragment's payment-mode handler and its PaymentModeApi
 * field, paymentModeRepository, from outside the class; values are stored as given, null included.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.PaymentModeHandler;
import hu.meldalio.tvgo.api.repository.PaymentModeApi;

public final class ServiceBoundFragmentInjector {
    public static void setBoundHandler(ServiceBoundFragment instance, PaymentModeHandler handler) {
        instance.paymentModeHandler = handler;
    }

    public static void setBoundPresenter(ServiceBoundFragment instance, PaymentModeApi presenter) {
        instance.paymentModeRepository = presenter;
    }
}
