/*
 * Asks the portal's security service to send a password reset for an email address. The reset
 * launcher puts the email and the portal address into an intent for MEMService. init reads the
 * email back, validate checks the three values the request uses, and execute sends a
 * SendPwdResetRequest built from the email and the sender id. The request goes out without a MOVE
 * serializer or an auth id, and a non-zero result code surfaces the server's own message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.SendPwdResetRequest;
import hu.meldalio.moziarena.regportal.entity.SendPwdResetResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

/**
 * Regportal service SecurityService/sendPwdReset.
 * This class is constructed by reflection after a (command="xxxCommand") is sent to MEMService.
 */
public class PasswordResetCommand extends RegPortalBaseCommand {
    
    public static final String TAG = "PasswordResetCommand";

    private static final String PATH = "SecurityService/sendPwdReset";
    
    private static String P_EMAIL = "email";
    
    // -------------- parameters ---------------
    private String email;
    
    public static void reset(ResultReceiver receiver, Context context, String email) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", TAG);
            intent.putExtra(P_EMAIL, email);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            context.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        SendPwdResetRequest req = new SendPwdResetRequest(email, senderId);

        SendPwdResetResponse res = null;
        try {
            // Uses the shorter executeMemMoveReq overload with a null serializer and no extra
            // numeric arguments, unlike the other commands here.
            res = OTTHelper.executeMemMoveReq(SendPwdResetResponse.class, null,
                    ctx, req, regApiUrl + PATH, isRetryAllowed() );
        } catch (CommandException ce) {
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        if (res.resultCode.intValue() != 0) {
            // The server's resultMessage becomes the exception message, so the text shown comes
            // from the response rather than from getDefaultErrorMsg.
            throw new CommandException(String.valueOf(res.resultCode), res.resultMessage);
        }

        return res;
    }
    
    @Override
    public void init(String regApiUrl, Context ctx, Intent i) {
        super.init(regApiUrl, ctx, i);
        
        email = i.getStringExtra(P_EMAIL);
    }

    @Override
    public boolean validate() {
        // Replaces the base check entirely instead of extending it, so nothing else the base
        // validate tests applies to this command.
        return regApiUrl != null && senderId != null && email != null;//only these are used
    }

    @Override
    public String getCommandName() {
        return TAG;
    }
    
    @Override
    public String getDefaultErrorMsg() {
        // A fixed literal rather than a string resource, so it is the same in every device
        // language. It is used for transport failures and a missing response.
        return "Hiba jelsz\u00f3 vissza\u00e1ll\u00edt\u00e1s k\u00f6zben!";
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
