/*
 * Authorizes a payment mode at the portal using an MTID and its PIN, and returns the parsed
 * response. registerMTID sends both values and the portal address to MEMService in an intent. init
 * reads them back, validate checks them, and execute combines them with the base sender and auth
 * ids into the request. Every failure path reports the get-contract error text from resources, so
 * the server's message and the transport error text never reach the caller, though the error codes
 * are kept.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByMTIDRequest;
import hu.meldalio.moziarena.regportal.entity.PaymentModeAuthByMTIDResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

/**
 * Regportal service PaymentModeService/PaymentModeAuthByMTID.
 * This class is constructed by reflection after a (command="xxxCommand") is sent to MEMService.
 */
public class PaymentModeAuthByMTIDCommand extends RegPortalBaseCommand {

    /**
     * This constant is private here, so other classes cannot refer to this command name through
     * it.
     */
    private static final String TAG = "PaymentModeAuthByMTIDCommand";

    private static final String PATH = "PaymentModeService/PaymentModeAuthByMTID";
    /**
     * These extra keys are public so callers can share them; they must match what init reads.
     */
    public static final String P_MTID = "mtid";
    public static final String P_MTID_PIN = "mtidpin";
    
    // -------------- parameters ---------------
    private String mtid;
    private String mtidPin;
    
    /**
     * Takes the context first and the receiver second, the reverse of the other launchers. Nothing
     * is sent when context is null.
     */
    public static void registerMTID(Context context, ResultReceiver incomingHandler, String email,
            String mtid, String mtidpin) {
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            intent.putExtra("receiver", incomingHandler);
            intent.putExtra("command", TAG);
            intent.putExtra(P_MTID, mtid);
            intent.putExtra(P_MTID_PIN, mtidpin);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            context.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        PaymentModeAuthByMTIDRequest req = new PaymentModeAuthByMTIDRequest(senderId, mtid, mtidPin, authId);

        PaymentModeAuthByMTIDResponse res = null;

        try {
            // Passes 90000 where the order command passes 60000; the token authorization command
            // uses the same value.
            res = OTTHelper.executeMemMoveReq(PaymentModeAuthByMTIDResponse.class, getMOVESerializer(),
                    ctx, req, regApiUrl + PATH, 0, 90000, isRetryAllowed() );
        } catch (CommandException ce) {
            // Keeps the transport error code and cause but swaps in the contract error text.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        if (res.resultCode.intValue() != 0) {
            // The result code becomes the error code string; for example, a resultCode of 5 gives
            // "5" with the contract error text.
            throw new CommandException(String.valueOf(res.resultCode), getDefaultErrorMsg());
        }

        return res;
    }
    
    @Override
    public void init(String command, Context ctx, Intent i) {
        super.init(command, ctx, i);
        
        mtid = i.getStringExtra(P_MTID);
        mtidPin = i.getStringExtra(P_MTID_PIN);
    }

    @Override
    public boolean validate() {
        // The MTID must be non-empty, but the PIN only has to be non-null, so an empty PIN passes.
        return super.validate() && !TextUtils.isEmpty(mtid) && mtidPin != null;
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
