/*
 * Reads the current user's settings from the user service, sending the sender and auth IDs.
 * getUserSettings starts MEMService with the command name, package prefix and base address. init
 * and validate add nothing beyond the base class. execute returns the response when it is missing
 * or its result code is zero, and throws otherwise.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetUserSettingsRequest;
import hu.meldalio.moziarena.regportal.entity.GetUserSettingsResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class GetUserSettingsCommand extends RegPortalBaseCommand {

    private static final String PATH = "UserService/getusersettings";

    public static final String TAG = "GetUserSettingsCommand";

    public static void getUserSettings(ResultReceiver receiver, Context ctx, String email) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", GetUserSettingsCommand.TAG);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            ctx.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetUserSettingsRequest request = new GetUserSettingsRequest(senderId, authId);
        GetUserSettingsResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(GetUserSettingsResponse.class, null,
                    ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException re) {
            // Only the error code is carried over; the original exception is not attached as a
            // cause.
            throw new CommandException(re.getErrorCode(), getDefaultErrorMsg());
        }
        // A missing response is returned as null rather than thrown, so whoever consumes this
        // command's result must handle null.
        if (response == null) {
            return response;
        } else {
            if (response.resultCode == 0) {
                return response;
            } else {
                // A nonzero code, for example 7, throws with error code "7".
                throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
            }
        }
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        // A fixed literal rather than a string resource, so it does not follow the device locale.
        return "Hiba történt a művelet során!";
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);

    }

    @Override
    public boolean validate() {
        return super.validate();
    }
}
