/*
 * Sends a rollbackUserCare request for the stored auth id. rollBackForUserCare starts MEMService
 * with this command's name and the API address. execute wraps transport errors and keeps them as
 * the cause. A missing response or missing result code is reported as MISSING_RESPONSE, and a
 * non-zero code as its own value. Every failure carries the temporary-technical-error message, and
 * retries are disabled.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.RollbackUserCareRequest;
import hu.meldalio.moziarena.regportal.entity.RollbackUserCareResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

/**
 * Roll-back a UserCare-t
 */
public class RollbackUserCareCommand extends RegPortalBaseCommand {

    public static String TAG = "RollbackUserCareCommand";
    public static String PATH = "UserCareService/rollbackUserCare";

    public static void rollBackForUserCare(ResultReceiver rec, Context ctx, String contextPath) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);

            intent.putExtra("receiver", rec);
            // The literal equals TAG's value; it is what the service uses to pick this command.
            intent.putExtra("command", "RollbackUserCareCommand");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra("customcommandpackage", COMMAND_PACKAGE);

            ctx.startService(intent);
        }
    }


    @Override
    public Parcelable execute() throws CommandException {
        // authId comes from the base init, so validate has already ensured it is not -1.
        RollbackUserCareRequest req = new RollbackUserCareRequest(this.senderId, this.authId);

        RollbackUserCareResponse resp;
        try {
            resp = OTTHelper.executeMemMoveReq(RollbackUserCareResponse.class, null, this.ctx, req, this.regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // The original exception is kept as the cause, while its code is reused with the
            // localized message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        // resultCode is checked for null first, so comparing it with 0 below cannot fail on
        // unboxing.
        if (resp == null || resp.resultCode == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else {
            if (resp.resultCode != 0) {
                throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg());
            }
        }
        return resp;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent requestIntent) {
        super.init(regApiUrl, ctx, requestIntent);
    }

    @Override
    public String getDefaultErrorMsg() {
        return this.ctx.getResources().getString(R.string.temp_technical_error);
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public boolean validate() {
        return super.validate();
    }
}
