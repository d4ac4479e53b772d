/*
 * Fetches the authenticated user's child lock status from the portal's user service.
 * getChildLockSettings starts MEMService with the receiver and routing extras only. The command
 * then sends the inherited senderId and authId, with no serializer and the base retry setting. A
 * null response passes through. Errors and non-zero result codes are rethrown with the
 * data-load-failed text, keeping the code.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetChildLockStatusRequest;
import hu.meldalio.moziarena.regportal.entity.GetChildLockStatusResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetChildLockStatusCommand extends RegPortalBaseCommand {

    /**
     * Declared as the email extra key, but neither the launcher nor init puts or reads it.
     */
    public static final String P_EMAIL = "email";

    private static final String PATH = "UserService/getChildLockStatus";

    private static final String TAG = "GetChildLockStatusCommand";


    /**
     * The intent's "command" extra is TAG, which matches this class's simple name.
     */
    public static void getChildLockSettings(ResultReceiver result, Context ctx, String email) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", result);
            intent.putExtra("command", TAG);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            ctx.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetChildLockStatusRequest request = new GetChildLockStatusRequest(senderId, authId);
        GetChildLockStatusResponse response = null;
        try {
            // Request and response types are fixed to the child lock status pair, and the URL is
            // regApiUrl followed directly by PATH.
            response = OTTHelper.executeMemMoveReq(GetChildLockStatusResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Transport errors keep their code but get the generic data-load-failed message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // The result code is stringified as the exception's code, so 12 becomes "12".
        if (response != null && response.resultCode != 0) {
            throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
        }
        return response;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.data_load_failed);
    }

    /**
     * Only the base initialisation runs, because execute needs nothing beyond the inherited ids,
     * context and address.
     */
    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }
}
