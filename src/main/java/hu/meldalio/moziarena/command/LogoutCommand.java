/*
 * Logs the current user out of the portal and clears per-user state on the device. The static
 * helpers build an intent that names this command and carries the registration API address, and
 * logoutSync builds and runs a command from such an intent. execute sends a logout request built
 * from the session values held by UserPersisterHelper. Only a zero result code invalidates the
 * session and the cached content.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.entity.LogoutUserRequest;
import hu.meldalio.moziarena.regportal.entity.LogoutUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;

import org.simpleframework.xml.core.Persister;

public class LogoutCommand extends RegPortalBaseCommand{
	private String memAddress;
	private Context context;
	private static final String TAG = LogoutCommand.class.getSimpleName();

	/**
	 * The command is named by its simple class name, and the "address" extra holds the
	 * registration API URL from the application settings rather than a MEM address.
	 */
	public static Intent getLogoutIntent(ResultReceiver receiver, Context ctx) {
		Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		intent.putExtra("receiver", receiver);
		intent.putExtra("command", LogoutCommand.class.getSimpleName());
		intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
		return intent;
	}

	/**
	 * A null context skips the call silently, so the receiver is never notified.
	 */
	public static void logout(ResultReceiver receiver, Context context) {
		if (context != null) {
			context.startService(getLogoutIntent(receiver, context));
		}
	}

	/**
	 * Returns null without contacting the server when validate fails; a failed request surfaces as
	 * a CommandException.
	 */
	public static LogoutUserResponse logoutSync(Context context, String memAddress, Intent intent) throws CommandException {
		LogoutCommand cmd = new LogoutCommand();
		cmd.init(memAddress, context, intent);
		if (cmd.validate()) {
			try {
				return (LogoutUserResponse) cmd.execute();
			} catch (CommandException e) {
				throw e;
			}
		}
		return null;
	}
	/**
	 * The request URL is memAddress followed by "LoginService/LogoutUser", and retries are
	 * allowed.
	 */
	@Override
	public Parcelable execute() throws CommandException {
		Persister persister = new Persister();
		UserPersisterHelper helper = UserPersisterHelper.getInstance();
		LogoutUserRequest logoutUserReq = new LogoutUserRequest(getCurrentEpgUrl(helper), helper.getSessionId(), "android", authId, helper.getCSessionId());
		LogoutUserResponse logoutUserResp = OTTHelper.executeMemMoveReq(LogoutUserResponse.class, persister, this.context, logoutUserReq, memAddress
				+ "LoginService/LogoutUser", isRetryAllowed());
		// A nonzero code throws with the server's code and message, leaving the stored session
		// untouched.
		if (logoutUserResp.resultCode != 0) {
			throw new CommandException(logoutUserResp.resultCode + "", logoutUserResp.resultMessage);
		} else {
			// On success the session is dropped first, then the static content lists and counters
			// are reset to empty values.
			helper.invalidateSession();

			OTTClientFragment.nonBusinessContents = null;
			OTTClientFragment.rentalContents = null;
			OTTClientFragment.videoVodContents = null;

			OTTClientFragment.hasVideoChannel = false;
			OTTClientFragment.favoCount = 0;
			OTTClientFragment.myContentCount = 0;

			// Calls invalidateCache on the per-user list commands so later queries fetch fresh
			// data rather than the logged-out user's lists.
			QueryMyContentCommand.invalidateCache();
			FavoriteListCommand.invalidateCache();
			AllChannelCommand.invalidateCache();
		}

		return logoutUserResp;
	}

	@Override
	public String getCommandName() {
		return LogoutCommand.class.getSimpleName();
	}

	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		super.init(memAddress, ctx, intent);
		this.context = ctx;
		this.memAddress = memAddress;
	}
	
	@Override
	public boolean isRetryAllowed() {
		return true;
	}
	/**
	 * The check reads the MEM address from the persisted helper, not the memAddress passed to
	 * init, and also requires a non-empty session id.
	 */
	@Override
	public boolean validate() {
		UserPersisterHelper helper = UserPersisterHelper.getInstance();
		return super.validate() && !TextUtils.isEmpty(helper.getMEMAddress()) && !TextUtils.isEmpty(helper.getSessionId());
	}

}
