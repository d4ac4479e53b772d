/*
 * Loads payment mode data for the authenticated user from the portal's payment mode service. The
 * same command runs either through MEMService via getPaymentModeData, or inline on the caller's
 * thread via getPaymentModeDataSync. Both paths use the intent from getPaymentModeIntent. execute
 * sends the inherited senderId and authId with the MOVE serializer. Failures become
 * CommandException with the default message, and a null response is returned as null.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetPaymentModeDataByEmailRequest;
import hu.meldalio.moziarena.regportal.entity.GetPaymentModeDataByEmailResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class GetPaymentModeDataCommand extends RegPortalBaseCommand {

    private static final String PATH = "PaymentModeService/GetPaymentModeDataByEmail";

    private static final String TAG = "GetPaymentModeDataCommand";

    private String email;

    /**
     * When ctx is null no service is started, and the receiver gets nothing from this call.
     */
    public static void getPaymentModeData(ResultReceiver result, Context ctx, String email) {
        if (ctx != null) {
            Intent intent = getPaymentModeIntent(result, ctx, email);
            ctx.startService(intent);
        }
    }

    /**
     * Runs init, validate and execute in that order on the calling thread. It reads the portal
     * address from the intent's "address" extra, so the intent should come from
     * getPaymentModeIntent. If validate fails, execute is skipped and null is returned. A
     * CommandException from execute reaches the caller unchanged.
     */
    public static GetPaymentModeDataByEmailResponse getPaymentModeDataSync(Context ctx, Intent intent) throws CommandException {
        GetPaymentModeDataCommand command = new GetPaymentModeDataCommand();
        command.init(intent.getStringExtra("address"), ctx, intent);
        GetPaymentModeDataByEmailResponse result = null;
        if (command.validate()) {
            try {
                result = (GetPaymentModeDataByEmailResponse) command.execute();
            } catch (CommandException e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Only builds the intent, so the same one can start the service or feed
     * getPaymentModeDataSync. It reads regApiUrl from the application settings at call time.
     */
    public static Intent getPaymentModeIntent(ResultReceiver result, Context ctx, String email) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        intent.putExtra("receiver", result);
        intent.putExtra("command", TAG);
        intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
        intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        return intent;
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetPaymentModeDataByEmailRequest request = new GetPaymentModeDataByEmailRequest(senderId, authId);
        GetPaymentModeDataByEmailResponse response = null;
        try {
            // Unlike the other user-service queries, this passes the MOVE serializer and 0, 60000.
            response = OTTHelper.executeMemMoveReq(GetPaymentModeDataByEmailResponse.class, getMOVESerializer(), ctx, request, regApiUrl + PATH, 0, 60000, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the transport error code and substitutes the default message from the base
            // class.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // A non-zero resultCode such as 4 is rethrown as code "4". A null response is returned
        // rather than rejected.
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
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }
}
