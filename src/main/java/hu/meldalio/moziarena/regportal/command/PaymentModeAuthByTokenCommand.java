/*
 * Authorizes a payment mode at the portal with a token and returns the parsed response.
 * getContract puts the token and the portal address into an intent for MEMService. init copies the
 * token into the field, validate requires it, and execute upper-cases it before building the
 * request with the base sender and auth ids. Transport errors, a missing response and non-zero
 * result codes all become CommandExceptions with the get-contract error text from resources.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByTokenRequest;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByTokenResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

import java.util.Locale;

/**
 * Regportal service PaymentModeService/PaymentModeAuthByToken.
 * This class is constructed by reflection after a (command="xxxCommand") is sent to MEMService.
 */
public class PaymentModeAuthByTokenCommand extends RegPortalBaseCommand {

    public static final String TAG = "PaymentModeAuthByTokenCommand";

    private static final String PATH = "PaymentModeService/PaymentModeAuthByToken";
    private static String P_TOKEN = "token";
    
    // -------------- parameters ---------------
    private String token;
    
    /**
     * Nothing is sent when context is null, so the receiver gets no callback in that case.
     */
    public static void getContract(ResultReceiver incomingReceiver, Context context, String email, String token) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            intent.putExtra("receiver", incomingReceiver);
            intent.putExtra("command", TAG);
            intent.putExtra(P_TOKEN, token);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            context.startService(intent);
        }
    }

    /**
     * Relies on validate having rejected a null token, because the first step calls toUpperCase on
     * it.
     */
    @Override
    public Parcelable execute() throws CommandException {
        // Upper-casing with the root locale makes the input case irrelevant. Because the field
        // is overwritten, running execute again yields the same token.
        token = token.toUpperCase(Locale.ROOT);
        PaymentModeAuthByTokenRequest req = new PaymentModeAuthByTokenRequest(senderId, token, authId);

        PaymentModeAuthByTokenResponse res = null;

        try {
            res = OTTHelper.executeMemMoveReq(PaymentModeAuthByTokenResponse.class, getMOVESerializer(), 
                    ctx, req, regApiUrl + PATH, 0, 90000, isRetryAllowed() );
        } catch (CommandException ce) {
            // Keeps the transport error code and cause, and replaces only the message.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        if (res.resultCode.intValue() != 0) {
            // For example, a resultCode of 3 gives error code "3" with the contract error text,
            // and the response's own message is dropped.
            throw new CommandException(String.valueOf(res.resultCode), getDefaultErrorMsg());
        }

        return res;
    }
    
    @Override
    public void init(String command, Context ctx, Intent i) {
        super.init(command, ctx, i);
        
        token = i.getStringExtra(P_TOKEN);
    }

    @Override
    public boolean validate() {
        // Only null is rejected; an empty token passes and is sent as an empty string.
        return super.validate() && token != null;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.set_payment_mode_error_get_contract);
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
