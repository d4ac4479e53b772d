/*
 * Submits PostPaymentData to the portal to set the payment mode tied to an address, and returns
 * the parsed response. setMode puts the parcelable data and the portal address into an intent for
 * MEMService. init unpacks the data, validate requires it, and execute combines it with the base
 * sender and auth ids into the request. Failures go through the general return-code mapping:
 * transport errors are passed with the payment-for-address error text, and non-zero result codes
 * with the server's resultMessage as the message argument.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.PostPaymentData;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForAddressRequest;
import hu.meldalio.moziarena.regportal.entity.SetPaymentModeForAddressResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class PaymentModeForAddressCommand extends RegPortalBaseCommand {
    
    public static final String TAG = "PaymentModeForAddressCommand";

    private static final String PATH = "PaymentModeService/SetPaymentModeForAddress";
    private static String P_PAYMENT_DATA = "paymentData";
    
    // -------------- parameters ---------------
    private PostPaymentData paymentData;
    
    public static void setMode(ResultReceiver receiver, Context context, String email, PostPaymentData paymentData) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", TAG);
            // The data travels as a Parcelable extra and is read back in init with getParcelable
            // under the same key.
            intent.putExtra(P_PAYMENT_DATA, paymentData);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            context.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        SetPaymentModeForAddressRequest req = new SetPaymentModeForAddressRequest(senderId, paymentData, authId);

        SetPaymentModeForAddressResponse res = null;
        try {
            // Passes 240000, the same value the OTT payment-mode command uses and the largest
            // among these commands.
            res = OTTHelper.executeMemMoveReq(SetPaymentModeForAddressResponse.class, getMOVESerializer(), 
            	    ctx, req, regApiUrl + PATH, 0, 240000, isRetryAllowed() );
        } catch (CommandException ce) {
            throw getCommandExceptionForGeneralRetCode(ce, ctx, getDefaultErrorMsg());
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        if (res.resultCode.intValue() != 0) {
            String msg = res.resultMessage;
            // The server's text is handed to the mapping instead of the default message. This
            // class does not override the int overload, so the base version decides the final
            // text.
            throw getCommandExceptionForGeneralRetCode(res.resultCode.intValue(), ctx, msg);
        }

        return res;
    }
    
    @Override
    public void init(String command, Context ctx, Intent i) {
        super.init(command, ctx, i);
        
        // getExtras is non-null when the intent comes from setMode, which always adds extras. The
        // cast assumes the extra was stored as PostPaymentData.
        paymentData = (PostPaymentData) i.getExtras().getParcelable(P_PAYMENT_DATA);
    }

    @Override
    public boolean validate() {
        // Fails when the extra was missing or could not be read back.
        return super.validate() && paymentData != null;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.payment_for_address_error);
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
