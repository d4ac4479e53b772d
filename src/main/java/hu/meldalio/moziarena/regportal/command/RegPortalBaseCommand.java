/*
 * Shared base for the registration-portal commands. init loads the stored auth id, sets the sender
 * id to "android" and keeps the API URL and context. validate then requires a URL, an auth id
 * other than -1 and a sender id. It also supplies a lazily built XML serializer whose matcher maps
 * enums through EnumTransform and dates through a transformer that retries failed parses with a
 * reshaped string. Its helpers turn the freeze result code into the configured freeze message
 * instead of the caller's message. Subclasses call init before validate and execute.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.ICommand;
import hu.meldalio.moziarena.service.OTTAbstractService;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.command.util.DateFormatTransformer;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.EnumTransform;

import java.util.Date;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;
import org.simpleframework.xml.transform.Transform;

public abstract class RegPortalBaseCommand implements ICommand {

    private static final String UPSCUSTOMERDETAIL_PATH = "PaymentService/getUPSCustomerDetail";

    public static final String LOGINUSER_PATH = "LoginService/LoginUser";

    public static final String LOGOUTUSER_PATH = "LoginService/LogoutUser";
    /**
     * Parancs nevenek osszevagasara
     */
    protected static final String COMMAND_PACKAGE = "hu.meldalio.moziarena.regportal.command.";

    public static final String UPS_ERROR_NULL = "ups_error_0";
    public static final String UPS_ERROR_NOT_ACTIVE = "ups_error_1";
    public static final String UPS_ERROR_CANNOT_USE_PAYMENT = "ups_error_2";
    public static final String UPS_ERROR_USER_NOT_EXIST = "ups_error_3";
    public static final String UPS_ERROR_PENDING = "ups_error_4";
    /**
     * Used by subclasses as the error code when the server returns no usable response.
     */
    public static String MISSING_RESPONSE = "miss_resp";
    public static final String GUEST_EMAIL = "guest@streaming.example";

    /**
     * checkAuthId unboxes this Long, so it must be non-null by the time validate runs.
     */
    protected Long authId;
    protected String senderId;

    protected String regApiUrl;
    protected Context ctx;
    /**
     * Hibakod fagyasztott allapot eseten.
     */
    private static final int FREEZE_CODE = 10039;

    @Override
    public boolean validate() {
        // Relies on init having run; before that all three fields are null and this returns false.
        return regApiUrl != null && checkAuthId() && senderId != null;
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    protected boolean checkAuthId() {
        return this.authId != -1;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent requestIntent) {
        UserPersisterHelper ph = UserPersisterHelper.getInstance();
        this.authId = ph.getAuthId();
        this.regApiUrl = regApiUrl;
        // Every command built on this base sends the same fixed sender id.
        this.senderId = "android";
        this.ctx = ctx;
    }



    /**
     * Appends "/EPG/XML" to the stored MEM address, so an address "base" gives "base/EPG/XML".
     */
    protected String getCurrentEpgUrl(UserPersisterHelper ph) {
        String eurl = ph.getMEMAddress();
        eurl += "/EPG/XML";
        return eurl;
    }


    /**
     * Static, so one serializer is shared by every command instance once it is built.
     */
    private static volatile Serializer mSer;

    /**
     * Built on the first call and reused afterwards; the matcher binds Date to the tolerant
     * transformer below.
     */
    protected Serializer getMOVESerializer() {
        if (mSer != null) {
            return mSer;
        }
        RegPortalBaseRegistryMatcher rm = new RegPortalBaseRegistryMatcher();
        rm.bind(Date.class, new RegPortalBaseDateFormatTransformer());
        mSer = new Persister(rm);
        return mSer;
    }


    public String getDefaultErrorMsg() {
        return this.ctx.getString(R.string.data_load_failed);
    }

    private static class RegPortalBaseDateFormatTransformer extends DateFormatTransformer {
        public RegPortalBaseDateFormatTransformer() {
            super(ActivityRouter.getDateFormat());
        }

        @Override
        public Date read(String dateString) throws Exception {
            Date d;
            try {
                d = super.read(dateString);
            } catch (Exception e) {
                String newDateString = null;
                if (dateString.contains(" ")) {
                    newDateString = dateString.replace(" ", "T");
                } else {
                    newDateString = dateString + "T00:00:00";
                }
                if (newDateString.contains(".")) {
                    newDateString = newDateString.replaceAll("\\.", "-");
                }


                // If the reshaped string also fails, that exception propagates to the serializer.
                d = super.read(newDateString);
            }
            return d;
        }
    }

    public static class RegPortalBaseRegistryMatcher extends RegistryMatcher {
        @Override
        public Transform match(@SuppressWarnings("rawtypes") Class aClass) throws Exception {

            // Any enum type is handled by EnumTransform; all other types use the default registry
            // lookup.
            if (aClass.isEnum()) {
                return new EnumTransform(aClass);
            } else {
                return super.match(aClass);
            }
        }
    }

    protected String getGuestEmail() {
        return RegPortalBaseCommand.GUEST_EMAIL;
    }

    public static boolean checkFreezeRetCode(String freezeCode) {
        // Compares the freeze code's text with the given code after
        // OTTAbstractService.stripLeadingNonDigits has been applied to it; a null code never
        // matches.
        return freezeCode != null && String.valueOf(FREEZE_CODE).equalsIgnoreCase(OTTAbstractService.stripLeadingNonDigits(freezeCode));
    }

    protected boolean checkFreezeRetCode(int freezeCode) {
        return freezeCode == FREEZE_CODE;
    }

    public static String getFreezeMessage(Context context) {
        return OTTClientApplication.getSettings().freezeMsg;
    }

    public CommandException getCommandExceptionForGeneralRetCode(int retCode, Context context, String otherMsg) {
        // For example, a retCode of 10039 yields the freeze message from the settings, and any
        // other code yields otherMsg; both keep the code as the error code.
        return checkFreezeRetCode(retCode) ? new CommandException(String.valueOf(retCode), getFreezeMessage(context)) : new CommandException(String.valueOf(retCode), otherMsg);
    }

    public CommandException getCommandExceptionForGeneralRetCode(CommandException commEx, Context context, String otherMsg) {
        Integer code = commEx.getIntErrorCode();
        // When no integer code can be taken from the exception, the original error code string is
        // kept with otherMsg and the freeze check is skipped.
        return code != null ? getCommandExceptionForGeneralRetCode(code, context, otherMsg) : new CommandException(commEx.getErrorCode(), otherMsg);
    }
}
