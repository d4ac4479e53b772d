/*
 * Asks the registration portal to order the TV service and hands the parsed response back through
 * MEMService. The static launcher packs the email, the csavarId and the portal address into an
 * intent. init copies those extras back into fields, validate checks them, and execute sends a
 * request built from csavarId and the base class's sender and auth ids. execute refuses early when
 * the stored user has no payment type, adds the device's city and country when they are known, and
 * turns every failure into a CommandException whose message comes from localized resources.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.IpCommandException;
import hu.meldalio.moziarena.regportal.entity.OrderTVForUserRequest;
import hu.meldalio.moziarena.regportal.entity.OrderTVForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.LocationHelper;

/**
 * Regportal service SVODService/orderTVForUser.
 * This class is constructed by reflection after a (command="xxxCommand") is sent to MEMService.
 */
public class OrderTvForUserCommand extends RegPortalBaseCommand {
    
    public static final String TAG = "OrderTvForUserCommand";

    private static final String PATH = "SVODService/orderTVForUser";
    private static String P_CSAVAR_ID = "csavarId";
    private static String P_EMAIL = "email";
    /**
     * This service error code gets the payment-suspension message instead of the general mapping.
     * It is compared only against the code of an exception thrown by the request, not against
     * resultCode in a parsed response.
     */
    private static final String R_LIVE_SUSPEND_RETCODE = "10050";
    
    // -------------- parameters ---------------
    private String csavarId;
    private String email;

    
    /**
     * Does nothing when context is null, so in that case the receiver is never called. The command
     * extra carries TAG, which is the same text as this class's simple name.
     */
    public static void orderTvForUserCommand(ResultReceiver receiver, Context context, String email, String csavarId) {

        if (context != null) {
            Intent liveIntent = new Intent(Intent.ACTION_SYNC, null, context, MEMService.class);
            liveIntent.putExtra("receiver", receiver);
            liveIntent.putExtra("command", TAG);
            
            liveIntent.putExtra(P_EMAIL, email);
            liveIntent.putExtra(P_CSAVAR_ID, csavarId);
            
            liveIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            liveIntent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            context.startService(liveIntent);
        }
    }
    
    
    @Override
    public Parcelable execute() throws CommandException {
        // This check runs before any network traffic, so a user without a payment type gets the
        // "ups_error_3" code and no request is sent.
        if (UserPersisterHelper.getInstance().isNoPayment()) {
            throw new CommandException("ups_error_3", ctx.getString(R.string.set_payment_no_payment_type_yet));
        }
        
        OrderTVForUserRequest req = new OrderTVForUserRequest(csavarId, senderId, authId);
        
        // When no location is available, the request is sent with city and country left as the
        // request class sets them.
        LocationHelper.CityCountry cc = LocationHelper.getCityCountry(ctx);
        if (cc != null) {
            req.city = cc.city;
            req.country = cc.country;
        }
        
        OrderTVForUserResponse res = null;
        try {
            res = OTTHelper.executeMemMoveReq(OrderTVForUserResponse.class,  getMOVESerializer(),
                    ctx, req, regApiUrl + PATH, 0, 60000, isRetryAllowed() );
        } catch (CommandException ce) {
            // Example: an exception with code "10050" keeps that code but gets the
            // suspend-by-payment text. Any other code, including a null one, goes to the general
            // mapping with the temporary technical error text.
            if (R_LIVE_SUSPEND_RETCODE.equals(ce.getErrorCode())) {
                String msg = ctx.getString(R.string.notify_suspend_by_payment);
                throw new CommandException(ce.getErrorCode(), msg );
            } else {
                throw getCommandExceptionForGeneralRetCode(ce, this.ctx, getDefaultErrorMsg());
            }
        }
        
        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        
        // A parsed response carrying 10050 takes this general path, not the suspension message.
        int iRetCode = res.resultCode.intValue();
        if (iRetCode != 0) {
            throw getCommandExceptionForGeneralRetCode(iRetCode, this.ctx, getDefaultErrorMsg());
        }
        
        // This is reached only with a zero result code, so the error code raised here is the
        // string form of that zero.
        if (!res.success) {
            throw new CommandException(String.valueOf(res.resultCode), getDefaultErrorMsg());
        }

        return res;
    }
    
    @Override
    public void init(String command, Context ctx, Intent i) {
        // Base init runs first with the same arguments, and only then are this command's extras
        // read into its fields.
        super.init(command, ctx, i);
        
        email = i.getStringExtra(P_EMAIL);
        csavarId = i.getStringExtra(P_CSAVAR_ID);
    }

    @Override
    public boolean validate() {
        // Both strings must be present, but empty strings still pass.
        return super.validate() && csavarId != null && email != null;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    
    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.temp_technical_error);
    }

    @Override
    public CommandException getCommandExceptionForGeneralRetCode(int originalCode, Context ctx, String origMessage) {
        String msg = AccountActions.getMessageForRetCode(originalCode, ctx);
        if (msg == null) {
            return super.getCommandExceptionForGeneralRetCode(originalCode, ctx, origMessage);
        } else {
            return new IpCommandException(String.valueOf(originalCode), msg);
        }
    }
}
