/*
 * Resumes a registration by sending a token to the portal's registration service. The static
 * continueRegistration packs the token and routing extras into an intent and starts MEMService,
 * and init reads the token back out on the command side. execute sends the sender id and the
 * token, but no auth id, with retries disabled. Failures are routed through the base class's
 * general return-code mapping, and getErrorMessage supplies the message for known result codes.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ContinueRegistrationRequest;
import hu.meldalio.moziarena.regportal.entity.ContinueRegistrationResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class ContinueRegistrationCommand extends RegPortalBaseCommand {

    /**
     * Intent extra key shared by the launcher and init for the registration token.
     */
    public static final String P_TOKEN = "token";

    private static final String PATH = "UserRegistrationServiceNew/continueRegistration";

    private static final String TAG = "ContinueRegistrationCommand";

    private String token;

    /**
     * When ctx is null, nothing is sent, so the receiver gets no result through this call.
     */
    public static void continueRegistration(ResultReceiver result, Context ctx, String token) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", result);
            intent.putExtra("command", TAG);
            // The prefix ends with a dot, and appending TAG from the "command" extra spells out
            // this class's fully qualified name.
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra(P_TOKEN, token);
            ctx.startService(intent);
        }
    }

    /**
     * Always returns true, in place of the base class's own check. The request built in execute
     * carries no authId.
     */
    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public Parcelable execute() throws CommandException {
        ContinueRegistrationRequest request = new ContinueRegistrationRequest(senderId, token);
        ContinueRegistrationResponse response = null;
        try {
            // The extra arguments are 0 and 20000, where the disclaim commands pass 60000, and
            // retries are off because isRetryAllowed returns false.
            response = OTTHelper.executeMemMoveReq(ContinueRegistrationResponse.class, null, ctx, request, regApiUrl + PATH,
                    0, 20000, isRetryAllowed());
        } catch (CommandException e) {
            // Transport errors go through the base mapping, with the default message as the
            // fallback text.
            throw getCommandExceptionForGeneralRetCode(e, ctx, getDefaultErrorMsg());
        }
        if (response != null && response.resultCode != 0) {
            // For a non-zero result the message comes from getErrorMessage. For example, 511 gives
            // the token-invalid-or-used text and 9999 gives the default.
            throw getCommandExceptionForGeneralRetCode(response.resultCode, ctx, getErrorMessage(String.valueOf(response.resultCode)));
        }
        return response;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        this.token = intent.getStringExtra(P_TOKEN);
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public boolean validate() {
        return super.validate() && !TextUtils.isEmpty(token);
    }

    /**
     * Only the codes 1031, 511 and 2 get their own texts. 1032 and every unlisted code share the
     * default text.
     */
    private String getErrorMessage(String errorCode) {
        if ("1031".equals(errorCode)) {
            return ctx.getString(R.string.continue_reg_error_missing_token);
        } else if ("1032".equals(errorCode)) {
            return ctx.getString(R.string.continue_reg_error_default);
        } else if ("511".equals(errorCode)) {
            return ctx.getString(R.string.continue_reg_error_token_invalid_or_used);
        } else if ("2".equals(errorCode)) {
            return ctx.getString(R.string.continue_reg_error_token_invalid);
        }
        return ctx.getString(R.string.continue_reg_error_default);
    }
}
