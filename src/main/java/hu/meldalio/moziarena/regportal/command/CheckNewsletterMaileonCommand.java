/*
 * Looks up a user's data in the Maileon service by e-mail through the registration API.
 * checkMaileonNewsletter puts the e-mail in the MEMService Intent, init reads it back, and
 * validate rejects an empty one. Unlike the sibling commands, execute passes the server's own
 * resultMessage to the caller instead of a localized text.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetMaileonUserDataRequest;
import hu.meldalio.moziarena.regportal.entity.GetMaileonUserDataResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class CheckNewsletterMaileonCommand extends RegPortalBaseCommand {
	private static final String TAG = "CheckNewsletterMaileonCommand";
	private static final String PATH = "MaileonService/getUserData";

    public static final String P_EMAIL = "email";

	private String email;

	public static void checkMaileonNewsletter(ResultReceiver receiver, Context ctx, String email) {
		if (ctx != null) {
			Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			i.putExtra("receiver", receiver);
			i.putExtra("command", "CheckNewsletterMaileonCommand");
			i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
			i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

			i.putExtra(P_EMAIL, email);

			ctx.startService(i);
		}
	}
	
	@Override
	public Parcelable execute() throws CommandException {
	    // The request is built from the e-mail and senderId only; authId is not sent.
	    GetMaileonUserDataRequest req = new GetMaileonUserDataRequest(email, senderId);

		// No catch here, so a CommandException from the transport layer reaches the caller with
		// its original code and message.
		GetMaileonUserDataResponse resp = OTTHelper.executeMemMoveReq(GetMaileonUserDataResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
		// A null response is returned as null; a non-zero resultCode throws with the
		// server-supplied message.
		if (resp != null && resp.resultCode.intValue() != 0) {
			throw new CommandException(String.valueOf(resp.resultCode), resp.resultMessage);
		}

		return resp;
	}

	@Override
	public boolean validate() {
		return super.validate() && !TextUtils.isEmpty(email);

	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);

		email = data.getStringExtra(P_EMAIL);
	}
}
