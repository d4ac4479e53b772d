/*
 * Wraps the generated account, registration, payment, regional, VOD and package API clients behind
 * methods that return LiveData or an ApiResult. Most public methods pair a private createXCall
 * factory with a PassthroughApiCallback around a fresh MutableLiveData and a session-error
 * predicate, and hand all three to the shared SessionExecutor. Every such predicate delegates to
 * sessionChecker, which is set only in the constructor to isSessionExpired, so result code 7 or 8
 * is the session test for every response type. Registration, login, password-reset and
 * token-validation calls are enqueued on the Retrofit Call directly with no session predicate.
 * fetchPackages and keepAlive run synchronously and return an ApiResult instead of LiveData.
 */
package hu.meldalio.tvgo.api;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.resource.ApiCallback;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.PassthroughApiCallback;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import ixraRa.swagger.client.api.PaymentOperationsApi;
import ixraRa.swagger.client.api.RegionalOperationsApi;
import ixraRa.swagger.client.api.RegistrationApi;
import ixraRa.swagger.client.api.SvodLiveTvPackageOperationsApi;
import ixraRa.swagger.client.api.UserOperationsApi;
import ixraRa.swagger.client.api.VodOperationsApi;
import ixraRa.swagger.client.model.BaseResponse;
import ixraRa.swagger.client.model.ChangePasswordResponse;
import ixraRa.swagger.client.model.ChangePinWithOldPinResponse;
import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;
import ixraRa.swagger.client.model.CheckPinResponse;
import ixraRa.swagger.client.model.ConfirmRegistrationResponse;
import ixraRa.swagger.client.model.DeleteResponse;
import ixraRa.swagger.client.model.ExistsPinResponse;
import ixraRa.swagger.client.model.ForgottenPinTokenResponse;
import ixraRa.swagger.client.model.KeepAliveResponse;
import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.LogoutResponse;
import ixraRa.swagger.client.model.OrderArchiveResponse;
import ixraRa.swagger.client.model.OrderVodResponse;
import ixraRa.swagger.client.model.PackagesResponse;
import ixraRa.swagger.client.model.PairingResponse;
import ixraRa.swagger.client.model.PasswordResetByTokenResponse;
import ixraRa.swagger.client.model.PasswordResetResponse;
import ixraRa.swagger.client.model.PaymentModeResponse;
import ixraRa.swagger.client.model.PostPaymentData;
import ixraRa.swagger.client.model.ReSendRegistrationTokenResponse;
import ixraRa.swagger.client.model.RecoSettingsResponse;
import ixraRa.swagger.client.model.RegistrationResponse;
import ixraRa.swagger.client.model.ServiceListByMtidResponse;
import ixraRa.swagger.client.model.ServiceListByTokenResponse;
import ixraRa.swagger.client.model.SetModeOttResponse;
import ixraRa.swagger.client.model.UpdateResponse;
import ixraRa.swagger.client.model.UpsRegistrationUrlResponse;
import ixraRa.swagger.client.model.UserSettingsResponse;
import ixraRa.swagger.client.model.ValidatePassResetTokenResponse;
import ixraRa.swagger.client.model.WriteToUsResponse;

/**
 * Holds no per-call state: each public call creates its own MutableLiveData, so two calls never
 * share a result holder and the fields are only the clients and the executor.
 */
public class TvgoAccountApi {

    /**
     * Used in place of the user name when the persisted one is empty, both in createPackagesCall
     * and in the inline copy of that rule in fetchPackages; being public static, it is reachable
     * without an instance.
     */
    public static final String guestEmail = "guest@streaming.example";

    /**
     * userApi and loginApi share the type UserOperationsApi but are separate parameters: only
     * login goes through loginApi, while every other user operation, including keepAlive and the
     * password-reset calls, goes through userApi.
     */
    public TvgoAccountApi(
            UserOperationsApi userApi,
            UserOperationsApi loginApi,
            RegistrationApi registrationApi,
            PaymentOperationsApi paymentApi,
            RegionalOperationsApi regionalApi,
            VodOperationsApi vodApi,
            SvodLiveTvPackageOperationsApi svodLiveTvApi,
            SessionExecutor sessionExecutor
    ) {
        this.userApi = userApi;
        this.loginApi = loginApi;
        this.registrationApi = registrationApi;
        this.paymentApi = paymentApi;
        this.regionalApi = regionalApi;
        this.vodApi = vodApi;
        this.svodLiveTvApi = svodLiveTvApi;
        this.sessionExecutor = sessionExecutor;
        // The checker is typed on BaseResponse, and each typed predicate below passes its own
        // response straight into it; that compiles only because every one of those response types
        // is assignable to BaseResponse.
        this.sessionChecker = TvgoAccountApi::isSessionExpired;
    }

    /**
     * These fields are package-private and not final, and each factory reads its field when the
     * executor invokes it, so a request uses whichever client instance is set at that moment.
     */
    UserOperationsApi userApi;
    UserOperationsApi loginApi;
    RegistrationApi registrationApi;
    PaymentOperationsApi paymentApi;
    RegionalOperationsApi regionalApi;
    VodOperationsApi vodApi;
    SvodLiveTvPackageOperationsApi svodLiveTvApi;
    /**
     * Receives a call factory, a callback and a predicate for every session-checked call; how it
     * orders running the call, testing the response and delivering it is defined in
     * SessionExecutor.
     */
    SessionExecutor sessionExecutor;

    private SessionExecutor.SessionResponseChecker<BaseResponse> sessionChecker;

    /**
     * Java picks among the isSessionError overloads by the parameter type the enqueue call
     * expects, so calls whose result is a plain BaseResponse, such as disclaimTv, resolve to this
     * one.
     */
    private boolean isSessionError(BaseResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * The LiveData is returned before the request runs; it starts with no value and the only thing
     * here that can set it is the callback built around it, so observers see nothing until the
     * executor delivers a result.
     */
    public LiveData<ApiResult<DeleteResponse>> delete() {
        MutableLiveData<ApiResult<DeleteResponse>> data = new MutableLiveData<>();

        // The factory is passed as a method reference rather than a built Call, so
        // RequestFactory.createDeleteRequest runs only when the executor invokes it.
        sessionExecutor.enqueue(
                this::createDeleteCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Chosen by overload resolution for delete's DeleteResponse result; like every predicate in
     * this class it reduces to the result-code test in isSessionExpired.
     */
    private boolean isSessionError(DeleteResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private Call createDeleteCall() {
        return userApi.deleteUsingPOST(RequestFactory.createDeleteRequest());
    }

    /**
     * recoEnabled is a boxed Boolean and is passed on unchanged, so a null value reaches
     * RequestFactory.createRecoSettingsRequest as it is.
     */
    public LiveData<ApiResult<RecoSettingsResponse>> getRecoSettings(Boolean recoEnabled) {
        MutableLiveData<ApiResult<RecoSettingsResponse>> data = new MutableLiveData<>();

        // The lambda captures recoEnabled when getRecoSettings is called, but the request body is
        // built later, only when the executor calls the lambda.
        sessionExecutor.enqueue(
                () -> createRecoSettingsCall(recoEnabled),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    private Call createRecoSettingsCall(Boolean recoEnabled) {
        return userApi.recoSettingsUsingPOST(RequestFactory.createRecoSettingsRequest(recoEnabled));
    }

    /**
     * Both passwords go positionally into the body built by RequestFactory; nothing in this method
     * checks them for emptiness or equality, so the order actualPassword, newPassword must match
     * the factory.
     */
    private Call createChangePasswordCall(String actualPassword, String newPassword) {
        return userApi.changePasswordUsingPOST(RequestFactory.createChangePasswordRequest(actualPassword, newPassword));
    }

    public LiveData<ApiResult<ChangePasswordResponse>> changePassword(String actualPassword, String newPassword) {
        MutableLiveData<ApiResult<ChangePasswordResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createChangePasswordCall(actualPassword, newPassword),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * price is a String and is forwarded unparsed, so its format is whatever the caller supplies;
     * the result is a plain BaseResponse rather than a dedicated response type.
     */
    public LiveData<ApiResult<BaseResponse>> orderTv(String productId, String channelName, String price) {
        MutableLiveData<ApiResult<BaseResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createOrderTvCall(productId, channelName, price),
                new PassthroughApiCallback<>(data),
                this::isOrderTvSessionError
        );

        return data;
    }

    /**
     * Same body as the BaseResponse overload of isSessionError under a different name, so orderTv,
     * orderSvod and disclaimSvod apply the same code 7 or 8 test as every other session-checked
     * call.
     */
    private boolean isOrderTvSessionError(BaseResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private Call createOrderTvCall(String productId, String channelName, String price) {
        return svodLiveTvApi.orderTvUsingPOST(RequestFactory.createOrderTvRequest(productId, channelName, price));
    }

    private boolean isOrderSvodSessionError(BaseResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * The arguments are assetId, contentId, productId in that order, the same leading order as
     * createOrderVodCall and createOrderArchiveVodCall, which add channelName and price.
     */
    private Call createOrderSvodCall(String assetId, String contentId, String productId) {
        return svodLiveTvApi.orderSvodUsingPOST(RequestFactory.createOrderSvodRequest(assetId, contentId, productId));
    }

    public LiveData<ApiResult<BaseResponse>> orderSvod(String assetId, String contentId, String productId) {
        MutableLiveData<ApiResult<BaseResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createOrderSvodCall(assetId, contentId, productId),
                new PassthroughApiCallback<>(data),
                this::isOrderSvodSessionError
        );

        return data;
    }

    private boolean isDisclaimSvodSessionError(BaseResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Chosen for orderVod because its result is the dedicated OrderVodResponse, unlike orderSvod,
     * whose result is a plain BaseResponse.
     */
    private boolean isSessionError(OrderVodResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private Call createOrderVodCall(String assetId, String contentId, String productId, String channelName, String price) {
        return vodApi.orderVodUsingPOST(RequestFactory.createOrderVodRequest(assetId, contentId, productId, channelName, price));
    }

    /**
     * All five arguments are Strings passed positionally, so swapping two of them still compiles;
     * keep the order assetId, contentId, productId, channelName, price in step with
     * RequestFactory.createOrderVodRequest.
     */
    public LiveData<ApiResult<OrderVodResponse>> orderVod(String assetId, String contentId, String productId, String channelName, String price) {
        MutableLiveData<ApiResult<OrderVodResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createOrderVodCall(assetId, contentId, productId, channelName, price),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Used by the three-argument update; the two-argument update uses
     * isNewsletterUpdateSessionError, which has the same body, so both report a session error for
     * exactly the same codes.
     */
    private boolean isSessionError(UpdateResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private boolean isNewsletterUpdateSessionError(UpdateResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Argument count picks between the two createUpdateCall overloads; this two-flag one builds
     * its body with createNewsletterUpdateRequest.
     */
    private Call createUpdateCall(boolean newsletter, boolean hasRecommendation) {
        return userApi.updateUsingPOST(RequestFactory.createNewsletterUpdateRequest(newsletter, hasRecommendation));
    }

    /**
     * This hits the same endpoint as the two-flag overload, but the body comes from
     * createPinUpdateRequest and also carries blockedCategory.
     */
    private Call createUpdateCall(boolean paymentPinNeeded, boolean coverPinNeeded, int blockedCategory) {
        return userApi.updateUsingPOST(RequestFactory.createPinUpdateRequest(paymentPinNeeded, coverPinNeeded, blockedCategory));
    }

    /**
     * The public overloads differ only by blockedCategory. The two-argument form sends a newsletter-only
     * update and checks it with isNewsletterUpdateSessionError.
     */
    public LiveData<ApiResult<UpdateResponse>> update(boolean newsletter, boolean hasRecommendation) {
        MutableLiveData<ApiResult<UpdateResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createUpdateCall(newsletter, hasRecommendation),
                new PassthroughApiCallback<>(data),
                this::isNewsletterUpdateSessionError
        );

        return data;
    }

    /**
     * blockedCategory is an int forwarded unchanged; no range is enforced here, so any value,
     * negative ones included, reaches createPinUpdateRequest.
     */
    public LiveData<ApiResult<UpdateResponse>> update(boolean paymentPinNeeded, boolean coverPinNeeded, int blockedCategory) {
        MutableLiveData<ApiResult<UpdateResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createUpdateCall(paymentPinNeeded, coverPinNeeded, blockedCategory),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * The PostPaymentData is handed whole to RequestFactory.createPairingRequest, which decides
     * which of its values go into the request.
     */
    private Call createPairingCall(PostPaymentData data) {
        return paymentApi.pairingUsingPOST(RequestFactory.createPairingRequest(data));
    }

    public LiveData<ApiResult<PairingResponse>> pairing(PostPaymentData data) {
        // The result holder is named res here because the name data is already taken by the
        // PostPaymentData argument.
        MutableLiveData<ApiResult<PairingResponse>> res = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createPairingCall(data),
                new PassthroughApiCallback<>(res),
                this::isSessionError
        );

        return res;
    }

    private boolean isSessionError(CheckAuthToPlayResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * playType is the generated enum nested in CheckAuthToPlayRequest, so callers can pass only
     * its declared constants or null.
     */
    private Call createCheckAuthToPlayCall(CheckAuthToPlayRequest.PlayTypeEnum playType) {
        return regionalApi.checkAuthToPlayUsingPOST(RequestFactory.createCheckAuthToPlayRequest(playType));
    }

    public LiveData<ApiResult<CheckAuthToPlayResponse>> checkAuthToPlay(CheckAuthToPlayRequest.PlayTypeEnum playType) {
        MutableLiveData<ApiResult<CheckAuthToPlayResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createCheckAuthToPlayCall(playType),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Six String arguments travel positionally into createWriteToUsRequest; a swapped pair
     * compiles without error, so keep the order name, emailAddress, topic, mtid, phone, userNote
     * in step with the factory.
     */
    private Call createWriteToUsCall(String name, String emailAddress, String topic, String mtid, String phone, String userNote) {
        return userApi.writeToUsUsingPOST(RequestFactory.createWriteToUsRequest(name, emailAddress, topic, mtid, phone, userNote));
    }

    private boolean isSessionError(WriteToUsResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    public LiveData<ApiResult<WriteToUsResponse>> writeToUs(String name, String emailAddress, String topic, String mtid, String phone, String userNote) {
        MutableLiveData<ApiResult<WriteToUsResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createWriteToUsCall(name, emailAddress, topic, mtid, phone, userNote),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    private boolean isSessionError(OrderArchiveResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Takes the same five arguments as createOrderVodCall, but targets orderArchiveVodUsingPOST
     * with a body from createOrderArchiveRequest, and the result type is OrderArchiveResponse.
     */
    private Call createOrderArchiveVodCall(String assetId, String contentId, String productId, String channelName, String price) {
        return vodApi.orderArchiveVodUsingPOST(RequestFactory.createOrderArchiveRequest(assetId, contentId, productId, channelName, price));
    }

    public LiveData<ApiResult<OrderArchiveResponse>> orderArchiveVod(String assetId, String contentId, String productId, String channelName, String price) {
        MutableLiveData<ApiResult<OrderArchiveResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createOrderArchiveVodCall(assetId, contentId, productId, channelName, price),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    private boolean isSessionError(ServiceListByMtidResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * mtid and mtidpin are both Strings and go in that order to createServiceListByMtidRequest, so
     * a swapped pair is not caught by the compiler.
     */
    private Call createServiceListByMtidCall(String mtid, String mtidpin) {
        return paymentApi.serviceListByMtidUsingPOST(RequestFactory.createServiceListByMtidRequest(mtid, mtidpin));
    }

    public LiveData<ApiResult<ServiceListByMtidResponse>> getServiceListByMtid(String mtid, String mtidpin) {
        MutableLiveData<ApiResult<ServiceListByMtidResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createServiceListByMtidCall(mtid, mtidpin),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    private boolean isSessionError(RecoSettingsResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private boolean isSessionError(ChangePasswordResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Takes no arguments; everything in the body comes from
     * RequestFactory.createSetModeOttRequest.
     */
    private Call createSetModeOttCall() {
        return paymentApi.setModeOttUsingPOST(RequestFactory.createSetModeOttRequest());
    }

    private boolean isSessionError(SetModeOttResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Disclaiming SVOD and disclaiming TV both use svodLiveTvApi and take only a productId; they
     * differ in endpoint and in the request factory method.
     */
    private Call createDisclaimSvodCall(String productId) {
        return svodLiveTvApi.disclaimSvodUsingPOST(RequestFactory.createDisclaimSvodRequest(productId));
    }

    private Call createDisclaimTvCall(String productId) {
        return svodLiveTvApi.disclaimTvUsingPOST(RequestFactory.createDisclaimTvRequest(productId));
    }

    private boolean isSessionError(CheckPinResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * The PIN is a String, so leading zeros are kept; it is passed on unchanged to
     * createCheckPinRequest.
     */
    private Call createCheckPinCall(String pin) {
        return userApi.checkPinUsingPOST(RequestFactory.createCheckPinRequest(pin));
    }

    private boolean isSessionError(LogoutResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Logout goes through sessionExecutor like the other account calls, so its response is also
     * run through the code 7 or 8 session test.
     */
    private Call createLogoutCall() {
        return userApi.logoutUsingPOST(RequestFactory.createLogoutRequest());
    }

    private boolean isSessionError(UpsRegistrationUrlResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * callback here is a String placed in the request body, not the ApiCallback type used for
     * delivering results elsewhere in this class.
     */
    private Call createUpsRegistrationUrlCall(String callback) {
        return paymentApi.upsRegistrationUrlUsingPOST(RequestFactory.createUpsRegistrationUrlRequest(callback));
    }

    private boolean isSessionError(ServiceListByTokenResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * The token is forwarded as the sole value for createServiceListByTokenRequest.
     */
    private Call createServiceListByTokenCall(String token) {
        return paymentApi.serviceListByTokenUsingPOST(RequestFactory.createServiceListByTokenRequest(token));
    }

    private boolean isSessionError(PaymentModeResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Takes no arguments; the body comes entirely from RequestFactory.createPaymentModeRequest.
     */
    private Call createPaymentModeCall() {
        return paymentApi.paymentModeUsingPOST(RequestFactory.createPaymentModeRequest());
    }

    private boolean isSessionError(PackagesResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    // Without a stored user the guest account is queried.
    private Call createPackagesCall(String userName) {
        // TextUtils.isEmpty is true for both null and "", so either is replaced by guestEmail,
        // while a single space is not empty and is sent unchanged as the user name.
        return svodLiveTvApi.packagesUsingGET(TextUtils.isEmpty(userName) ? guestEmail : userName);
    }

    private boolean isSessionError(PairingResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    private boolean isSessionError(UserSettingsResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * The request carries no caller values; its body comes entirely from
     * RequestFactory.createUserSettingsRequest.
     */
    private Call createUserSettingsCall() {
        return userApi.userSettingsUsingPOST(RequestFactory.createUserSettingsRequest());
    }

    public LiveData<ApiResult<UserSettingsResponse>> getUserSettings() {
        MutableLiveData<ApiResult<UserSettingsResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createUserSettingsCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Takes no arguments; the request body comes entirely from createForgottenPinTokenRequest.
     */
    private Call createForgottenPinTokenCall() {
        return userApi.forgottenPinTokenUsingPOST(RequestFactory.createForgottenPinTokenRequest());
    }

    private boolean isSessionError(ForgottenPinTokenResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    public LiveData<ApiResult<ForgottenPinTokenResponse>> getForgottenPinToken() {
        MutableLiveData<ApiResult<ForgottenPinTokenResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createForgottenPinTokenCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    private boolean isSessionError(ExistsPinResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    /**
     * Takes no arguments; the request body comes from createExistsPinRequest.
     */
    private Call createExistsPinCall() {
        return userApi.existsPinUsingPOST(RequestFactory.createExistsPinRequest());
    }

    public LiveData<ApiResult<ExistsPinResponse>> getExistsPin() {
        MutableLiveData<ApiResult<ExistsPinResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createExistsPinCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * newPin comes first, then oldPin, both here and in changePinWithOldPin; both are Strings, so
     * a swapped pair still compiles.
     */
    private Call createChangePinWithOldPinCall(String newPin, String oldPin) {
        return userApi.changePinWithOldPinUsingPOST(RequestFactory.createChangePinWithOldPinRequest(newPin, oldPin));
    }

    private boolean isSessionError(ChangePinWithOldPinResponse response) {
        return sessionChecker.responseIsSessionError(response);
    }

    public LiveData<ApiResult<ChangePinWithOldPinResponse>> changePinWithOldPin(String newPin, String oldPin) {
        MutableLiveData<ApiResult<ChangePinWithOldPinResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createChangePinWithOldPinCall(newPin, oldPin),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Bypasses sessionExecutor: the GET call is enqueued directly, so no session predicate runs.
     * The return type is MutableLiveData, so callers can also set its value.
     */
    public MutableLiveData<ApiResult<ReSendRegistrationTokenResponse>> resendRegistrationToken(String email) {
        MutableLiveData<ApiResult<ReSendRegistrationTokenResponse>> data = new MutableLiveData<>();

        registrationApi.reSendRegistrationTokenUsingGET(email)
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    /**
     * The request is enqueued directly, without the session executor, so no session check is
     * applied to the login response. The user name, password and replace-device flag travel to the
     * observer inside the wrapper, next to the server response.
     */
    public MutableLiveData<ApiResult<LoginResponseWrapper>> login(String userName, String password, boolean needReplaceDevice) {
        MutableLiveData<ApiResult<LoginResponseWrapper>> data = new MutableLiveData<>();

        // convertBody is the only override, so apart from building the wrapper from a successful
        // body, all result handling, failures included, is left to ApiCallback.
        loginApi.loginUsingPOST(RequestFactory.createLoginRequest(userName, password))
                .enqueue(new ApiCallback<LoginResponse, LoginResponseWrapper>(data) {
                    @Override
                    protected LoginResponseWrapper convertBody(LoginResponse source) {
                        return new LoginResponseWrapper(source, userName, password, needReplaceDevice);
                    }
                });

        return data;
    }

    /**
     * Same LoginResponse-to-wrapper conversion as login, but the request goes to
     * silentRegistrationUsingPOST; hasRecommendation, newsletterSubscription and location go into
     * the request only, not into the wrapper.
     */
    public MutableLiveData<ApiResult<LoginResponseWrapper>> silentRegistration(String userName, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation location) {
        MutableLiveData<ApiResult<LoginResponseWrapper>> data = new MutableLiveData<>();

        registrationApi.silentRegistrationUsingPOST(RequestFactory.createSilentRegistrationRequest(userName, password, hasRecommendation, newsletterSubscription, location))
                .enqueue(new ApiCallback<LoginResponse, LoginResponseWrapper>(data) {
                    @Override
                    protected LoginResponseWrapper convertBody(LoginResponse source) {
                        // Silent registration always passes true for the replace-device flag, while
                        // login lets the caller choose.
                        return new LoginResponseWrapper(source, userName, password, true);
                    }
                });

        return data;
    }

    /**
     * A GET with emailOrPn as its single argument; like the other calls that skip sessionExecutor,
     * its response is not run through the session test.
     */
    public MutableLiveData<ApiResult<PasswordResetResponse>> requestPasswordReset(String emailOrPn) {
        MutableLiveData<ApiResult<PasswordResetResponse>> data = new MutableLiveData<>();

        userApi.passwordResetUsingGET(emailOrPn)
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    /**
     * The token and new password go positionally into createPasswordResetByTokenRequest, and the
     * call is enqueued directly without a session check.
     */
    public MutableLiveData<ApiResult<PasswordResetByTokenResponse>> resetPasswordByToken(String token, String newPassword) {
        MutableLiveData<ApiResult<PasswordResetByTokenResponse>> data = new MutableLiveData<>();

        userApi.passwordResetByTokenUsingPOST(RequestFactory.createPasswordResetByTokenRequest(token, newPassword))
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    /**
     * Unlike silentRegistration, the RegistrationResponse is passed through with no wrapper, so
     * the user name and password are not handed back to the observer.
     */
    public MutableLiveData<ApiResult<RegistrationResponse>> register(String userName, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation location) {
        MutableLiveData<ApiResult<RegistrationResponse>> data = new MutableLiveData<>();

        registrationApi.registrationUsingPOST(RequestFactory.createRegistrationRequest(userName, password, hasRecommendation, newsletterSubscription, location))
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    /**
     * The registration token goes into the request body; the call is enqueued directly, without
     * sessionExecutor.
     */
    public MutableLiveData<ApiResult<ConfirmRegistrationResponse>> confirmRegistration(String registrationToken) {
        MutableLiveData<ApiResult<ConfirmRegistrationResponse>> data = new MutableLiveData<>();

        registrationApi.confirmRegistrationUsingPOST(RequestFactory.createConfirmRegistrationRequest(registrationToken))
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    /**
     * Enqueued directly, without sessionExecutor, so the validation result is not run through the
     * session test.
     */
    public MutableLiveData<ApiResult<ValidatePassResetTokenResponse>> validatePassResetToken(String token) {
        MutableLiveData<ApiResult<ValidatePassResetTokenResponse>> data = new MutableLiveData<>();

        userApi.validatePassResetTokenUsingPOST(RequestFactory.createValidatePassResetTokenRequest(token))
                .enqueue(new PassthroughApiCallback<>(data));

        return data;
    }

    public LiveData<ApiResult<PackagesResponse>> getPackages() {
        MutableLiveData<ApiResult<PackagesResponse>> data = new MutableLiveData<>();
        // The user name is read once, when getPackages is called, and captured by the lambda; a
        // change of stored user after this point does not alter this request.
        String userName = UserPersisterHelper.getInstance().getUserName();

        sessionExecutor.enqueue(
                () -> createPackagesCall(userName),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * The token is captured by the lambda and used when the executor builds the call.
     */
    public LiveData<ApiResult<ServiceListByTokenResponse>> getServiceListByToken(String token) {
        MutableLiveData<ApiResult<ServiceListByTokenResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createServiceListByTokenCall(token),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    public LiveData<ApiResult<UpsRegistrationUrlResponse>> getUpsRegistrationUrl(String callback) {
        MutableLiveData<ApiResult<UpsRegistrationUrlResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createUpsRegistrationUrlCall(callback),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Blocks the calling thread on execute, and Android rejects network calls on the main thread,
     * so call it from a background thread. It repeats the guest fallback of createPackagesCall
     * inline and does not go through sessionExecutor, so no session test runs.
     */
    public ApiResult<PackagesResponse> fetchPackages() {
        try {
            String userName = UserPersisterHelper.getInstance().getUserName();
            Response<PackagesResponse> response = svodLiveTvApi
                    .packagesUsingGET(TextUtils.isEmpty(userName) ? guestEmail : userName)
                    .execute();

            // Both conditions must hold: for example a 200 with a null body, or a 404, ends in a
            // failure that carries response.code().
            if (response.isSuccessful() && response.body() != null) {
                return ApiResult.successWithCode(response.code(), response.body());
            }
            return ApiResult.failure(new ApiError(response.code()));
        } catch (IOException e) {
            // Only IOException is caught; a network failure becomes a failure result holding the
            // exception instead of a status code, and other exceptions propagate to the caller.
            return ApiResult.failure(new ApiError(e));
        }
    }

    /**
     * No caller values are needed; the body is built entirely by createPaymentModeRequest when the
     * executor invokes the factory.
     */
    public LiveData<ApiResult<PaymentModeResponse>> getPaymentMode() {
        MutableLiveData<ApiResult<PaymentModeResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createPaymentModeCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Uses isDisclaimSvodSessionError, while disclaimTv uses the BaseResponse overload of
     * isSessionError; both bodies are identical.
     */
    public LiveData<ApiResult<BaseResponse>> disclaimSvod(String productId) {
        MutableLiveData<ApiResult<BaseResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createDisclaimSvodCall(productId),
                new PassthroughApiCallback<>(data),
                this::isDisclaimSvodSessionError
        );

        return data;
    }

    /**
     * setModeOtt's SetModeOttResponse result selects the matching isSessionError overload.
     */
    public LiveData<ApiResult<SetModeOttResponse>> setModeOtt() {
        MutableLiveData<ApiResult<SetModeOttResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createSetModeOttCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * The productId is captured by the lambda, and the BaseResponse result type selects the plain
     * BaseResponse overload of isSessionError.
     */
    public LiveData<ApiResult<BaseResponse>> disclaimTv(String productId) {
        MutableLiveData<ApiResult<BaseResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createDisclaimTvCall(productId),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    public LiveData<ApiResult<CheckPinResponse>> checkPin(String pin) {
        MutableLiveData<ApiResult<CheckPinResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                () -> createCheckPinCall(pin),
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    /**
     * Synchronous like fetchPackages, with the same success rule of a 2xx status and a non-null
     * body. It does not use sessionExecutor, so a body whose result code is 7 or 8 still comes
     * back here as a success; the caller has to check it.
     */
    public ApiResult<KeepAliveResponse> keepAlive() {
        try {
            Response<KeepAliveResponse> response = userApi
                    .keepAliveUsingPOST(RequestFactory.createKeepAliveRequest())
                    .execute();

            if (response.isSuccessful() && response.body() != null) {
                return ApiResult.successWithCode(response.code(), response.body());
            }
            return ApiResult.failure(new ApiError(response.code()));
        } catch (IOException e) {
            return ApiResult.failure(new ApiError(e));
        }
    }

    /**
     * No arguments; the LiveData receives the LogoutResponse once the executor delivers it.
     */
    public LiveData<ApiResult<LogoutResponse>> logout() {
        MutableLiveData<ApiResult<LogoutResponse>> data = new MutableLiveData<>();

        sessionExecutor.enqueue(
                this::createLogoutCall,
                new PassthroughApiCallback<>(data),
                this::isSessionError
        );

        return data;
    }

    // Result codes 7 and 8 are treated as session errors.
    private static boolean isSessionExpired(BaseResponse response) {
        // For example, a resultCode of 7 or 8 gives true, 0 gives false, and a null response gives
        // false; the null guard also keeps getResultCode from being called on null.
        return response != null && (response.getResultCode() == 7 || response.getResultCode() == 8);
    }
}
