/*
 * Checks an MTID code with the registration API's user-care service and accepts it only when the
 * server reports it as loanable. checkMtidForUserCare starts MEMService with the MTID in the
 * Intent, init reads it back, and validate requires it. execute maps known server error codes to
 * specific localized messages and all others to a generic technical-error text.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.CheckMTIDForUserCareRequest;
import hu.meldalio.moziarena.regportal.entity.CheckMTIDForUserCareResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class CheckMTIDForUserCareCommand extends RegPortalBaseCommand {
	public static String TAG = "CheckMTIDForUserCareCommand";
	
	public static String PATH = "UserCareService/checkMTIDForUserCare";
	protected static String P_MTID = "mtid";

	protected String mtid;

	/**
	 * Only the MTID is put in the Intent; the token argument is not sent.
	 */
	public static void checkMtidForUserCare(ResultReceiver receiver, Context ctx, String token, String mtid) {
		if (ctx != null) {
			Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			i.putExtra("receiver", receiver);
			i.putExtra("command", "CheckMTIDForUserCareCommand");
			i.putExtra(P_MTID, mtid);
			i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
			i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
			ctx.startService(i);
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
	
	/**
	 * Codes 1401, 1402 and 1403 share the invalid-or-already-used message, 1405 gets the
	 * promo-already-used message, and any other code falls back to the generic technical error.
	 */
	public String getDefaultErrorMsg(String errorCode){
		if (errorCode.equals("1401")) return ctx.getResources().getString(R.string.mtid_invalid_or_already_used);
		else if (errorCode.equals("1402")) return ctx.getResources().getString(R.string.mtid_invalid_or_already_used);
		else if (errorCode.equals("1403")) return ctx.getResources().getString(R.string.mtid_invalid_or_already_used);
		else if (errorCode.equals("1405")) return ctx.getResources().getString(R.string.promo_already_used);
		else return getDefaultErrorMsg();
	}

	@Override
	public Parcelable execute() throws CommandException {
		CheckMTIDForUserCareRequest req = new CheckMTIDForUserCareRequest(mtid, senderId, authId);
		// The request's authID is assigned again only when authId is not -1.
		if(authId!=-1)
		  req.authID = authId;
		
		CheckMTIDForUserCareResponse resp = null;
		try {
			resp = (CheckMTIDForUserCareResponse) OTTHelper.executeMemMoveReq(CheckMTIDForUserCareResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
		} catch (CommandException e) {
			// The transport error's code picks the message through the code-specific mapping, and
			// the original exception is kept as the cause.
			throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(e.getErrorCode()), e);
		}
		// A missing response or result code is reported as MISSING_RESPONSE with the generic
		// message.
		if (resp == null || resp.resultCode == null)
			throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
		if (resp.resultCode.intValue() != 0){
				throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg(String.valueOf(resp.resultCode)));
		}
		
		// Even resultCode 0 can fail here. Example: resultCode 0 with isLoanable false throws
		// CommandException("0", invalid-or-already-used message).
		if (!resp.isLoanable){
			throw new CommandException(String.valueOf(resp.resultCode), ctx.getResources().getString(R.string.mtid_invalid_or_already_used));
		}

		return resp;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);
		mtid = data.getStringExtra(P_MTID);
	}

	@Override
	public boolean validate() {
		// Only null is rejected; an empty MTID passes validation.
		return super.validate() && mtid != null;
	}
}
