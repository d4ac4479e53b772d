/*
 * Sends a new password to the PasswordServlet path of the single sign-on service. resetPass
 * flattens the password, a list of named string parameters and the names under which the password
 * must be sent into Intent extras, and init rebuilds the named pairs in their original order.
 * validate needs a password, at least one pair and at least one password name. execute then
 * appends one pair per password name, posts the combined list and returns the raw reply in a
 * ResponseWrapper.
 */
package hu.meldalio.tvgo.sso.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import androidx.core.util.Pair;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.sso.entity.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public class PassResetCommand extends SsoBaseCommand {

    private static final String TAG = "PassResetCommand";
    public static final String P_PASS = "pass";
    public static final String P_PARAM_NAMES = "param_names";
	public static final String P_PASS_PARAM_NAMES = "pass_param_names";
    private static final String PATH = "PasswordServlet";

    private String pass;
    /**
     * Named request parameters; init replaces this with a fresh list, and execute appends to it.
     */
    private List<Pair<String, String>> params;
	/**
	 * Names under which pass is sent; null when the extra was absent.
	 */
	private List<String> passParamNames;

    /**
     * Does nothing when context is null, but params must not be null. Each entry's first becomes its
     * own extra key holding second, and every key is listed under P_PARAM_NAMES so init can rebuild the
     * pairs in the same order. A key equal to "pass", "command", "address" or "receiver" would
     * overwrite that extra. The password travels once and is paired with each name in
     * passParamNames only in execute.
     */
    public static void resetPass(final String pass, final List<Pair<String, String>> params, final ArrayList<String> passParamNames, final ResultReceiver receiver,
            final Context context) {
        if (context != null) {
            Intent commandIntent = new Intent(Intent.ACTION_SYNC, null, context,
					MEMService.class);
            commandIntent.putExtra("command", TAG);
            commandIntent.putExtra("customcommandpackage", COMMAND_PACKAGE);
            commandIntent.putExtra("address", OTTClientApplication.getSettings().cbuProvUrl);
            commandIntent.putExtra(P_PASS, pass);
			ArrayList<String> paramNames = new ArrayList<String>();
            for (Pair<String, String> param : params) {
                commandIntent.putExtra(param.first, param.second);
				paramNames.add(param.first);
            }
			commandIntent.putStringArrayListExtra(P_PARAM_NAMES, paramNames);

			commandIntent.putStringArrayListExtra(P_PASS_PARAM_NAMES, passParamNames);

            commandIntent.putExtra("receiver", receiver);
            context.startService(commandIntent);
        }
    }

    @Override
    public boolean validate() {
        // params is read without a null check, so init must run first; after init it is never
        // null.
        return super.validate()
                && !TextUtils.isEmpty(pass)
				&& !params.isEmpty()
				&& passParamNames != null
				&& !passParamNames.isEmpty();
    }

    @Override
    public void init(final String address, final Context context, final Intent intent) {
        super.init(address, context, intent);
        pass = intent.getStringExtra(P_PASS);
        params = new ArrayList<Pair<String, String>>();

		ArrayList<String> paramNames = intent.getStringArrayListExtra(P_PARAM_NAMES);
		if (paramNames != null) {
			for (String paramName : paramNames) {
				// A name listed without a matching extra yields a pair whose second is null.
				Pair<String, String> param = new Pair<String, String>(paramName, intent.getStringExtra(paramName));
				params.add(param);
			}
		}

		passParamNames = intent.getStringArrayListExtra(P_PASS_PARAM_NAMES);
    }

    @Override
    public Parcelable execute() throws CommandException {
		// Example: with rebuilt pairs [(user, u1)] and passParamNames [newPass, confirm], the
		// request list becomes (user, u1), (newPass, pass), (confirm, pass), in that order. Since
		// params itself is mutated, each call adds the password pairs again.
		for (String passParamName : passParamNames) {
			Pair<String, String> param = new Pair<String, String>(passParamName, pass);
			params.add(param);
		}

        String result = OTTHelper.executeSsoRequest(mContext, params, ssoBaseUrlScheme, ssoBaseUrlAndPath, PATH);
        // Same reply handling as the token check: empty or null means MISSING_RESPONSE, any
        // "xception" substring means SERVER_ERROR, and otherwise the text is wrapped unchanged.
        if (TextUtils.isEmpty(result)) {
            throw new CommandException(MISSING_RESPONSE,
                    mContext.getString(R.string.sso_pass_reset_not_available));
        } else {
            if (result != null
					&& result.contains("xception")) {
                throw new CommandException(SERVER_ERROR,
                        mContext.getString(R.string.error_default));
            }

            ResponseWrapper wrapper = new ResponseWrapper();
            wrapper.response = result;

            return wrapper;
        }
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

}
