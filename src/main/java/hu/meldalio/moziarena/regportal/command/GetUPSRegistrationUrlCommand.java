/*
 * Asks the payment service for a UPS registration URL, passing a back URL the caller supplies.
 * getUPSRegistrationUrl starts MEMService with an intent carrying the back URL and base address.
 * init reads the back URL, validate requires it, and execute sends it with the sender and auth
 * IDs. Both a failed call and a nonzero result code are turned into exceptions through
 * getCommandExceptionForGeneralRetCode.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetUPSRegistrationUrlRequest;
import hu.meldalio.moziarena.regportal.entity.GetUPSRegistrationUrlResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetUPSRegistrationUrlCommand extends RegPortalBaseCommand {

    public static String PATH = "PaymentService/GetUPSRegistrationUrl";
    /**
     * Extra key written by getUPSRegistrationUrl and read by init.
     */
    protected static String P_BACK_URL = "backurl";

    public static String TAG = "GetUPSRegistrationUrlCommand";

    protected String backUrl;

    public static void getUPSRegistrationUrl(ResultReceiver receiver, Context ctx,
                                             String senderId, String backurl) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            // The command name is given as a literal here; it equals TAG.
            intent.putExtra("command", "GetUPSRegistrationUrlCommand");
            intent.putExtra(GetUPSRegistrationUrlCommand.P_BACK_URL, backurl);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            ctx.startService(intent);
        }
    }


    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getResources().getString(R.string.temp_technical_error);
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);
        backUrl = intent.getStringExtra(P_BACK_URL);
    }

    @Override
    public boolean validate() {
        return super.validate()
                && backUrl != null;
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetUPSRegistrationUrlRequest request = new GetUPSRegistrationUrlRequest(backUrl, senderId, authId);
        GetUPSRegistrationUrlResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(GetUPSRegistrationUrlResponse.class, null,
                    ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException re) {
            throw getCommandExceptionForGeneralRetCode(re, ctx, getDefaultErrorMsg());
        }
        // A response with a null resultCode counts as no response, which also keeps the following
        // != 0 check from unboxing null.
        if (response == null || response.resultCode == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode != 0) {
            // Any nonzero code, for example 5, goes through the base mapping, with
            // getDefaultErrorMsg() passed as the default message.
            throw getCommandExceptionForGeneralRetCode(response.resultCode.intValue(), ctx, getDefaultErrorMsg());
        }
        return response;
    }
}
