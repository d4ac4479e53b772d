/*
 * Orders a package with a voucher code through the voucher service. init reads the voucher code
 * and package ID extras, and validate requires both to be non-empty. execute first refuses when
 * the stored user profile has no payment set. It then sends the order with retry disabled and
 * throws with the default message on any nonzero result code.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.OrderPackageVoucherRequest;
import hu.meldalio.moziarena.regportal.entity.OrderPackageVoucherResponse;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

public class OrderPackageWithCouponCommand extends RegPortalBaseCommand {

    private static final String PATH = "VoucherService/orderPackageWithVoucher";

    public static final String TAG = "OrderPackageWithCouponCommand";

    /**
     * Extra keys read by init.
     */
    private static String P_VOUCHER_CODE = "voucherCode";
    private static String P_CSAVAR_ID = "csavarId";

    private String voucherCode;
    private String csavarId;

    public static void orderPackageWithCoupon(ResultReceiver receiver, Context ctx, String senderId, String voucherCode, String packageId, String authId) {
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
     * false is passed on to executeMemMoveReq, so the order request runs without the retry option.
     */
    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);
        voucherCode = intent.getStringExtra(P_VOUCHER_CODE);
        csavarId = intent.getStringExtra(P_CSAVAR_ID);
    }

    @Override
    public boolean validate() {
        // TextUtils.isEmpty rejects both null and empty strings, so either missing extra fails
        // validation.
        return super.validate()
                && !TextUtils.isEmpty(voucherCode)
                && !TextUtils.isEmpty(csavarId);
    }

    @Override
    public Parcelable execute() throws CommandException {

        // Checked before any network call; fails with the fixed code "ups_error_3" and a message
        // asking the user to set up payment.
        if (UserPersisterHelper.getInstance().isNoPayment()) {
            throw new CommandException("ups_error_3",
                    ctx.getString(R.string.set_payment_no_payment_type_yet));
        }

        OrderPackageVoucherRequest request = new OrderPackageVoucherRequest(senderId, voucherCode, csavarId, authId);
        OrderPackageVoucherResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(
                    OrderPackageVoucherResponse.class,
                    getMOVESerializer(),
                    ctx,
                    request,
                    regApiUrl + PATH,
                    0,
                    60000,
                    isRetryAllowed());
        } catch (CommandException re) {
            // Keeps the error code and cause but uses the default message.
            throw new CommandException(re.getErrorCode(), getDefaultErrorMsg(), re);
        }
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode == 0) {
            return response;
        } else {
            // A nonzero code, for example 12, becomes error code "12".
            throw new CommandException(response.resultCode.toString(), getDefaultErrorMsg());
        }
    }
}
