/*
 * Static setters that assign the five package-private dependencies of ServiceBindFragment: two
 * service-list handlers, a mode handler and two view models. Method names don't match the fields
 * they set: setHandler fills mtidBindHandler, setCallback fills tokenBindHandler, setListener
 * fills contractBindHandler, setPresenter fills serviceBindRepository and setController fills
 * userSessionRepository.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.api.account.ServiceListByMtidHandler;
import hu.meldalio.tvgo.api.account.ServiceListByTokenHandler;
import hu.meldalio.tvgo.api.account.SetModeOttHandler;
import hu.meldalio.tvgo.api.repository.ServiceListViewModel;
import hu.meldalio.tvgo.api.repository.SetModeOttViewModel;

public final class ServiceBindFragmentInjector {
    public static void setHandler(ServiceBindFragment instance, ServiceListByMtidHandler handler) {
        instance.mtidBindHandler = handler;
    }

    public static void setCallback(ServiceBindFragment instance, ServiceListByTokenHandler callback) {
        instance.tokenBindHandler = callback;
    }

    public static void setListener(ServiceBindFragment instance, SetModeOttHandler listener) {
        instance.contractBindHandler = listener;
    }

    public static void setPresenter(ServiceBindFragment instance, ServiceListViewModel presenter) {
        instance.serviceBindRepository = presenter;
    }

    public static void setController(ServiceBindFragment instance, SetModeOttViewModel controller) {
        instance.userSessionRepository = controller;
    }
}
