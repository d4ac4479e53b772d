/*
 * Changes the logged-in user's password through the registration portal's security service. The
 * static change method packs the new and old passwords into an ACTION_SYNC Intent for MEMService.
 * init copies them back into fields, and execute sends them with the sender and auth ids to
 * regApiUrl + PATH. Validation requires only the new password.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ChangePasswordRequest;
import hu.meldalio.moziarena.regportal.entity.ChangePasswordResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class ChangePasswordCommand extends RegPortalBaseCommand {
    public static final String TAG = "ChangePasswordCommand";
    private static String P_NEW_PASSWORD = "newPassword";
    private static String P_OLD_PASSWORD = "oldPassword";
    private static final String PATH = "SecurityService/changePassword";

    private String newPassword;
    private String oldPassword;

    @Override
    public Parcelable execute() throws CommandException {
        ChangePasswordResponse response = null;
        // Arguments are passed in the order newPassword, senderId, oldPassword, authId, which must
        // match the ChangePasswordRequest constructor.
        ChangePasswordRequest request = new ChangePasswordRequest(newPassword, senderId, oldPassword, authId);
        try {
            response = OTTHelper
                    .executeMemMoveReq(ChangePasswordResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }

        if (response != null) {
            if (response.resultCode != 0) {
                // Unlike the other portal commands, a nonzero result code carries the server's
                // resultMessage rather than the default text, so the caller sees the portal's own
                // explanation.
                throw new CommandException(String.valueOf(response.resultCode), response.resultMessage);
            }
        } else {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        return response;
    }

    /**
     * The address parameter is not read; the URL comes from the application settings. Nothing
     * happens when ctx is null.
     */
    public static void change(ResultReceiver receiver, Context ctx, String address, String newPassword, String oldPassword) {
        if (ctx != null) {
            Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            i.putExtra("receiver", receiver);
            i.putExtra("command", TAG);

            i.putExtra(P_NEW_PASSWORD, newPassword);
            i.putExtra(P_OLD_PASSWORD, oldPassword);

            i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");

            ctx.startService(i);
        }
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getResources().getString(R.string.change_pass_error);
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        newPassword = intent.getStringExtra(P_NEW_PASSWORD);
        oldPassword = intent.getStringExtra(P_OLD_PASSWORD);
    }

    @Override
    public boolean validate() {
        // Only newPassword is checked, so a null oldPassword still passes validation and is sent
        // as null.
        return super.validate() && newPassword != null;
    }
}
