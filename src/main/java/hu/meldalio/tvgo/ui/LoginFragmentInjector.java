/*
 * Static setters that fill the five package-private collaborator fields of AbstractLoginFragment,
 * so any subclass instance is wired the same way. Each setter only assigns, replacing an earlier
 * value. The fragment's callbacks use these fields without null checks, so every field a flow
 * touches must be set before that flow starts.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.util.LocationUpdater;

public final class LoginFragmentInjector {
    public static void setPresenter(AbstractLoginFragment loginFragment, LoginHandler loginHandler) {
        loginFragment.presenter = loginHandler;
    }

    public static void setRecoHandler(AbstractLoginFragment loginFragment, RecoSettingsHandler recoSettingsHandler) {
        loginFragment.recoHandler = recoSettingsHandler;
    }

    public static void setRecoLoginResult(AbstractLoginFragment loginFragment, LoginApi loginApi) {
        loginFragment.recoLoginResult = loginApi;
    }

    public static void setViewModel(AbstractLoginFragment loginFragment, RecoSettingsApi recoSettingsApi) {
        loginFragment.viewModel = recoSettingsApi;
    }

    public static void setLocationUpdater(AbstractLoginFragment loginFragment, LocationUpdater locationUpdater) {
        loginFragment.locationUpdater = locationUpdater;
    }
}
