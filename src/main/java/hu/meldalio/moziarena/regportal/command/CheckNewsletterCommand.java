/*
 * Fetches the current user's newsletter status from the registration API. checkNewsletter starts
 * MEMService with only the command routing extras and the API address. The request carries only
 * the base sender and auth ids. execute reports every failure with one combined "data load failed
 * / try again" message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.CheckNewsletterStatusRequest;
import hu.meldalio.moziarena.regportal.entity.CheckNewsletterStatusResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class CheckNewsletterCommand extends RegPortalBaseCommand {
	public static String TAG = "CheckNewsletterCommand";

	public static String PATH = "NewsletterService/checkNewsletterStatus";

	/**
	 * The userName argument is not placed in the Intent; the request identifies the user only
	 * through senderId and authId.
	 */
	public static void checkNewsletter(ResultReceiver receiver, Context ctx, String userName) {
		if (ctx != null) {
			Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			i.putExtra("receiver", receiver);
			i.putExtra("command", "CheckNewsletterCommand");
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
		// Two localized strings joined by a newline, so the retry hint shows on its own line.
		return ctx.getResources().getString(R.string.data_load_failed) + "\n" + ctx.getResources().getString(R.string.try_again);
	}

	@Override
	public Parcelable execute() throws CommandException {
		CheckNewsletterStatusRequest req = new CheckNewsletterStatusRequest(senderId, authId);

		CheckNewsletterStatusResponse resp = null;
		try {
			resp = OTTHelper.executeMemMoveReq(CheckNewsletterStatusResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
		} catch (CommandException e) {
			// Any transport error keeps its code and cause but always shows the generic message.
			throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
		}
		// A null response becomes MISSING_RESPONSE; any non-zero resultCode throws with that code
		// and the same generic message.
		if (resp == null)
			throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
		if (resp.resultCode.intValue() != 0){
				throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg());
		}

		return resp;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);
	}

	@Override
	public boolean validate() {
		return super.validate();
	}
}
