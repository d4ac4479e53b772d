/*
 * Sends a voucher code and a campaign id to the portal's voucher service and returns the parsed
 * response. init reads both values from the intent, validate demands that neither is null or
 * empty, and execute builds the request with the base class's sender and auth ids. Any transport
 * error, missing response or non-zero result code becomes a CommandException carrying the
 * temporary technical error text, so server messages never reach the caller.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.OrderTVODVoucherRequest;
import hu.meldalio.moziarena.regportal.entity.OrderTVODVoucherResponse;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

/**
 * Regportal service VoucherService/orderTVODWithCoupon.
 * This class is constructed by reflection after a (command="xxxCommand") is sent to MEMService.
 */
public class OrderTvodWithCouponCommand extends RegPortalBaseCommand {

    public static final String TAG = "OrderTvodWithCouponCommand";

    private static final String PATH = "VoucherService/orderTVODWithCoupon";

    private static String P_CAMPAIGN_ID = "campaignId";
    private static String P_VOUCHER_CODE = "voucherCode";

    private String campaignId;
    private String voucherCode;
    

    public static void orderTvodWithCoupon(ResultReceiver receiver, Context context, String email,
            String campaignId, String voucherCode) {
    }

    @Override
    public Parcelable execute() throws CommandException {
        OrderTVODVoucherRequest req = new OrderTVODVoucherRequest(senderId, voucherCode, campaignId, authId);
        OrderTVODVoucherResponse res = null;

        try {
            res = OTTHelper.executeMemMoveReq(OrderTVODVoucherResponse.class, getMOVESerializer(),
                    ctx, req, regApiUrl + PATH, 0, 60000, isRetryAllowed());
        } catch (CommandException ce) {
            // Keeps the original exception as the cause and reuses its code; only the message is
            // replaced.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (res == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // A zero result code alone counts as success, and no other field of the response is
        // checked.
        if (res.resultCode.intValue() != 0) {
            throw new CommandException(res.resultCode.toString(), getDefaultErrorMsg());
        }

        return res;
    }

    @Override
    public void init(String command, Context ctx, Intent i) {
        super.init(command, ctx, i);
        campaignId = i.getStringExtra(P_CAMPAIGN_ID);
        voucherCode = i.getStringExtra(P_VOUCHER_CODE);
    }
    
    @Override
    public boolean validate() {
        // TextUtils.isEmpty rejects both null and "", so an empty voucher code fails here rather
        // than at the server.
        return super.validate() && !TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(voucherCode);
    }

    @Override
    public String getCommandName() {
        return TAG;
    }
    
    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.temp_technical_error);
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
