/*
 * Asks the portal to set the payment mode for the OTT service, sending only the base sender and
 * auth ids. setMode builds an intent for MEMService with the command name and the portal address.
 * init and validate add nothing beyond the base class. A transport error keeps its code but gets
 * the payment-for-OTT error text, while a non-zero result code surfaces the server's
 * resultMessage.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForOTTRequest;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForOTTResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class PaymentModeForOttCommand extends RegPortalBaseCommand {
    
    public static final String TAG = "PaymentModeForOttCommand";

    private static final String PATH = "PaymentModeService/SetPaymentModeForOTT";
    
    /**
     * Nothing is sent when context is null. The request needs no extras beyond the command, the
     * receiver and the address.
     */
    public static void setMode(ResultReceiver receiver, Context context, String sessionId) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", TAG);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            context.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        SetPaymentModeForOTTRequest req = new SetPaymentModeForOTTRequest(senderId, authId);

        SetPaymentModeForOTTResponse res = null;
        try {
            // Uses the same 240000 value as the address variant.
            res = OTTHelper.executeMemMoveReq(SetPaymentModeForOTTResponse.class, getMOVESerializer(), 
            	    ctx, req, regApiUrl + PATH, 0, 240000, isRetryAllowed() );
        } catch (CommandException ce) {
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        if (res.resultCode.intValue() != 0) {
            // For example, a resultCode of 7 gives code "7" with the server's message. A zero code
            // is taken as success without any other checks.
            throw new CommandException(String.valueOf(res.resultCode), res.resultMessage);
        }

        return res;
    }
    
    /**
     * These overrides only delegate, because this command reads no extras of its own.
     */
    @Override
    public void init(String command, Context ctx, Intent i) {
        super.init(command, ctx, i);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.payment_for_ott_error);
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
