/*
 * Disclaims a TV item, named by csavarId, for the current user through the portal's SVOD service.
 * The flow matches the SVOD disclaim command. The static launcher puts the id into a MEMService
 * intent, init reads it back, and execute posts it with the sender and auth ids. Failures,
 * including a null response, become CommandException with the temporary technical error text.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.DisclaimTVForUserRequest;
import hu.meldalio.moziarena.regportal.entity.DisclaimTVForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class DisclaimTvForUserCommand extends RegPortalBaseCommand {

    private static final String PATH = "SVODService/disclaimTVForUser";

    public static final String TAG = "DisclaimTvForUserCommand";

    /**
     * Extra key matching the one used by the launcher below. It is a non-final static.
     */
    private static String P_CSAVAR_ID = "csavarId";

    private String csavarId;

    /**
     * Starts MEMService only when ctx is non-null. The receiver passed in is carried as the
     * "receiver" extra.
     */
    public static void disclaimTvForUserCommand(ResultReceiver result, Context ctx, String sessionId, String csavarId) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", result);
            intent.putExtra("command", TAG);
            intent.putExtra(P_CSAVAR_ID, csavarId);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            ctx.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        DisclaimTVForUserRequest request = new DisclaimTVForUserRequest(csavarId, senderId, authId);

        DisclaimTVForUserResponse response;
        try {
            // Uses the MOVE serializer with 0 and 60000 as extra arguments. The final flag comes
            // from isRetryAllowed, which is false here.
            response = OTTHelper.executeMemMoveReq(
                    DisclaimTVForUserResponse.class,
                    getMOVESerializer(),
                    ctx, request,
                    regApiUrl + PATH,
                    0, 60000,
                    isRetryAllowed());
        } catch (CommandException e) {
            // Connection or parsing failures are turned into the base class's general exception,
            // with the technical-error text as the fallback.
            throw getCommandExceptionForGeneralRetCode(e, ctx, getDefaultErrorMsg());
        }

        // A missing response fails with MISSING_RESPONSE, and a non-zero resultCode fails through
        // the general return-code mapping.
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode != 0) {
            throw getCommandExceptionForGeneralRetCode(response.resultCode, ctx, getDefaultErrorMsg());
        }

        return response;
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
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        this.csavarId = intent.getStringExtra(P_CSAVAR_ID);
    }

    @Override
    public boolean isRetryAllowed() {
        // Ne legyen ismétlés
        return false;
    }

    @Override
    public boolean validate() {
        // csavarId must be present, but "" is accepted.
        return super.validate() && csavarId != null;
    }
}
