/*
 * Sends an SSO check for an e-mail to the registration API by reusing the registration request
 * flow of AbstractRegistrateUserRequestCommand. It customizes that flow only through overrides:
 * the endpoint path, the checkResultCode flag, a fixed error text, an empty city and country
 * filler, and a forced hasSSO value. checkSso starts MEMService with the e-mail as the "email"
 * extra.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.regportal.entity.RegistrateUserRequest;
import hu.meldalio.moziarena.service.MEMService;

public class CheckSsoCommand extends AbstractRegistrateUserRequestCommand {
	public static final String TAG = "CheckSsoCommand";

	private static final String PATH = "UserRegistrationServiceNew/checkSSO";

	public static void checkSso(ResultReceiver receiver, Context ctx, String email) {
		if (ctx != null) {
			Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			i.putExtra("receiver", receiver);
			i.putExtra("command", "CheckSsoCommand");
			i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
			i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
			i.putExtra("email", email);

			ctx.startService(i);
		}
	}

	@Override
	protected boolean checkResultCode() {
		return false;
	}

	@Override
	protected String getPath() {
		return PATH;
	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public String getDefaultErrorMsg() {
		return "Hiba a regisztráció során!";
	}

	@Override
	public boolean validate() {
		// Adds only a null check on the inherited email field, so an empty e-mail still passes.
		return super.validate() && email != null;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);

		// Assigned after super.init, so FALSE is the value in place whatever super.init set for
		// hasSSO.
		hasSSO = ExtBooleanType.FALSE.name();
	}

	@Override
	protected void fillCityCountry(RegistrateUserRequest req) {
		// SSO ellenőrzéskor nem töltjük ki a várost és az országot
	}
}
