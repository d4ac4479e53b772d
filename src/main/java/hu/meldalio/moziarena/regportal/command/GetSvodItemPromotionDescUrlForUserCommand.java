/*
 * Asks the registration portal for the promotion description URL of one subscription video item
 * for a user, keyed by a huaId value. getSvodItemPromoDescUrl puts the email, huaId and API
 * address into an intent and starts MEMService. When the command runs from that intent, init
 * copies the extras into fields and validate requires huaId. execute then posts the request and
 * maps a failed call, an empty reply or a non-zero result code to CommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemPromotionDescUrlForUserRequest;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemPromotionDescUrlForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetSvodItemPromotionDescUrlForUserCommand extends RegPortalBaseCommand {

    public static final String TAG = GetSvodItemPromotionDescUrlForUserCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getSVODItemPromotionDescUrlForUser";
    private static String P_EMAIL = "email";
    private static String P_HUA_ID = "huaId";

    private String email;
    private String huaId;

    public static void getSvodItemPromoDescUrl(final ResultReceiver resultReceiver, final Context ctx, final String email, final String huaId) {
        // Without a context the call does nothing, so the receiver gets no result.
        if (ctx != null) {
            final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            serviceIntent.putExtra("receiver", resultReceiver);
            serviceIntent.putExtra("command", TAG);
            serviceIntent.putExtra(P_EMAIL, email);
            serviceIntent.putExtra(P_HUA_ID, huaId);
            // The base address is captured from the settings when the intent is built.
            serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            serviceIntent.putExtra("customcommandpackage", GetSvodItemPromotionDescUrlForUserCommand.class.getPackage().getName() + ".");
            ctx.startService(serviceIntent);
        }
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetSVODItemPromotionDescUrlForUserRequest reg = new GetSVODItemPromotionDescUrlForUserRequest(huaId, senderId);
        reg.email = email;
        // A missing email is replaced by the guest email instead of rejecting the command.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetSVODItemPromotionDescUrlForUserResponse getResponse;
        try {
            getResponse = OTTHelper.executeMemMoveReq(GetSVODItemPromotionDescUrlForUserResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // Keeps the error code of the failed call, swaps in the localized default message and
            // chains the original exception.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (getResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // Only the result code is checked here. Unlike the detail commands, a zero result is
        // returned whatever the payload holds. A code of 3 would throw with error code "3".
        if (getResponse.resultCode.intValue() != 0) {
            throw new CommandException(String.valueOf(getResponse.resultCode), getDefaultErrorMsg());
        }

        return getResponse;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.temp_technical_error);
    }

    @Override
    public void init(String address, Context ctx, Intent i) {
        // The base init runs before the extras are read; huaId is checked later in validate.
        super.init(address, ctx, i);
        this.email = i.getStringExtra(P_EMAIL);
        this.huaId = i.getStringExtra(P_HUA_ID);
    }

    @Override
    public boolean validate() {
        // The email may be absent, since execute supplies the guest email.
        return super.validate() && huaId != null;
    }
}
