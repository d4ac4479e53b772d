/*
 * Base for the commands that send a user-registration request to the registration portal. init
 * must run first, since it copies the email, password and flag extras from the Intent into fields.
 * execute then builds a RegistrateUserRequest, fills the user data and the city and country, and
 * posts it to regApiUrl + getPath(). Subclasses supply the path, the default error message, and
 * whether a nonzero result code counts as failure.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.regportal.entity.RegistrateUserRequest;
import hu.meldalio.moziarena.regportal.entity.RegistrateUserResponse;
import hu.meldalio.moziarena.regportal.entity.UserRegistrationType;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.util.LocationHelper;

public abstract class AbstractRegistrateUserRequestCommand extends RegPortalBaseCommand {
    public  static final String P_EMAIL = "email";
    public  static final String P_PASSWORD = "password";
    public  static final String P_NEWSLETTER = "newsletter";
    public  static final String P_HAS_SSO = "hasSso";
    public  static final String P_HAS_SSO_LOGIN = "hasSsoLogin";
    public  static final String P_HAS_REGPORTAL = "hasRegportal";
    public  static final String P_HAS_HUAWEI = "hasHuawei";
    public  static final String P_HAS_RECO = "hasReco";
    protected String email;
    protected String pass;
    protected String newsLetter;
    protected String hasSSO;
    protected String hasSSOLogin;
    protected String hasRegPortal;
    protected String hasHuawei;
    protected String hasReco;

    @Override
    public Parcelable execute() throws CommandException {
        RegistrateUserResponse response = null;
        RegistrateUserRequest request = new RegistrateUserRequest();
        request.senderID = senderId;
        request.userData = new UserRegistrationType(email);

        // The user data and location must be filled before the request is sent. The request object
        // is passed as-is to executeMemMoveReq.
        filluserData(request.userData);
        fillCityCountry(request);
        try {
            response = OTTHelper
                    .executeMemMoveReq(RegistrateUserResponse.class, null, ctx, request, regApiUrl + getPath(), isRetryAllowed());
        } catch (CommandException e) {
            // Transport or parsing failures are converted by the base class's general return-code
            // mapping, with the subclass's default message as the fallback text.
            throw getCommandExceptionForGeneralRetCode(e, ctx, getDefaultErrorMsg());
        }
        if (response != null) {
            // When checkResultCode() returns false, a response with a nonzero resultCode is
            // returned to the caller as a normal result instead of being thrown.
            if (checkResultCode() && response.resultCode != 0) {
                throw getCommandExceptionForGeneralRetCode(response.resultCode, ctx, getDefaultErrorMsg());
            }
        } else {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        return response;
    }

    protected abstract String getPath();

    private void filluserData(UserRegistrationType userData) {
        // The password is set only when one was supplied, so a request without it keeps whatever
        // default UserRegistrationType holds.
        if (pass!=null) {
            userData.password=pass;
        }
        // Each flag arrives as a string extra. A missing extra becomes ExtBooleanType.UNDEFINED,
        // and any present value goes through ExtBooleanType.fromValue.
        userData.newsletterSubscription = newsLetter!=null?ExtBooleanType.fromValue(newsLetter):ExtBooleanType.UNDEFINED;
        userData.hasHuawei = hasHuawei != null ? ExtBooleanType.fromValue(hasHuawei) : ExtBooleanType.UNDEFINED;
        userData.hasSSO = hasSSO != null ? ExtBooleanType.fromValue(hasSSO) : ExtBooleanType.UNDEFINED;
        userData.hasSSOLogin = hasSSOLogin != null ? ExtBooleanType.fromValue(hasSSOLogin) : ExtBooleanType.UNDEFINED;
        userData.hasRegPortal = hasRegPortal != null ? ExtBooleanType.fromValue(hasRegPortal) : ExtBooleanType.UNDEFINED;
        userData.hasRecommendation = hasReco != null ? ExtBooleanType.fromValue(hasReco) : ExtBooleanType.UNDEFINED;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent i) {
        super.init(regApiUrl, ctx, i);
        email = i.getStringExtra(P_EMAIL);
        pass = i.getStringExtra(P_PASSWORD);
        newsLetter = i.getStringExtra(P_NEWSLETTER);
        hasSSO=i.getStringExtra(P_HAS_SSO);
        hasSSOLogin=i.getStringExtra(P_HAS_SSO_LOGIN);
        hasRegPortal=i.getStringExtra(P_HAS_REGPORTAL);
        hasHuawei=i.getStringExtra(P_HAS_REGPORTAL);
        hasReco = i.getStringExtra(P_HAS_RECO);
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }

    protected void fillCityCountry(RegistrateUserRequest request) {
        LocationHelper.CityCountry location = LocationHelper.getCityCountry(ctx);
        // If no location is available, city and country stay unset on the request.
        if (location != null) {
            request.city = location.city;
            request.country = location.country;
        }
    }

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    public abstract String getDefaultErrorMsg();

    protected abstract boolean checkResultCode();
}
