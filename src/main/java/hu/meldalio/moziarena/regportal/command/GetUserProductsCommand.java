/*
 * Loads the current user's products from the payment service. getUserProducts starts MEMService
 * asynchronously with only the command name, package prefix and base address in the intent.
 * getUserProductsSync runs the same command on the calling thread with an address the caller
 * passes. No extras of its own are read: the request carries only the sender ID, and validation is
 * left to the base class. A zero result code returns the response; anything else throws with a
 * two-line load-failed and try-again message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetUserProductsRequest;
import hu.meldalio.moziarena.regportal.entity.GetUserProductsResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetUserProductsCommand extends RegPortalBaseCommand {

    public static String TAG = "GetUserProductsCommand";

    public static String PATH = "PaymentService/getUserProducts";


    public static void getUserProducts(ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "GetUserProductsCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            ctx.startService(intent);
        }
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        // Joins two string resources with a newline, giving a two-line message.
        return ctx.getResources().getString(R.string.data_load_failed) + "\n" + ctx.getResources().getString(R.string.try_again);
    }

    /**
     * The address comes in as a parameter rather than from the intent's "address" extra, so the
     * intent may omit it. Returns null when base validation fails.
     */
    public static GetUserProductsResponse getUserProductsSync(Context ctx, String address, Intent i) throws CommandException {
        GetUserProductsCommand command = new GetUserProductsCommand();
        command.init(address, ctx, i);
        if (command.validate()) {
            try {
                return (GetUserProductsResponse) command.execute();
            } catch (CommandException re) {
                throw re;
            }
        }
        return null;
    }


    @Override
    public Parcelable execute() throws CommandException {
        GetUserProductsRequest request = new GetUserProductsRequest(senderId);
        GetUserProductsResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(GetUserProductsResponse.class, null,
                    ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException re) {
            // Keeps the service's error code and the cause but swaps in the default message.
            throw new CommandException(re.getErrorCode(), getDefaultErrorMsg(), re);
        }
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode == 0) {
            return response;
        } else {
            // A nonzero code, for example 3, becomes error code "3".
            throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
        }
    }

}
