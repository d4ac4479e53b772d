/*
 * Sign-in command that MEMService runs from an intent. The static starters pack the e-mail, the
 * password and, for a registration, the register, newsletter and reco flags into that intent, and
 * init reads them back. createRequest and getPath then both branch on register, so the request
 * body and the endpoint always match. execute stores the portal's answer in UserPersisterHelper
 * and only then returns it.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.AuthenticateResp;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.regportal.entity.LoginUserRequest;
import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.regportal.entity.RegistrateAndLoginUserRequest;
import hu.meldalio.moziarena.regportal.entity.UserRegistrationType;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.util.LocationHelper;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * Signs the user in at RegPortal (LoginService/LoginUser). loginAndRegister is the first sign-in of
 * a user that the portal does not know yet: it registers with the chosen newsletter and
 * recommendation settings and signs in with the same call. The answer becomes the session, as the
 * current login's does (LoginHandler, PostLoginTask), before it reaches the caller: the screens and
 * the session recovery that re-sends failed commands after a silent sign-in find it there.
 */
public class LoginCommand extends AbstractLoginCommand {

    /**
     * TAG is both the "command" extra of the intent and what getCommandName returns, so the two
     * stay the same string.
     */
    private static final String TAG = "LoginCommand";
    private static final String REGISTRATE_AND_LOGIN_PATH = "UserRegistrationServiceNew/registrateAndLoginUser";
    private static final String TERMINAL_TYPE = "AndroidPhone";
    private static final String P_EMAIL = "email";
    private static final String P_PASSWORD = "password";
    private static final String P_REGISTER = "register";
    private static final String P_NEWSLETTER = "newsletter";
    private static final String P_RECO = "reco";

    private String email;
    private String password;
    private boolean register;
    private boolean newsletter;
    private boolean reco;

    /**
     * With a null ctx no service starts, and the receiver never hears anything.
     */
    public static void login(String email, String password, ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            ctx.startService(getLoginIntent(email, password, receiver, ctx));
        }
    }

    /**
     * Builds the same intent as login and adds register=true; newsletter and reco only matter
     * then, because createRequest reads them only on the register branch.
     */
    public static void loginAndRegister(String email, String password, ResultReceiver receiver, Context ctx,
                                        boolean newsletter, boolean reco) {
        if (ctx != null) {
            Intent intent = getLoginIntent(email, password, receiver, ctx);
            intent.putExtra(P_REGISTER, true);
            intent.putExtra(P_NEWSLETTER, newsletter);
            intent.putExtra(P_RECO, reco);
            ctx.startService(intent);
        }
    }

    /**
     * These extra keys must match what init reads: P_EMAIL and P_PASSWORD here, and P_REGISTER,
     * P_NEWSLETTER and P_RECO added by loginAndRegister.
     */
    private static Intent getLoginIntent(String email, String password, ResultReceiver receiver, Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("command", TAG);
        intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        intent.putExtra(P_EMAIL, email);
        intent.putExtra(P_PASSWORD, password);
        return intent;
    }

    @Override
    protected Object createRequest() {
        // A plain sign-in is used when register is false, which is also init's default when the
        // extra is absent.
        if (!register) {
            LoginUserRequest request = new LoginUserRequest(senderId, email, password, getUid(ctx), false);
            request.terminalType = TERMINAL_TYPE;
            return request;
        }
        UserRegistrationType userData = new UserRegistrationType(email);
        userData.password = password;
        // The two booleans become ExtBooleanType values on the user record; for example
        // newsletter=true and reco=false give TRUE and FALSE.
        userData.newsletterSubscription = newsletter ? ExtBooleanType.TRUE : ExtBooleanType.FALSE;
        userData.hasRecommendation = reco ? ExtBooleanType.TRUE : ExtBooleanType.FALSE;
        RegistrateAndLoginUserRequest request = new RegistrateAndLoginUserRequest(senderId, userData, getUid(ctx));
        request.terminalType = TERMINAL_TYPE;
        // reco is set a second time, as a plain boolean on the request itself, beside userData's
        // hasRecommendation.
        request.hasRecommendation = reco;
        // City and country are filled only when LocationHelper returns a location; otherwise they
        // stay unset.
        LocationHelper.CityCountry location = LocationHelper.getCityCountry(ctx);
        if (location != null) {
            request.city = location.city;
            request.country = location.country;
        }
        return request;
    }

    @Override
    public Parcelable execute() throws CommandException {
        // super.execute has already thrown on a transport error, on a portal result code and on a
        // null answer, so r is non-null here and the session is stored only after a successful
        // call.
        LoginUserResponse r = (LoginUserResponse) super.execute();
        UserPersisterHelper session = UserPersisterHelper.getInstance();
        // The MEM address and the session both take epgHttpsUrl; activateSession gets the e-mail
        // and password from this command, the rest from the answer.
        session.setMEMAddress(r.epgHttpsUrl);
        session.activateSession(email, password, r.huaweiEmail, r.huaweiSessionId, r.huaweiCSessionId,
                r.authID, r.epgHttpsUrl);
        // A null paymentModeType is stored as "NONE", otherwise the enum constant's name.
        session.storePaymentType(r.paymentModeType == null ? "NONE" : r.paymentModeType.name());
        // the EPG sign-in's answer, as XML in the text: its Verimatrix block is what the player's DRM needs
        try {
            // Any exception here is only logged, whether the XML fails to parse or ca turns out
            // null, so the sign-in still succeeds without Verimatrix data.
            hu.meldalio.moziarena.util.UserPersisterHelper.getInstance().storeVMXData(
                    getMOVESerializer().read(AuthenticateResp.class, r.epgAuthRespXml).ca.verimatrix);
        } catch (Exception e) {
            Log.e(TAG, "no Verimatrix data in EPGAuthRespXml", e);
        }
        return r;
    }

    @Override
    protected String getPath() {
        // register=true posts to REGISTRATE_AND_LOGIN_PATH, false to the base's LOGINUSER_PATH.
        return register ? REGISTRATE_AND_LOGIN_PATH : LOGINUSER_PATH;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        // super.init runs first, so regApiUrl and ctx are set before the extras are read; a
        // missing boolean extra reads as false.
        super.init(regApiUrl, ctx, intent);
        email = intent.getStringExtra(P_EMAIL);
        password = intent.getStringExtra(P_PASSWORD);
        register = intent.getBooleanExtra(P_REGISTER, false);
        newsletter = intent.getBooleanExtra(P_NEWSLETTER, false);
        reco = intent.getBooleanExtra(P_RECO, false);
    }

    @Override
    public boolean validate() {
        // A missing or empty e-mail or password fails validation, on top of the base class's
        // checks.
        return super.validate() && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password);
    }

    @Override
    public String getCommandName() {
        return TAG;
    }
}
