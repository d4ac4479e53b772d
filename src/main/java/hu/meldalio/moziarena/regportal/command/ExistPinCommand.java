/*
 * Asks the portal's user service whether a PIN exists for the authenticated user. The static
 * existPin only sends routing extras to MEMService, and the request in execute is built from the
 * inherited senderId and authId alone. A null response is returned as is. Any transport error or
 * non-zero resultCode becomes CommandException with the data-load-failed text.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ExistPinRequest;
import hu.meldalio.moziarena.regportal.entity.ExistPinResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class ExistPinCommand extends RegPortalBaseCommand {

    private static final String TAG = "ExistPinCommand";

    private static final String PATH = "UserService/existPin";


    /**
     * The intent holds only the receiver, the command name, the package prefix and the portal
     * address. Nothing command-specific is added.
     */
    public static void existPin(ResultReceiver result, Context ctx, String email) {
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
        ExistPinRequest request = new ExistPinRequest(senderId, authId);
        ExistPinResponse response = null;
        try {
            // Uses the short form of executeMemMoveReq, with no serializer, and lets the base
            // retry setting decide.
            response = OTTHelper.executeMemMoveReq(ExistPinResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the underlying error code and swaps in the data-load-failed message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // For example, resultCode 5 is rethrown with code "5". A resultCode of 0 or a null
        // response falls through to the return.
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
     * Adds no extras of its own, so the command depends only on what the base init and validate
     * set up.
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
