/*
 * Builds the request model objects the client sends to its backend API, with one static factory
 * per call. Most factories stamp the request with the stored auth id and a fixed "android" sender
 * id, then copy in the caller's arguments. Session-bound values such as the auth id, terminal uid,
 * MEM address and the two session ids are read from the UserPersisterHelper singleton at the
 * moment of each call. Both registration factories build their user fields through createUserInfo,
 * and the play check pulls its location from LocationUpdater. The class keeps no state, so each
 * call returns a new object, and the helper's values should be in place before a factory is
 * called.
 */
package hu.meldalio.tvgo.api;

import android.text.TextUtils;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.ChangePasswordRequest;
import ixraRa.swagger.client.model.ChangePinWithOldPinRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckPinRequest;
import ixraRa.swagger.client.model.ConfirmRegistrationRequest;
import ixraRa.swagger.client.model.DeleteRequest;
import ixraRa.swagger.client.model.DisclaimSvodRequest;
import ixraRa.swagger.client.model.DisclaimTvRequest;
import ixraRa.swagger.client.model.ExistsPinRequest;
import ixraRa.swagger.client.model.ForgottenPinTokenRequest;
import ixraRa.swagger.client.model.KeepAliveRequest;
import ixraRa.swagger.client.model.LoginRequest;
import ixraRa.swagger.client.model.LogoutRequest;
import ixraRa.swagger.client.model.OrderArchiveRequest;
import ixraRa.swagger.client.model.OrderSvodRequest;
import ixraRa.swagger.client.model.OrderTvRequest;
import ixraRa.swagger.client.model.OrderVodRequest;
import ixraRa.swagger.client.model.PairingRequest;
import ixraRa.swagger.client.model.PasswordResetByTokenRequest;
import ixraRa.swagger.client.model.PaymentModeRequest;
import ixraRa.swagger.client.model.PostPaymentData;
import ixraRa.swagger.client.model.RecoSettingsRequest;
import ixraRa.swagger.client.model.RegistrationRequest;
import ixraRa.swagger.client.model.ServiceListByMtidRequest;
import ixraRa.swagger.client.model.ServiceListByTokenRequest;
import ixraRa.swagger.client.model.SetModeOttRequest;
import ixraRa.swagger.client.model.SilentRegistrationRequest;
import ixraRa.swagger.client.model.UpdateRequest;
import ixraRa.swagger.client.model.UpsRegistrationUrlRequest;
import ixraRa.swagger.client.model.UserInfo;
import ixraRa.swagger.client.model.UserSettingsRequest;
import ixraRa.swagger.client.model.ValidatePassResetTokenRequest;
import ixraRa.swagger.client.model.WriteToUsRequest;

/**
 * Holds only static factories and no fields, so calls share nothing except what
 * UserPersisterHelper and LocationUpdater return.
 */
public final class RequestFactory {

    /**
     * Builds the play authorization check for the given play type. Unlike the order factories,
     * which take city and country as arguments, it looks up the location itself.
     */
    public static CheckAuthToPlayRequest createCheckAuthToPlayRequest(final CheckAuthToPlayRequest.PlayTypeEnum playType) {
        final CheckAuthToPlayRequest checkAuthToPlayRequest = new CheckAuthToPlayRequest();
        checkAuthToPlayRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        checkAuthToPlayRequest.setSenderId("android");
        checkAuthToPlayRequest.playType(playType);

        // The location is looked up with the application instance as context. A null result skips
        // the block, so city and country stay unset rather than getting a default.
        final LocationUpdater.TvgoLocation tvgoLocation = LocationUpdater.getLastLocation(OTTClientApplication.getInstance());
        if (tvgoLocation != null) {
            checkAuthToPlayRequest.setCity(tvgoLocation.city);
            checkAuthToPlayRequest.setCountry(tvgoLocation.country);
        }
        return checkAuthToPlayRequest;
    }

    /**
     * Sets only the sender id and the token. No auth id is attached, so building this does not
     * depend on a stored session.
     */
    public static ConfirmRegistrationRequest createConfirmRegistrationRequest(String token) {
        final ConfirmRegistrationRequest confirmRegistrationRequest = new ConfirmRegistrationRequest();
        confirmRegistrationRequest.setSenderId("android");
        confirmRegistrationRequest.setToken(token);

        return confirmRegistrationRequest;
    }

    /**
     * Names the target account only through the stored auth id; no other identifying field is set.
     */
    public static DeleteRequest createDeleteRequest() {
        final DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        deleteRequest.setSenderId("android");

        return deleteRequest;
    }

    /**
     * Sends email and password together with a fixed terminal type string and the stored uid as
     * terminal id. createSilentRegistrationRequest sends the same terminal pair.
     */
    public static LoginRequest createLoginRequest(String email, String password) {
        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.senderId("android");
        loginRequest.setEmail(email);
        loginRequest.setPassword(password);
        loginRequest.terminalType("AndroidPhone");
        loginRequest.terminalId(UserPersisterHelper.getInstance().getUid());

        return loginRequest;
    }

    /**
     * Orders an archive item from the caller's location and ids. The platform URL comes from the
     * stored MEM address, and both stored session ids are added. The field set and sources match
     * createOrderVodRequest exactly; only the model type differs.
     */
    public static OrderArchiveRequest createOrderArchiveRequest(String city, String contentId, String country, String mediaId, String productId) {
        final OrderArchiveRequest mediaInfoRequest = new OrderArchiveRequest();
        mediaInfoRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        mediaInfoRequest.setSenderId("android");
        mediaInfoRequest.setCity(city);
        mediaInfoRequest.setContentID(contentId);
        mediaInfoRequest.setCountry(country);
        mediaInfoRequest.setMediaID(mediaId);
        mediaInfoRequest.setPlatformUrl(UserPersisterHelper.getInstance().getMEMAddress());
        mediaInfoRequest.setProductID(productId);
        // Each session id is read from the helper by its own call, so both reflect whatever the
        // singleton holds at this moment.
        mediaInfoRequest.setHuaweiCSessionID(UserPersisterHelper.getInstance().getCSessionId());
        mediaInfoRequest.setHuaweiSessionID(UserPersisterHelper.getInstance().getSessionId());

        return mediaInfoRequest;
    }

    /**
     * Subscription order keyed by csavarId. City and country are supplied by the caller here
     * rather than read from LocationUpdater.
     */
    public static OrderSvodRequest createOrderSvodRequest(String csavarId, String country, String city) {
        final OrderSvodRequest orderSvodRequest = new OrderSvodRequest();
        orderSvodRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        orderSvodRequest.setSenderId("android");

        orderSvodRequest.setCsavarId(csavarId);
        orderSvodRequest.setCountry(country);
        orderSvodRequest.setCity(city);

        return orderSvodRequest;
    }

    /**
     * Attaches the given payment result data to the stored auth id. The object is set as given,
     * with no checks on its contents.
     */
    public static PairingRequest createPairingRequest(PostPaymentData postPaymentData) {
        final PairingRequest pairingRequest = new PairingRequest();
        pairingRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        pairingRequest.setSenderId("android");
        pairingRequest.setPostPaymentData(postPaymentData);

        return pairingRequest;
    }

    /**
     * Create a RecoSettingsRequest object.
     */
    public static RecoSettingsRequest createRecoSettingsRequest(Boolean hasRecommendation) {
        // The parameter is a boxed Boolean, so a null can reach setHasRecommendation; no default
        // is applied here.
        final RecoSettingsRequest recoSettingsRequest = new RecoSettingsRequest();
        recoSettingsRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        recoSettingsRequest.setSenderId("android");
        recoSettingsRequest.setHasRecommendation(hasRecommendation);

        return recoSettingsRequest;
    }

    /**
     * Registration takes the location as a parameter instead of reading it. A null location leaves
     * city and country unset. The account fields are bundled by createUserInfo into one nested
     * object.
     */
    public static RegistrationRequest createRegistrationRequest(String email, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation tvgoLocation) {
        final RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setUserInfo(RequestFactory.createUserInfo(email, password, hasRecommendation, newsletterSubscription));
        if (tvgoLocation != null) {
            registrationRequest.setCity(tvgoLocation.city);
            registrationRequest.setCountry(tvgoLocation.country);
        }
        // No auth id or terminal fields are set, unlike createSilentRegistrationRequest.
        registrationRequest.senderId("android");

        return registrationRequest;
    }

    /**
     * Both flags are primitives and both are always set. A caller changing only one of them still
     * has to pass the current value of the other.
     */
    public static UpdateRequest createNewsletterUpdateRequest(boolean newsletterSubscription, boolean hasRecommendation) {
        final UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        updateRequest.setSenderId("android");
        updateRequest.setNewsLetterSubscription(newsletterSubscription);
        updateRequest.setHasRecommendation(hasRecommendation);

        return updateRequest;
    }

    /**
     * Uses the same UpdateRequest type as the newsletter update but sets a different group of
     * fields: the two PIN flags and the blocked category. The category int is passed through
     * unchanged, with no range check.
     */
    public static UpdateRequest createPinUpdateRequest(boolean paymentPinNeeded, boolean coverPinNeeded, int blockedCategory) {
        final UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        updateRequest.setSenderId("android");
        updateRequest.setPaymentPinNeeded(paymentPinNeeded);
        updateRequest.setCoverPinNeeded(coverPinNeeded);
        updateRequest.setBlockedCategory(blockedCategory);

        return updateRequest;
    }

    /**
     * Plain value holder with no sender or auth id. It is used nested inside both registration
     * requests.
     */
    public static UserInfo createUserInfo(String email, String password, boolean hasRecommendation, boolean newsletterSubscription) {
        final UserInfo userInfo = new UserInfo();
        userInfo.setEmail(email);
        userInfo.setPassword(password);
        userInfo.setHasRecommendation(hasRecommendation);
        userInfo.setNewsletterSubscription(newsletterSubscription);

        return userInfo;
    }

    /**
     * Contact form message that can be built with or without a session. The client id is the
     * stored uid, and the user agent is the fixed terminal type string.
     */
    public static WriteToUsRequest createWriteToUsRequest(String name, String emailAddress, String topic, String mtid, String phone, String userNote) {
        final WriteToUsRequest writeToUsRequest = new WriteToUsRequest();
        writeToUsRequest.setSenderId("android");
        writeToUsRequest.setName(name);
        writeToUsRequest.setEmailAddress(emailAddress);
        writeToUsRequest.setClientId(UserPersisterHelper.getInstance().getUid());
        writeToUsRequest.setUserAgent("AndroidPhone");
        // TextUtils.isEmpty is true for both null and "", so topic, mtid and phone stay unset in
        // either case. For example, a phone of "" is not sent, while userNote below is set even
        // when it is null or empty.
        if (!TextUtils.isEmpty(topic)) {
            writeToUsRequest.setSelectedTopic(topic);
        }
        if (!TextUtils.isEmpty(mtid)) {
            writeToUsRequest.setMtid(mtid);
        }
        if (!TextUtils.isEmpty(phone)) {
            writeToUsRequest.setPhone(phone);
        }

        writeToUsRequest.setUserNote(userNote);

        String userStatus;
        // With a valid session, the first status string and the stored user name as user email are
        // sent. Otherwise the second status string is sent and the user email stays unset.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            userStatus = "Belepett";
            writeToUsRequest.setUserEmail(UserPersisterHelper.getInstance().getUserName());
        } else {
            userStatus = "Vendeg";
        }
        writeToUsRequest.setStatus(userStatus);

        return writeToUsRequest;
    }

    /**
     * Sends the stored auth id with both passwords. The factory neither compares nor validates
     * them.
     */
    public static ChangePasswordRequest createChangePasswordRequest(String oldPassword, String newPassword) {
        final ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        changePasswordRequest.setSenderId("android");
        changePasswordRequest.setOldPassword(oldPassword);
        changePasswordRequest.setNewPassword(newPassword);

        return changePasswordRequest;
    }

    /**
     * Same field layout and sources as createOrderSvodRequest, built on the TV order model.
     */
    public static OrderTvRequest createOrderTvRequest(String csavarId, String country, String city) {
        final OrderTvRequest orderTvRequest = new OrderTvRequest();
        orderTvRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        orderTvRequest.setSenderId("android");
        orderTvRequest.setCsavarId(csavarId);
        orderTvRequest.setCountry(country);
        orderTvRequest.setCity(city);

        return orderTvRequest;
    }

    /**
     * Mirrors createOrderArchiveRequest field for field, including the stored MEM address as
     * platform URL and both session ids.
     */
    public static OrderVodRequest createOrderVodRequest(String city, String contentId, String country, String mediaId, String productId) {
        final OrderVodRequest mediaInfoRequest = new OrderVodRequest();
        mediaInfoRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        mediaInfoRequest.setSenderId("android");
        mediaInfoRequest.setCity(city);
        mediaInfoRequest.setContentID(contentId);
        mediaInfoRequest.setCountry(country);
        mediaInfoRequest.setMediaID(mediaId);
        mediaInfoRequest.setPlatformUrl(UserPersisterHelper.getInstance().getMEMAddress());
        mediaInfoRequest.setProductID(productId);
        mediaInfoRequest.setHuaweiCSessionID(UserPersisterHelper.getInstance().getCSessionId());
        mediaInfoRequest.setHuaweiSessionID(UserPersisterHelper.getInstance().getSessionId());

        return mediaInfoRequest;
    }

    /**
     * Like createRegistrationRequest, but also sends the fixed terminal type and the stored uid as
     * terminal id, matching createLoginRequest. The UserInfo is built first and attached after the
     * location fields.
     */
    public static SilentRegistrationRequest createSilentRegistrationRequest(String email, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation tvgoLocation) {
        final SilentRegistrationRequest silentRegistrationRequest = new SilentRegistrationRequest();
        final UserInfo userInfo = RequestFactory.createUserInfo(email, password, hasRecommendation, newsletterSubscription);

        if (tvgoLocation != null) {
            silentRegistrationRequest.setCity(tvgoLocation.city);
            silentRegistrationRequest.setCountry(tvgoLocation.country);
        }

        silentRegistrationRequest.senderId("android");
        silentRegistrationRequest.setUserInfo(userInfo);
        silentRegistrationRequest.terminalType("AndroidPhone");
        silentRegistrationRequest.terminalId(UserPersisterHelper.getInstance().getUid());

        return silentRegistrationRequest;
    }

    /**
     * Identifies whose settings are meant only through the stored auth id.
     */
    public static UserSettingsRequest createUserSettingsRequest() {
        final UserSettingsRequest userSettingsRequest = new UserSettingsRequest();
        userSettingsRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        userSettingsRequest.setSenderId("android");

        return userSettingsRequest;
    }

    /**
     * Token-only request with no auth id, built the same way as createConfirmRegistrationRequest.
     */
    public static ValidatePassResetTokenRequest createValidatePassResetTokenRequest(String token) {
        final ValidatePassResetTokenRequest validatePassResetTokenRequest = new ValidatePassResetTokenRequest();
        validatePassResetTokenRequest.setSenderId("android");
        validatePassResetTokenRequest.setToken(token);

        return validatePassResetTokenRequest;
    }

    /**
     * Parameters arrive as new PIN first, then old PIN. Swapping arguments at a call site would
     * put each PIN into the other's field without any error here.
     */
    public static ChangePinWithOldPinRequest createChangePinWithOldPinRequest(String newPin, String oldPin) {
        final ChangePinWithOldPinRequest changePinWithOldPinRequest = new ChangePinWithOldPinRequest();
        changePinWithOldPinRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        changePinWithOldPinRequest.setSenderId("android");
        changePinWithOldPinRequest.setNewPIN(newPin);
        changePinWithOldPinRequest.setOldPIN(oldPin);

        return changePinWithOldPinRequest;
    }

    /**
     * Carries only the stored auth id and sender id; the answer comes back from the server.
     */
    public static ExistsPinRequest createExistsPinRequest() {
        final ExistsPinRequest existsPinRequest = new ExistsPinRequest();
        existsPinRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        existsPinRequest.setSenderId("android");

        return existsPinRequest;
    }

    /**
     * Combines the stored auth id with the caller's token, unlike the token-only reset and
     * confirmation factories.
     */
    public static ServiceListByTokenRequest createServiceListByTokenRequest(String token) {
        final ServiceListByTokenRequest serviceListByTokenRequest = new ServiceListByTokenRequest();
        serviceListByTokenRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        serviceListByTokenRequest.setSenderId("android");
        serviceListByTokenRequest.setToken(token);

        return serviceListByTokenRequest;
    }

    /**
     * Needs nothing from the caller; the account is identified by the stored auth id alone.
     */
    public static ForgottenPinTokenRequest createForgottenPinTokenRequest() {
        final ForgottenPinTokenRequest forgottenPinTokenRequest = new ForgottenPinTokenRequest();
        forgottenPinTokenRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        forgottenPinTokenRequest.setSenderId("android");

        return forgottenPinTokenRequest;
    }

    /**
     * Sends no auth id, so it relies only on the token and the new password passed in.
     */
    public static PasswordResetByTokenRequest createPasswordResetByTokenRequest(String token, String password) {
        final PasswordResetByTokenRequest passwordResetByTokenRequest = new PasswordResetByTokenRequest();
        passwordResetByTokenRequest.setSenderId("android");
        passwordResetByTokenRequest.setToken(token);
        passwordResetByTokenRequest.setNewPassword(password);

        return passwordResetByTokenRequest;
    }

    /**
     * The caller's redirectUrl is stored as the success URL field.
     */
    public static UpsRegistrationUrlRequest createUpsRegistrationUrlRequest(String redirectUrl) {
        final UpsRegistrationUrlRequest upsRegistrationUrlRequest = new UpsRegistrationUrlRequest();
        upsRegistrationUrlRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        upsRegistrationUrlRequest.setSenderId("android");
        upsRegistrationUrlRequest.setSuccessUrl(redirectUrl);

        return upsRegistrationUrlRequest;
    }

    /**
     * Withdraws a subscription by csavarId for the stored auth id; the id is forwarded unchecked.
     */
    public static DisclaimSvodRequest createDisclaimSvodRequest(String csavarId) {
        final DisclaimSvodRequest disclaimSvodRequest = new DisclaimSvodRequest();
        disclaimSvodRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        disclaimSvodRequest.setSenderId("android");
        disclaimSvodRequest.setCsavarId(csavarId);

        return disclaimSvodRequest;
    }

    /**
     * Carries only the stored auth id and sender id.
     */
    public static PaymentModeRequest createPaymentModeRequest() {
        final PaymentModeRequest paymentModeRequest = new PaymentModeRequest();
        paymentModeRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        paymentModeRequest.setSenderId("android");

        return paymentModeRequest;
    }

    /**
     * Forwards mtid and mtidpin as given, alongside the stored auth id.
     */
    public static ServiceListByMtidRequest createServiceListByMtidRequest(String mtid, String mtidpin) {
        final ServiceListByMtidRequest serviceListByMtidRequest = new ServiceListByMtidRequest();
        serviceListByMtidRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        serviceListByMtidRequest.setSenderId("android");
        serviceListByMtidRequest.setMtid(mtid);
        serviceListByMtidRequest.setMtidpin(mtidpin);

        return serviceListByMtidRequest;
    }

    /**
     * Same shape as createDisclaimSvodRequest, built on the TV disclaim model.
     */
    public static DisclaimTvRequest createDisclaimTvRequest(String csavarId) {
        final DisclaimTvRequest disclaimTvRequest = new DisclaimTvRequest();
        disclaimTvRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        disclaimTvRequest.setSenderId("android");
        disclaimTvRequest.setCsavarId(csavarId);

        return disclaimTvRequest;
    }

    /**
     * Sets no mode value itself; only the auth id and sender id are sent.
     */
    public static SetModeOttRequest createSetModeOttRequest() {
        final SetModeOttRequest setModeOttRequest = new SetModeOttRequest();
        setModeOttRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        setModeOttRequest.setSenderId("android");

        return setModeOttRequest;
    }

    /**
     * The PIN string is forwarded as given, with no format or length check.
     */
    public static CheckPinRequest createCheckPinRequest(String pin) {
        final CheckPinRequest checkPinRequest = new CheckPinRequest();
        checkPinRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        checkPinRequest.setSenderId("android");
        checkPinRequest.setPin(pin);

        return checkPinRequest;
    }

    /**
     * Rebuilt from the helper on every call, so each request carries the auth id that is current
     * at that moment.
     */
    public static KeepAliveRequest createKeepAliveRequest() {
        final KeepAliveRequest keepAliveRequest = new KeepAliveRequest();
        keepAliveRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        keepAliveRequest.setSenderId("android");

        return keepAliveRequest;
    }

    /**
     * Logout sends the stored MEM address in the EPG URL field plus both session ids. These are
     * read when the request is built, so whatever the helper holds then is what gets sent.
     */
    public static LogoutRequest createLogoutRequest() {
        final LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setAuthId(UserPersisterHelper.getInstance().getAuthId());
        logoutRequest.setSenderId("android");
        logoutRequest.setEpgUrl(UserPersisterHelper.getInstance().getMEMAddress());
        logoutRequest.setHuaweiCSessionID(UserPersisterHelper.getInstance().getCSessionId());
        logoutRequest.setHuaweiSessionID(UserPersisterHelper.getInstance().getSessionId());

        return logoutRequest;
    }
}
