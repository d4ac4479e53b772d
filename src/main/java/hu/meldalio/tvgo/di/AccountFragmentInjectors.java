/*
 * Registers the injection code for the login, registration, password, rental, billing and
 * account-settings fragments in the application subcomponent's fragment map. Each bind pairs a
 * fragment class with a lambda, and the cast gives that lambda its module's Subcomponent type. The
 * lambda fills the fragment's fields through the static setters of its Injector class. Handlers
 * and callbacks are built with the fragment passed in, while view models and APIs come from
 * provider classes fed with the subcomponent's account API, mem API or cookie store. Steps several
 * fragments share live in injectLogin, injectBankCardRedirect and
 * CmsFragmentInjection.injectParentalControlBaseFragment.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.api.account.ChangePasswordHandler;
import hu.meldalio.tvgo.api.account.ChangePinWithOldPinCallback;
import hu.meldalio.tvgo.api.account.ConfirmRegistrationCallback;
import hu.meldalio.tvgo.api.account.DeleteCallback;
import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.OrderArchiveHandler;
import hu.meldalio.tvgo.api.account.OrderVodHandler;
import hu.meldalio.tvgo.api.account.PairingHandler;
import hu.meldalio.tvgo.api.account.PasswordResetByTokenHandler;
import hu.meldalio.tvgo.api.account.PasswordResetHandler;
import hu.meldalio.tvgo.api.account.PaymentModeHandler;
import hu.meldalio.tvgo.api.account.ReSendRegistrationTokenHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.account.RegistrationHandler;
import hu.meldalio.tvgo.api.account.ServiceListByMtidHandler;
import hu.meldalio.tvgo.api.account.ServiceListByTokenHandler;
import hu.meldalio.tvgo.api.account.SetModeOttHandler;
import hu.meldalio.tvgo.api.account.UpdateCallback;
import hu.meldalio.tvgo.api.account.UpsRegistrationUrlCallback;
import hu.meldalio.tvgo.api.account.UserSettingsCallback;
import hu.meldalio.tvgo.api.account.ValidatePassResetTokenCallback;
import hu.meldalio.tvgo.injection.ChangePasswordApiFactory;
import hu.meldalio.tvgo.injection.BillsFragmentModule;
import hu.meldalio.tvgo.injection.BillsViewModelFactory;
import hu.meldalio.tvgo.injection.ChangePasswordFragmentModule;
import hu.meldalio.tvgo.injection.SetModeOttViewModelProvider;
import hu.meldalio.tvgo.injection.ServiceListViewModelProvider;
import hu.meldalio.tvgo.injection.ConfirmRegistrationApiFactory;
import hu.meldalio.tvgo.injection.ConfirmRegistrationFragmentModule;
import hu.meldalio.tvgo.injection.DeleteApiFactory;
import hu.meldalio.tvgo.injection.DeleteRegistrationFragmentModule;
import hu.meldalio.tvgo.injection.ForgottenPassFragmentModule;
import hu.meldalio.tvgo.injection.LoginFragmentModule;
import hu.meldalio.tvgo.injection.PairingApiFactory;
import hu.meldalio.tvgo.injection.ParentalControlDetailsFragmentModule;
import hu.meldalio.tvgo.injection.PasswordResetApiFactory;
import hu.meldalio.tvgo.injection.PaymentModeApiFactory;
import hu.meldalio.tvgo.injection.PaymentTypeFragmentModule;
import hu.meldalio.tvgo.injection.PermissionsFragmentModule;
import hu.meldalio.tvgo.injection.ChangePinApiProvider;
import hu.meldalio.tvgo.injection.PinCodeFragmentModule;
import hu.meldalio.tvgo.injection.LoginApiFactory;
import hu.meldalio.tvgo.injection.ProvideChannelListViewModelFactory;
import hu.meldalio.tvgo.injection.ProvideAuthorizeViewModelFactory;
import hu.meldalio.tvgo.injection.ResendRegistrationTokenApiProvider;
import hu.meldalio.tvgo.injection.RegisteredDevicesFragmentModule;
import hu.meldalio.tvgo.injection.RegisteredDevicesViewModelProvider;
import hu.meldalio.tvgo.injection.RegistrationFragmentModule;
import hu.meldalio.tvgo.injection.ValidatePassResetTokenViewModelProvider;
import hu.meldalio.tvgo.injection.PasswordResetByTokenApiProvider;
import hu.meldalio.tvgo.injection.RentVodFragmentInjectorModule;
import hu.meldalio.tvgo.injection.RentVodMemViewModelProvider;
import hu.meldalio.tvgo.injection.RentVodOrderViewModelProvider;
import hu.meldalio.tvgo.injection.RentVodViewModelProvider;
import hu.meldalio.tvgo.injection.ResendRegTokenFragmentInjectorModule;
import hu.meldalio.tvgo.injection.ResetPassByTokenFragmentInjectorModule;
import hu.meldalio.tvgo.injection.RecoSettingsApiFactory;
import hu.meldalio.tvgo.injection.UserSettingsViewModelFactory;
import hu.meldalio.tvgo.injection.ServiceBindFragmentInjectorModule;
import hu.meldalio.tvgo.injection.ServiceBoundFragmentInjectorModule;
import hu.meldalio.tvgo.injection.ServiceListFragmentInjectorModule;
import hu.meldalio.tvgo.injection.RegistrationViewModelProvider;
import hu.meldalio.tvgo.injection.SilentRegistrationLoginFragmentInjectorModule;
import hu.meldalio.tvgo.injection.UpsRegistrationViewModelFactory;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.callback.GetDeviceCallback;
import hu.meldalio.tvgo.memapi.callback.QueryBillCallback;
import hu.meldalio.tvgo.memapi.callback.QueryPricesCallback;
import hu.meldalio.tvgo.ui.AbstractLoginFragment;
import hu.meldalio.tvgo.ui.ConfirmRegistrationFragment;
import hu.meldalio.tvgo.ui.ConfirmRegistrationFragmentInjector;
import hu.meldalio.tvgo.ui.ForgottenPassFragment;
import hu.meldalio.tvgo.ui.ForgottenPassFragmentInjector;
import hu.meldalio.tvgo.ui.LoginFragment;
import hu.meldalio.tvgo.ui.LoginFragmentInjector;
import hu.meldalio.tvgo.ui.RegistrationFragment;
import hu.meldalio.tvgo.ui.RegistrationFragmentInjector;
import hu.meldalio.tvgo.ui.RentVodFragment;
import hu.meldalio.tvgo.ui.RentVodFragmentInjector;
import hu.meldalio.tvgo.ui.ResendRegTokenFragment;
import hu.meldalio.tvgo.ui.ResendRegTokenFragmentInjector;
import hu.meldalio.tvgo.ui.ResetPassByTokenFragment;
import hu.meldalio.tvgo.ui.ResetPassByTokenFragmentInjector;
import hu.meldalio.tvgo.ui.SilentRegistrationLoginFragment;
import hu.meldalio.tvgo.ui.SilentRegistrationLoginFragmentInjector;
import hu.meldalio.tvgo.ui.settings.BankCardRedirectFragment;
import hu.meldalio.tvgo.ui.settings.BankCardRedirectFragmentInjector;
import hu.meldalio.tvgo.ui.settings.BillsFragment;
import hu.meldalio.tvgo.ui.settings.BillsFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ChangePasswordFragment;
import hu.meldalio.tvgo.ui.settings.ChangePasswordFragmentInjector;
import hu.meldalio.tvgo.ui.settings.DeleteRegistrationFragment;
import hu.meldalio.tvgo.ui.settings.DeleteRegistrationFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ParentalControlDetailsFragment;
import hu.meldalio.tvgo.ui.settings.ParentalControlDetailsFragmentInjector;
import hu.meldalio.tvgo.ui.settings.PaymentTypeFragment;
import hu.meldalio.tvgo.ui.settings.PermissionsFragment;
import hu.meldalio.tvgo.ui.settings.PermissionsFragmentInjector;
import hu.meldalio.tvgo.ui.settings.PinCodeFragment;
import hu.meldalio.tvgo.ui.settings.PinCodeFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ProfileFragment;
import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragment;
import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ServiceBindFragment;
import hu.meldalio.tvgo.ui.settings.ServiceBindFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ServiceBoundFragment;
import hu.meldalio.tvgo.ui.settings.ServiceBoundFragmentInjector;
import hu.meldalio.tvgo.ui.settings.ServiceListFragment;
import hu.meldalio.tvgo.ui.settings.ServiceListFragmentInjector;
import hu.meldalio.tvgo.util.IpCheckManager;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.RegistrationUtil;

/**
 * The subcomponents of the login, registration, password, rental and account settings fragments:
 * each gets its handlers (with the fragment as their listener) and its view models.
 */
final class AccountFragmentInjectors {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private AccountFragmentInjectors() {
    }

    /**
     * Registration only stores lambdas in c.fragments; no handler or view model is created until a
     * lambda is invoked with a fragment. Each invocation builds new handlers for that fragment, so
     * fragments never share a handler instance.
     */
    static void register(OTTClientApplicationSubcomponentImpl c) {
        // LoginFragment receives exactly the shared login wiring and nothing more.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, LoginFragment.class, (LoginFragmentModule.Subcomponent) f -> injectLogin(c, f));
        // The silent-registration login fragment is passed to injectLogin, so it must be an
        // AbstractLoginFragment. After the login wiring it also gets its own RegistrationUtil.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, SilentRegistrationLoginFragment.class, (SilentRegistrationLoginFragmentInjectorModule.Subcomponent) f -> {
            injectLogin(c, f);
            SilentRegistrationLoginFragmentInjector.injectRegistrationUtil(f, new RegistrationUtil());
        });
        // Registration wires a RegistrationHandler that takes the fragment, and a view model over
        // the account API. It also gets its own LocationUpdater and RegistrationUtil, created
        // separately from those of the login fragments.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, RegistrationFragment.class, (RegistrationFragmentModule.Subcomponent) f -> {
            RegistrationFragmentInjector.setRegistrationPresenter(f, new RegistrationHandler(f));
            RegistrationFragmentInjector.setRegistrationSource(f, RegistrationViewModelProvider.provideRegistrationViewModel(f, c.provideAccountApi()));
            RegistrationFragmentInjector.setLocationUpdater(f, new LocationUpdater(f));
            RegistrationFragmentInjector.setRegistrationUtil(f, new RegistrationUtil());
        });
        // The forgotten-password screen pairs a PasswordResetHandler for results with the
        // password-reset API source over the account API.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ForgottenPassFragment.class, (ForgottenPassFragmentModule.Subcomponent) f -> {
            ForgottenPassFragmentInjector.setForgottenPassPresenter(f, new PasswordResetHandler(f));
            ForgottenPassFragmentInjector.setForgottenPassSource(f, PasswordResetApiFactory.providePasswordResetApi(f, c.provideAccountApi()));
        });
        // Confirming a registration uses a ConfirmRegistrationCallback plus the
        // confirm-registration API, both bound to this fragment.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ConfirmRegistrationFragment.class, (ConfirmRegistrationFragmentModule.Subcomponent) f -> {
            ConfirmRegistrationFragmentInjector.setRegistrationHandler(f, new ConfirmRegistrationCallback(f));
            ConfirmRegistrationFragmentInjector.setRegistrationSource(f, ConfirmRegistrationApiFactory.provideConfirmRegistrationApi(f, c.provideAccountApi()));
        });
        // Resending the registration token wires the handler as the fragment's resend API and the
        // provider's object as its repository.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ResendRegTokenFragment.class, (ResendRegTokenFragmentInjectorModule.Subcomponent) f -> {
            ResendRegTokenFragmentInjector.injectResendApi(f, new ReSendRegistrationTokenHandler(f));
            ResendRegTokenFragmentInjector.injectResendRepository(f, ResendRegistrationTokenApiProvider.provideResendRegistrationTokenApi(f, c.provideAccountApi()));
        });
        // Reset by token needs two flows: one validates the token and one sets the new password.
        // Each flow gets its own callback and account-API view model.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ResetPassByTokenFragment.class, (ResetPassByTokenFragmentInjectorModule.Subcomponent) f -> {
            ResetPassByTokenFragmentInjector.injectValidateTokenCallback(f, new ValidatePassResetTokenCallback(f));
            ResetPassByTokenFragmentInjector.injectResetPassHandler(f, new PasswordResetByTokenHandler(f));
            ResetPassByTokenFragmentInjector.injectResetPassApi(f, PasswordResetByTokenApiProvider.providePasswordResetByTokenApi(f, c.provideAccountApi()));
            ResetPassByTokenFragmentInjector.injectValidateTokenViewModel(f, ValidatePassResetTokenViewModelProvider.provideValidatePassResetTokenViewModel(f, c.provideAccountApi()));
        });
        // The parental-control base injection runs first, then the account-API rental handlers and
        // view models, then the mem-API callbacks and view models. f.getActivity() is read here,
        // so the fragment must be attached when this runs or the channel-list provider receives
        // null.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, RentVodFragment.class, (RentVodFragmentInjectorModule.Subcomponent) f -> {
            CmsFragmentInjection.injectParentalControlBaseFragment(c, f);
            RentVodFragmentInjector.setRentPresenter(f, new OrderArchiveHandler(f));
            RentVodFragmentInjector.setRentHandler(f, new OrderVodHandler(f));
            RentVodFragmentInjector.setRentDataSource(f, RentVodOrderViewModelProvider.provideRentVodOrderViewModel(f, c.provideAccountApi()));
            RentVodFragmentInjector.setRentLoader(f, RentVodViewModelProvider.provideRentVodViewModel(f, c.provideAccountApi()));
            RentVodFragmentInjector.setMemRentListener(f, new AllChannelCallback(f));
            RentVodFragmentInjector.setMemHandler(f, new AuthorizeAndPlayCallback(f));
            RentVodFragmentInjector.setMemCache(f, new QueryPricesCallback(f));
            RentVodFragmentInjector.setAllChannelsViewModel(f, ProvideChannelListViewModelFactory.proxyProvideChannelListViewModel(f, f.getActivity(), c.provideMemApi()));
            RentVodFragmentInjector.setMemRepository(f, ProvideAuthorizeViewModelFactory.proxyProvideAuthorizeViewModel(f, c.provideMemApi()));
            RentVodFragmentInjector.setMemProvider(f, RentVodMemViewModelProvider.provideRentVodMemViewModel(f, c.provideMemApi()));
        });
        // Bills come from the mem API, not the account API; a QueryBillCallback receives the
        // results.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, BillsFragment.class, (BillsFragmentModule.Subcomponent) f -> {
            BillsFragmentInjector.injectBillsApi(f, new QueryBillCallback(f));
            BillsFragmentInjector.injectBillsRepository(f, BillsViewModelFactory.createBillsViewModel(f, c.provideMemApi()));
        });
        // Changing the password pairs a ChangePasswordHandler with the change-password API over
        // the account API.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ChangePasswordFragment.class, (ChangePasswordFragmentModule.Subcomponent) f -> {
            ChangePasswordFragmentInjector.injectChangePasswordHandler(f, new ChangePasswordHandler(f));
            ChangePasswordFragmentInjector.injectChangePasswordApi(f, ChangePasswordApiFactory.createChangePasswordApi(f, c.provideAccountApi()));
        });
        // Deleting the registration uses a DeleteCallback as the fragment's API and the delete API
        // as its repository.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, DeleteRegistrationFragment.class, (DeleteRegistrationFragmentModule.Subcomponent) f -> {
            DeleteRegistrationFragmentInjector.injectDeleteRegistrationApi(f, new DeleteCallback(f));
            DeleteRegistrationFragmentInjector.injectDeleteRegistrationRepository(f, DeleteApiFactory.provideDeleteApi(f, c.provideAccountApi()));
        });
        // PaymentTypeFragment gets only the bank-card redirect wiring, which means it must be a
        // BankCardRedirectFragment.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, PaymentTypeFragment.class,
                (PaymentTypeFragmentModule.Subcomponent) f -> injectBankCardRedirect(c, f));
        // ServiceBoundFragment gets the same bank-card redirect wiring and then adds the
        // payment-mode handler and API on top of it.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ServiceBoundFragment.class, (ServiceBoundFragmentInjectorModule.Subcomponent) f -> {
            injectBankCardRedirect(c, f);
            ServiceBoundFragmentInjector.setBoundHandler(f, new PaymentModeHandler(f));
            ServiceBoundFragmentInjector.setBoundPresenter(f, PaymentModeApiFactory.providePaymentModeApi(f, c.provideAccountApi()));
        });
        // Permissions gets two callbacks, an UpdateCallback and a UserSettingsCallback, plus the
        // user-settings view model. The same view model provider is also used for the
        // parental-control details.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, PermissionsFragment.class, (PermissionsFragmentModule.Subcomponent) f -> {
            PermissionsFragmentInjector.injectPermissionsPresenter(f, new UpdateCallback(f));
            PermissionsFragmentInjector.injectPermissionsApi(f, new UserSettingsCallback(f));
            PermissionsFragmentInjector.injectPermissionsRepository(f, UserSettingsViewModelFactory.proxyUserSettingsViewModel(f, c.provideAccountApi()));
        });
        // Registered devices are read through the mem API, with a GetDeviceCallback taking the
        // results.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, RegisteredDevicesFragment.class, (RegisteredDevicesFragmentModule.Subcomponent) f -> {
            RegisteredDevicesFragmentInjector.injectRegisteredDevicesApi(f, new GetDeviceCallback(f));
            RegisteredDevicesFragmentInjector.injectRegisteredDevicesRepository(f, RegisteredDevicesViewModelProvider.provideRegisteredDevicesViewModel(f, c.provideMemApi()));
        });
        // Binding a service gets three handlers: one for service lists by mtid, one for service
        // lists by token, and one for switching to OTT mode. It also gets two account-API view
        // models, one for the service list and one for the mode change.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ServiceBindFragment.class, (ServiceBindFragmentInjectorModule.Subcomponent) f -> {
            ServiceBindFragmentInjector.setHandler(f, new ServiceListByMtidHandler(f));
            ServiceBindFragmentInjector.setCallback(f, new ServiceListByTokenHandler(f));
            ServiceBindFragmentInjector.setListener(f, new SetModeOttHandler(f));
            ServiceBindFragmentInjector.setPresenter(f, ServiceListViewModelProvider.provideServiceListViewModel(f, c.provideAccountApi()));
            ServiceBindFragmentInjector.setController(f, SetModeOttViewModelProvider.provideSetModeOttViewModel(f, c.provideAccountApi()));
        });
        // The service list screen is wired to pairing: a PairingHandler and the pairing API.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ServiceListFragment.class, (ServiceListFragmentInjectorModule.Subcomponent) f -> {
            ServiceListFragmentInjector.setListHandler(f, new PairingHandler(f));
            ServiceListFragmentInjector.setListPresenter(f, PairingApiFactory.providePairingApi(f, c.provideAccountApi()));
        });
        // After the parental-control base injection, the details screen gets an UpdateCallback and
        // the user-settings view model.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ParentalControlDetailsFragment.class, (ParentalControlDetailsFragmentModule.Subcomponent) f -> {
            CmsFragmentInjection.injectParentalControlBaseFragment(c, f);
            ParentalControlDetailsFragmentInjector.injectParentalControlDetailsApi(f, new UpdateCallback(f));
            ParentalControlDetailsFragmentInjector.injectParentalControlDetailsRepository(f, UserSettingsViewModelFactory.proxyUserSettingsViewModel(f, c.provideAccountApi()));
        });
        // After the parental-control base injection, the PIN screen gets a callback and an API for
        // changing the PIN with the old PIN.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, PinCodeFragment.class, (PinCodeFragmentModule.Subcomponent) f -> {
            CmsFragmentInjection.injectParentalControlBaseFragment(c, f);
            PinCodeFragmentInjector.injectPinCodeApi(f, new ChangePinWithOldPinCallback(f));
            PinCodeFragmentInjector.injectPinCodeRepository(f, ChangePinApiProvider.provideChangePinApi(f, c.provideAccountApi()));
        });
        // ProfileFragment has no module Subcomponent cast and receives only the parental-control
        // base injection.
        OTTClientApplicationSubcomponentImpl.bind(c.fragments, ProfileFragment.class, f -> CmsFragmentInjection.injectParentalControlBaseFragment(c, f));
    }

    /**
     * Takes AbstractLoginFragment so both login fragments share this wiring. The LoginHandler gets
     * its own IpCheckManager for the fragment. The login API combines the account API, the cookie
     * store and the mem API. The login API and the reco-settings API both read f.getActivity(), so
     * the fragment must already be attached.
     */
    private static void injectLogin(OTTClientApplicationSubcomponentImpl c, AbstractLoginFragment f) {
        LoginFragmentInjector.setPresenter(f, new LoginHandler(f, new IpCheckManager(f)));
        LoginFragmentInjector.setRecoHandler(f, new RecoSettingsHandler(f));
        LoginFragmentInjector.setRecoLoginResult(f, LoginApiFactory.proxyLoginApi(f, f.getActivity(),
                c.provideAccountApi(), c.provideCookieStore(), c.provideMemApi()));
        LoginFragmentInjector.setViewModel(f, RecoSettingsApiFactory.proxyRecoSettingsApi(f, f.getActivity(), c.provideAccountApi()));
        LoginFragmentInjector.setLocationUpdater(f, new LocationUpdater(f));
    }

    /**
     * This is shared by PaymentTypeFragment and ServiceBoundFragment. It sets the UPS registration
     * URL callback and the account-API view model that the redirect uses.
     */
    private static void injectBankCardRedirect(OTTClientApplicationSubcomponentImpl c, BankCardRedirectFragment f) {
        BankCardRedirectFragmentInjector.setRedirectHandler(f, new UpsRegistrationUrlCallback(f));
        BankCardRedirectFragmentInjector.setPaymentPresenter(f, UpsRegistrationViewModelFactory.provideUpsRegistrationViewModel(f, c.provideAccountApi()));
    }
}
