/*
 * Checks a voucher code against the registration portal's voucher service and returns the parsed
 * response. init fills the inherited fields and voucherCode from the launching intent, so it has
 * to run before validate and execute. validate turns away a missing code. Both transport failures
 * and a non-zero resultCode come back as CommandException with the invalid-or-expired voucher
 * text. The first keeps its error code, and the second carries the result code as a string.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.CheckVoucherRequest;
import hu.meldalio.moziarena.regportal.entity.CheckVoucherResponse;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class CheckVoucherCommand extends RegPortalBaseCommand {

    /**
     * Intent extra key that init reads the voucher code from.
     */
    public static final String P_VOUCHER_CODE = "voucherCode";

    private static final String PATH = "VoucherService/checkVoucher";

    private static final String TAG = "CheckVoucherCommand";

    private String voucherCode;

    public static void checkVoucher(ResultReceiver result, Context ctx, String sessionId, String voucherCode) {

    }

    @Override
    public Parcelable execute() throws CommandException {
        CheckVoucherRequest request = new CheckVoucherRequest(senderId, voucherCode, authId);
        CheckVoucherResponse response = null;
        try {
            // PATH is concatenated directly onto regApiUrl with no separator added, and the
            // serializer argument is null here.
            response = OTTHelper.executeMemMoveReq(CheckVoucherResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the original error code but replaces the message with the voucher-specific
            // default text.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // A null response is not treated as an error and is returned as null. Only a non-zero
        // resultCode fails, for example 7, which becomes code "7".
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
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.invalid_or_expired_voucher);
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        this.voucherCode = intent.getStringExtra(P_VOUCHER_CODE);
    }

    @Override
    public boolean validate() {
        // TextUtils.isEmpty rejects both null and "", so either stops the command before execute.
        return super.validate() && !TextUtils.isEmpty(voucherCode);
    }
}
