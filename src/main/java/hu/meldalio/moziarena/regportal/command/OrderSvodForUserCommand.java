/*
 * Orders an SVOD package for the user through the SVOD service, adding the device's city and
 * country to the request when they are known. orderSvodForUserCommand puts the package ID in the
 * csavarId extra and starts MEMService; init reads it back and validate requires it. execute
 * refuses early when no payment is set and sends the request without retry. For failures, the
 * suspend code gets its own message, and other codes are first looked up through
 * AccountActions.getErrorMessage before falling back to the base mapping. A zero result code still
 * fails unless the response reports success.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.IpCommandException;
import hu.meldalio.moziarena.regportal.entity.OrderSVODForUserRequest;
import hu.meldalio.moziarena.regportal.entity.OrderSVODForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.LocationHelper;
import hu.meldalio.tvgo.util.LocationHelper.CityCountry;

public class OrderSvodForUserCommand extends RegPortalBaseCommand {

    private static final String PATH = "SVODService/orderSVODForUser";

    public static final String TAG = "OrderSvodForUserCommand";

    /**
     * Compared with getErrorCode() of the exception from the network call.
     */
    private static final String R_SVOD_SUSPEND_RETCODE = "10051";

    private static String P_CSAVAR_ID = "csavarId";

    private String csavarId;


    public static void orderSvodForUserCommand(ResultReceiver receiver, Context ctx, String senderId, String packageId) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", OrderSvodForUserCommand.TAG);
            // The packageId argument is sent under the csavarId key.
            intent.putExtra(OrderSvodForUserCommand.P_CSAVAR_ID, packageId);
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
        return ctx.getString(R.string.temp_technical_error);
    }

    /**
     * Passed to executeMemMoveReq, so this order runs without the retry option.
     */
    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);
        csavarId = intent.getStringExtra(OrderSvodForUserCommand.P_CSAVAR_ID);
    }

    @Override
    public boolean validate() {
        return super.validate()
                && csavarId != null;
    }

    @Override
    public Parcelable execute() throws CommandException {

        // Checked before any network call; fails with the fixed code "ups_error_3" and a message
        // asking the user to set up payment.
        if (UserPersisterHelper.getInstance().isNoPayment()) {
            throw new CommandException("ups_error_3",
                    ctx.getString(R.string.set_payment_no_payment_type_yet));
        }

        OrderSVODForUserRequest request = new OrderSVODForUserRequest(csavarId, senderId, authId);

        // city and country are set only when LocationHelper returns a value; otherwise those
        // request fields are left as the constructor made them.
        CityCountry cityCountry = LocationHelper.getCityCountry(ctx);
        if (cityCountry != null) {
            request.city = cityCountry.city;
            request.country = cityCountry.country;
        }

        OrderSVODForUserResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(
                    OrderSVODForUserResponse.class,
                    getMOVESerializer(),
                    ctx,
                    request,
                    regApiUrl + PATH,
                    0,
                    60000,
                    isRetryAllowed());
        } catch (CommandException re) {
            // The suspend code is checked before the general mapping, so it always gets the
            // suspension message instead of a looked-up or default one.
            if (R_SVOD_SUSPEND_RETCODE.equals(re.getErrorCode())) {
                throw new CommandException(re.getErrorCode(), ctx.getString(R.string.notify_suspend_by_payment));
            }
            throw getCommandExceptionForGeneralRetCode(re, ctx, getDefaultErrorMsg());
        }

        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode == 0) {
            // resultCode 0 with success false throws with error code "0".
            if (response.success) {
                return response;
            } else {
                throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
            }
        } else {
            // Nonzero codes go through the override below, so an AccountActions message takes
            // precedence over the base mapping.
            throw getCommandExceptionForGeneralRetCode(response.resultCode.intValue(), ctx, getDefaultErrorMsg());
        }
    }

    /**
     * Overrides the base mapping: when AccountActions.getErrorMessage returns a non-null message
     * for the code, it returns an IpCommandException with that message; otherwise it defers to the
     * base class with the given default message.
     */
    @Override
    public CommandException getCommandExceptionForGeneralRetCode(int retCode, Context ctx, String defaultMsg) {
        String bankRetCode = AccountActions.getErrorMessage(retCode, ctx);
        if (bankRetCode == null) {
            return super.getCommandExceptionForGeneralRetCode(retCode, ctx, defaultMsg);
        } else {
            return new IpCommandException(String.valueOf(retCode), bankRetCode);
        }
    }

}
