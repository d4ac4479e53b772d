/*
 * Exercises the account flows end to end: each test starts the stub servers, builds a Retrofit
 * client on their /account/ path and wraps it in TvgoAccountApi. Each flow is then driven through
 * the app's own API objects or view models. Their LiveData results are awaited and fed to the
 * matching result handler, whose listener is a dynamic proxy that appends each callback name and
 * its arguments to calls. A step's outcome is therefore the string of calls its handler made. Most
 * tests first register, confirm with the token the stub records and sign in, because the later
 * calls need that session.
 */
package hu.meldalio.tvgo.api;

import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.LoginCommand;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.push.PushManager;
import hu.meldalio.tvgo.api.account.ChangePasswordHandler;
import hu.meldalio.tvgo.api.account.ChangePinWithOldPinCallback;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ConfirmRegistrationCallback;
import hu.meldalio.tvgo.api.account.ExistsPinCallback;
import hu.meldalio.tvgo.api.account.LoginHandler;
import hu.meldalio.tvgo.api.account.PasswordResetByTokenHandler;
import hu.meldalio.tvgo.api.account.PasswordResetHandler;
import hu.meldalio.tvgo.api.account.RegistrationHandler;
import hu.meldalio.tvgo.api.account.ValidatePassResetTokenCallback;
import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.account.PairingHandler;
import hu.meldalio.tvgo.api.account.PaymentModeHandler;
import hu.meldalio.tvgo.api.account.RecoSettingsHandler;
import hu.meldalio.tvgo.api.account.ServiceListByMtidHandler;
import hu.meldalio.tvgo.api.account.SetModeOttHandler;
import hu.meldalio.tvgo.api.account.UpsRegistrationUrlCallback;
import hu.meldalio.tvgo.api.repository.CheckAuthToPlayApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;
import hu.meldalio.tvgo.api.repository.PairingApi;
import hu.meldalio.tvgo.api.repository.PaymentModeApi;
import hu.meldalio.tvgo.api.repository.RecoSettingsApi;
import hu.meldalio.tvgo.api.repository.ServiceListViewModel;
import hu.meldalio.tvgo.api.repository.SetModeOttViewModel;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;
import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.repository.ChangePasswordApi;
import hu.meldalio.tvgo.api.repository.ChangePinApi;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ConfirmRegistrationApi;
import hu.meldalio.tvgo.api.repository.ExistsPinApi;
import hu.meldalio.tvgo.api.repository.LoginApi;
import hu.meldalio.tvgo.api.repository.PasswordResetApi;
import hu.meldalio.tvgo.api.repository.PasswordResetByTokenApi;
import hu.meldalio.tvgo.api.repository.RegistrationViewModel;
import hu.meldalio.tvgo.api.repository.ValidatePassResetTokenViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.ResultHandler;
import hu.meldalio.tvgo.util.SessionExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixraRa.swagger.client.api.PaymentOperationsApi;
import ixraRa.swagger.client.api.RegionalOperationsApi;
import ixraRa.swagger.client.api.RegistrationApi;
import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;
import ixraRa.swagger.client.api.UserOperationsApi;
import ixraRa.swagger.client.api.VodOperationsApi;
import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.PaymentModeResponse;
import ixraRa.swagger.client.model.PostPaymentData;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServers;
import stubs.server.account.AccountServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs (register and confirm, log in, PIN, password change and reset) through the
 * app's API client, view models and result handlers, against the account replacement; a classic
 * sign-in at RegPortal is a session of the account API too.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    private StubServers servers;
    private TvgoAccountApi api;
    /**
     * Shared by every proxy listener; handle clears it before each handler runs, so it holds only
     * that handler's calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before the push manager and the API client, both of which are given addresses
        // under its base URL.
        servers = StubServers.start(0);
        // as the application's start does: the login hands the user to the push gateway
        PushManager.initInstance(RuntimeEnvironment.getApplication(), "apikey", "sender",
                Base64.encodeToString("secret".getBytes(), Base64.NO_WRAP), servers.baseUrl() + "/push/", null);
        // The trailing slash is needed: Retrofit requires a base URL ending in / and resolves the
        // interfaces' relative paths against it.
        api = createApi(servers.baseUrl() + "/account/");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private static TvgoAccountApi createApi(String url) {
        // Gson turns the JSON bodies into the generated swagger model types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
        UserOperationsApi userApi = retrofit.create(UserOperationsApi.class);
        // The same UserOperationsApi instance fills both of the first two constructor slots, and
        // the SessionExecutor is given a supplier that always answers false.
        return new TvgoAccountApi(userApi, userApi, retrofit.create(RegistrationApi.class), retrofit.create(PaymentOperationsApi.class),
                retrofit.create(RegionalOperationsApi.class), retrofit.create(VodOperationsApi.class),
                retrofit.create(SvodLiveTvPackageOperationsApi.class), new SessionExecutor(() -> false));
    }

    /** A listener that notes each call with its arguments. */
    @SuppressWarnings("unchecked")
    private <L> L listener(Class<L> type) {
        // The proxy implements only the given listener interface, so any listener type can be
        // recorded without writing a class for it.
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object's own methods are answered here (identity equals, hashCode 0, toString
                // "listener"), so they never land in calls.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "listener";
            }
            // A callback without arguments is recorded by its name alone, for example
            // onRegistered; one with arguments adds Arrays.toString of them, for example
            // onExistsResult[false].
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Returning null suits only void or object-typed listener methods; a method with a
            // primitive return type would fail on unboxing.
            return null;
        });
    }

    private static <T> ApiResult<T> await(LiveData<ApiResult<T>> data) throws InterruptedException {
        // An empty observer makes the LiveData active, so a source that delivers only to active
        // observers still sets its value.
        data.observeForever(result -> { });
        // Polls up to 300 rounds, idling the main looper and sleeping 10 ms each time, so an
        // answer from the background thread has about three seconds to arrive.
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A value still null after the loop fails the test with "no answer" instead of passing
        // null on.
        assertNotNull("no answer", data.getValue());
        return data.getValue();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T> String handle(ResultHandler handler, LiveData<ApiResult<T>> data) throws InterruptedException {
        // The result is awaited before calls is cleared, so the string returned holds only the
        // callbacks made by handleResult itself; the raw ResultHandler type lets one helper serve
        // every handler.
        ApiResult<T> result = await(data);
        calls.clear();
        handler.handleResult(result);
        // The list's toString gives forms such as [onLoginSuccess], which the tests compare whole
        // or search with contains.
        return calls.toString();
    }

    private String register(String email, String password) throws InterruptedException {
        // A new view model for each call means its LiveData carries only this request's answer.
        RegistrationViewModel registration = new RegistrationViewModel();
        registration.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.RegistrationResponse>> result = registration.getResult();
        // The flags false and true and the null are the same for every registration in these
        // tests.
        registration.register(email, password, false, true, null);
        return handle(new RegistrationHandler(listener(RegistrationHandler.RegistrationListener.class)), result);
    }

    private String confirm(String token) throws InterruptedException {
        ConfirmRegistrationApi confirmation = new ConfirmRegistrationApi();
        confirmation.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ConfirmRegistrationResponse>> result = confirmation.getResult();
        confirmation.confirmRegistration(token);
        return handle(new ConfirmRegistrationCallback(listener(ConfirmRegistrationCallback.ConfirmRegistrationListener.class)), result);
    }

    /** A login as the login screen makes it: LoginApi, then its result through LoginHandler (refusals only: a success goes on to the MEM device list). */
    private String login(String email, String password) throws InterruptedException {
        LoginApi loginApi = new LoginApi();
        loginApi.setApi(api);
        LiveData<ApiResult<LoginResponseWrapper>> result = loginApi.getResult();
        loginApi.loginOnce(email, password);
        return handle(new LoginHandler(listener(LoginHandler.LoginListener.class), null), result);
    }

    /** The login call with its result through LoginHandler, which keeps the session. */
    private String signInOnly(String email, String password) throws InterruptedException {
        // Uses the API's login directly with false as its third argument and hands its LiveData
        // straight to handle, without LoginApi.
        return handle(new LoginHandler(listener(LoginHandler.LoginListener.class), null), api.login(email, password, false));
    }

    private void signIn(String email, String password) throws InterruptedException {
        // The results of registration and confirmation are not checked; only the final login must
        // report success.
        register(email, password);
        confirm(AccountServer.mailedToken(email));
        assertEquals("[onLoginSuccess]", signInOnly(email, password));
    }

    @Test
    public void registrationIsConfirmedByTheMailedTokenBeforeLogin() throws Exception {
        // The first registration succeeds, and a second one with the same address is refused even
        // with another password.
        assertEquals("[onRegistered]", register("anna@example.org", "titok123"));
        assertTrue(register("anna@example.org", "masik456").contains("onRegistrationError[TVGO_API_ERROR: M38006"));
        // Before confirmation the login is refused, and a token the stub never issued does not
        // confirm.
        assertTrue(login("anna@example.org", "titok123").contains("onLoginError[TVGO_API_ERROR: M38024"));
        assertTrue(confirm("not-a-token").contains("onError[TVGO_API_ERROR: M38007"));
        assertEquals("[onRegistrationConfirmed]", confirm(AccountServer.mailedToken("anna@example.org")));

        // Here the login is awaited with true as its third argument and the response is read
        // directly instead of going through a handler.
        ApiResult<LoginResponseWrapper> result = await(api.login("anna@example.org", "titok123", true));
        assertEquals(Integer.valueOf(0), result.data.getLoginResponse().getResultCode());
        // The EPG address that the login returns is the stub's own base URL, so later EPG calls
        // reach the same stubs.
        assertEquals(servers.baseUrl(), result.data.getLoginResponse().getEpgHttpsUrl());
    }

    @Test
    public void loginIsRefusedForAWrongPasswordAndAnUnreachableServer() throws Exception {
        signIn("bela@example.org", "jelszo1");
        assertTrue(login("bela@example.org", "rossz").contains("onFailure[TVGO_API_ERROR: M38001, Hibás e-mail cím vagy jelszó.]"));

        // Stopping the servers mid-test turns the next login into a communication error rather
        // than an API refusal; tearDown still calls stop afterwards.
        servers.stop();
        assertTrue(login("bela@example.org", "jelszo1").contains("onFailure[TVGO_COMMUNICATION_ERROR: CE111111"));
    }

    @Test
    public void theFirstPinIsSetWithoutAnOldOneAndIsTheOneChecked() throws Exception {
        signIn("cecil@example.org", "jelszo2");
        ExistsPinApi exists = new ExistsPinApi();
        exists.setApi(api);
        exists.getExistsPin();
        // getExistsPin is called before checkExistsPin, and handle is then given getExistsPin's
        // LiveData after the check has been made.
        exists.checkExistsPin();
        assertEquals("[onExistsResult[false]]", handle(new ExistsPinCallback(listener(ExistsPinCallback.ExistsPinListener.class)), exists.getExistsPin()));

        // as the PIN screen calls it: new PIN first, old PIN null when none is set yet
        assertEquals("[onPinChanged]", changePin("1234", null));
        assertEquals("[onPinError[Hibás PIN kód. (M40001)]]", checkPin("4321"));
        assertEquals("[onPinValid]", checkPin("1234"));
        // A wrong old PIN refuses the change and the stored PIN stays 1234, which the next change
        // then needs.
        assertEquals("[onPinChangeError[Hibás PIN kód. (M40001)]]", changePin("5555", "0000"));
        assertEquals("[onPinChanged]", changePin("5555", "1234"));
        assertEquals("[onPinValid]", checkPin("5555"));
    }

    private String changePin(String newPin, String oldPin) throws InterruptedException {
        ChangePinApi pin = new ChangePinApi();
        pin.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ChangePinWithOldPinResponse>> result = pin.getResult();
        pin.changePin(newPin, oldPin);
        return handle(new ChangePinWithOldPinCallback(listener(ChangePinWithOldPinCallback.ChangePinWithOldPinListener.class)), result);
    }

    private String checkPin(String value) throws InterruptedException {
        CheckPinApi pin = new CheckPinApi();
        pin.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.CheckPinResponse>> result = pin.getResult();
        pin.checkPin(value);
        return handle(new CheckPinCallback(listener(CheckPinCallback.CheckPinListener.class)), result);
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        signIn("dora@example.org", "regi111");
        // A wrong current password refuses the change before the right one succeeds.
        assertTrue(changePassword("rossz", "uj222").contains("onChangePasswordError[TVGO_API_ERROR: M38008"));
        assertEquals("[onSuccess]", changePassword("regi111", "uj222"));

        // After the change the old password fails and only the new one signs in.
        assertTrue(login("dora@example.org", "regi111").contains("onFailure[TVGO_API_ERROR: M38001"));
        assertEquals("[onLoginSuccess]", signInOnly("dora@example.org", "uj222"));
    }

    private String changePassword(String oldPassword, String newPassword) throws InterruptedException {
        ChangePasswordApi password = new ChangePasswordApi();
        password.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ChangePasswordResponse>> result = password.getResult();
        password.changePassword(oldPassword, newPassword);
        return handle(new ChangePasswordHandler(listener(ChangePasswordHandler.ChangePasswordListener.class)), result);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedToken() throws Exception {
        signIn("ede@example.org", "elfelejtett");
        PasswordResetApi reset = new PasswordResetApi();
        reset.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.PasswordResetResponse>> requested = reset.getResult();
        // An address with no account is refused, and the handler's answer carries M38004.
        reset.resetPassword("nincs@example.org");
        assertTrue(handle(new PasswordResetHandler(listener(PasswordResetHandler.PasswordResetListener.class)), requested).contains("M38004"));
        // A new PasswordResetApi is built for the second request, so its handler sees only that
        // request's answer.
        reset = new PasswordResetApi();
        reset.setApi(api);
        requested = reset.getResult();
        reset.resetPassword("ede@example.org");
        assertEquals("[onPasswordReset]", handle(new PasswordResetHandler(listener(PasswordResetHandler.PasswordResetListener.class)), requested));
        // The token is read after the reset request, once the stub has mailed it.
        String token = AccountServer.mailedToken("ede@example.org");

        ValidatePassResetTokenViewModel validate = new ValidatePassResetTokenViewModel();
        validate.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ValidatePassResetTokenResponse>> valid = validate.getResult();
        validate.loadValidatePassResetToken(token);
        assertEquals("[onTokenValid]", handle(new ValidatePassResetTokenCallback(listener(ValidatePassResetTokenCallback.ValidatePassResetTokenListener.class)), valid));

        // The token works once: a second reset with it is refused, and the password set by the
        // first reset is the one that signs in.
        assertEquals("[onPasswordResetByToken]", resetByToken(token, "ujjelszo"));
        assertTrue(resetByToken(token, "harmadik").contains("M38007"));
        assertEquals("[onLoginSuccess]", signInOnly("ede@example.org", "ujjelszo"));
    }

    private String resetByToken(String token, String password) throws InterruptedException {
        PasswordResetByTokenApi reset = new PasswordResetByTokenApi();
        reset.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.PasswordResetByTokenResponse>> result = reset.getResult();
        reset.resetPasswordByToken(token, password);
        return handle(new PasswordResetByTokenHandler(listener(PasswordResetByTokenHandler.PasswordResetByTokenListener.class)), result);
    }

    @Test
    public void recommendationsAreSwitchedOnAndAForgottenPinIsMailed() throws Exception {
        signIn("feri@example.org", "szulo123");
        RecoSettingsApi reco = new RecoSettingsApi();
        reco.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.RecoSettingsResponse>> recoResult = reco.getResult();
        reco.setRecoSettings(true);
        assertEquals("[onRecommendationState[true]]", handle(new RecoSettingsHandler(listener(RecoSettingsHandler.RecoSettingsListener.class)), recoResult));

        // The token mailed at registration is kept so that the forgotten PIN request can be shown
        // to mail a different one.
        String registrationToken = AccountServer.mailedToken("feri@example.org");
        ForgottenPinTokenApi pin = new ForgottenPinTokenApi();
        pin.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ForgottenPinTokenResponse>> mailed = pin.getResult();
        pin.requestForgottenPinToken();
        assertEquals("[onTokenReceived]", handle(new ForgottenPinTokenCallback(listener(ForgottenPinTokenCallback.ForgottenPinTokenListener.class)), mailed));
        assertNotEquals(registrationToken, AccountServer.mailedToken("feri@example.org"));
    }

    @Test
    public void paymentSettingsListTheMtidsContractsAndEveryWayToPayAnswersUnpaid() throws Exception {
        signIn("gabi@example.org", "fizet123");
        PaymentModeApi mode = new PaymentModeApi();
        mode.setApi(api);
        LiveData<ApiResult<PaymentModeResponse>> modeResult = mode.getResult();
        mode.getPaymentMode();
        // The same LiveData is read by await and then by handle: its value stays set, so the
        // handler still receives it after the direct check.
        assertEquals(PaymentModeResponse.PaymentModeEnum.NONE, await(modeResult).data.getPaymentMode());
        assertTrue(handle(new PaymentModeHandler(listener(PaymentModeHandler.PaymentModeListener.class)), modeResult).startsWith("[onPaymentMode["));

        // the MT id's contracts of the account data, only with its password
        ServiceListViewModel services = new ServiceListViewModel();
        services.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ServiceListByMtidResponse>> contracts = services.getServiceListByMtid();
        services.loadServiceListByMtid("123456789", "4321");
        // With the right password, the first contract of the list is checked by its service name.
        assertEquals("IPTV Alap", await(contracts).data.getContract().get(0).getServiceName());
        ServiceListViewModel wrong = new ServiceListViewModel();
        wrong.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.ServiceListByMtidResponse>> refused = wrong.getServiceListByMtid();
        // The same MT id with a wrong password is refused.
        wrong.loadServiceListByMtid("123456789", "jelszo");
        assertTrue(handle(new ServiceListByMtidHandler(listener(ServiceListByMtidHandler.ServiceListListener.class)), refused).contains("M38031"));

        PairingApi pairing = new PairingApi();
        pairing.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.PairingResponse>> paired = pairing.getResult();
        // Pairing with an empty PostPaymentData, the card registration URL and the OTT mode switch
        // are each expected to answer with M50001.
        pairing.pair(new PostPaymentData());
        assertTrue(handle(new PairingHandler(listener(PairingHandler.PairingListener.class)), paired).contains("M50001"));

        UpsRegistrationUrlViewModel card = new UpsRegistrationUrlViewModel();
        card.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.UpsRegistrationUrlResponse>> url = card.getResult();
        card.loadUpsRegistrationUrl("tvgo://back");
        assertTrue(handle(new UpsRegistrationUrlCallback(listener(UpsRegistrationUrlCallback.UpsRegistrationUrlListener.class)), url).contains("M50001"));
        SetModeOttViewModel ott = new SetModeOttViewModel();
        ott.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.SetModeOttResponse>> switched = ott.getResult();
        ott.loadSetModeOtt();
        assertTrue(handle(new SetModeOttHandler(listener(SetModeOttHandler.SetModeOttListener.class)), switched).contains("M50001"));
    }

    @Test
    public void playIsAuthorisedWhileTheSessionLastsAndRefusedAfterLogout() throws Exception {
        signIn("hanna@example.org", "nezek123");
        assertEquals("[onAuthorized]", checkAuthToPlay());

        // Only the logout's answer is awaited; its value is not checked.
        await(api.logout());
        String refused = checkAuthToPlay();
        // After logout the play check fails as a communication error, and the message argument
        // shows the recorded calls if it does not.
        assertTrue(refused, refused.startsWith("[onError[TVGO_COMMUNICATION_ERROR"));
    }

    @Test
    public void aClassicSignInOfAnAccountUserIsASessionOfTheAccountApi() throws Exception {
        register("jozsi@example.org", "nezek123");
        confirm(AccountServer.mailedToken("jozsi@example.org"));
        // the classic pop-up's sign-in at RegPortal, as MEMService runs it
        OTTClientApplication.getSettings().regApiUrl = servers.baseUrl() + "/regportal/";
        // Cleared so that the next started service is the login command, not one queued earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        LoginCommand.login("jozsi@example.org", "nezek123", null, RuntimeEnvironment.getApplication());
        // The command only queues an intent; running it as MEMService performs the sign-in on this
        // thread before play rights are checked.
        Robolectric.buildIntentService(MEMService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().handleIntent();

        // No account API login was made in this test, so an authorised answer shows that the
        // classic sign-in's session is used here too.
        assertEquals("[onAuthorized]", checkAuthToPlay());
    }

    private String checkAuthToPlay() throws InterruptedException {
        // Asks for LIVE playback rights, as a new request each time it is called.
        CheckAuthToPlayApi check = new CheckAuthToPlayApi();
        check.setApi(api);
        LiveData<ApiResult<ixraRa.swagger.client.model.CheckAuthToPlayResponse>> result = check.getResult();
        check.checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum.LIVE);
        return handle(new CheckAuthToPlayCallback(listener(CheckAuthToPlayCallback.CheckAuthToPlayListener.class)), result);
    }

    @Test
    public void silentRegistrationSignsInAtOnceAndThenNeedsTheSamePassword() throws Exception {
        // An address without an account is registered and signed in at once, and LoginHandler
        // reports it as a login success.
        assertEquals("[onLoginSuccess]", handle(new LoginHandler(listener(LoginHandler.LoginListener.class), null),
                api.silentRegistration("ivan@example.org", "csendes1", false, false, null)));
        // A second silent registration of the same address with a different password is refused as
        // a wrong login would be.
        assertTrue(handle(new LoginHandler(listener(LoginHandler.LoginListener.class), null),
                api.silentRegistration("ivan@example.org", "masik22", false, false, null)).contains("M38001"));
    }
}
