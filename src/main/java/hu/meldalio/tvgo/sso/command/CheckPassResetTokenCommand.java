/*
 * Runs the token-validation request of the single sign-on flow as a command. checkToken packs a
 * params string into an Intent for MEMService, and init reads it back. validate requires that
 * string together with the base URL parts. execute sends it to the ValidateTokenServlet path and
 * returns the raw reply in a ResponseWrapper.
 */
package hu.meldalio.tvgo.sso.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.sso.entity.ResponseWrapper;

public class CheckPassResetTokenCommand extends SsoBaseCommand {

    private static final String TAG = "CheckPassResetTokenCommand";
    public static final String P_PARAMS = "params";
    private static final String PATH = "ValidateTokenServlet";
    private String mParams;

    /**
     * Does nothing when context is null. TAG equals this class's simple name and COMMAND_PACKAGE
     * is its package with a trailing dot, so the two extras together spell the full class name.
     */
    public static void checkToken(final String params, final ResultReceiver receiver, final Context context) {
        if (context != null) {

            Intent commandIntent = new Intent(Intent.ACTION_SYNC, null, context,
                    MEMService.class);
            commandIntent.putExtra("command", TAG);
            commandIntent.putExtra("customcommandpackage", COMMAND_PACKAGE);
            commandIntent.putExtra("address", OTTClientApplication.getSettings().cbuProvUrl);
            commandIntent.putExtra(P_PARAMS, params);

            commandIntent.putExtra("receiver", receiver);
            context.startService(commandIntent);
        }
    }

    @Override
    public boolean validate() {
        // TextUtils.isEmpty counts null as empty, so a missing params extra fails validation just
        // as "" does.
        return super.validate()
                && !TextUtils.isEmpty(mParams);
    }

    @Override
    public void init(final String address, final Context context, final Intent intent) {
        super.init(address, context, intent);
        mParams = intent.getStringExtra(P_PARAMS);
    }

    @Override
    public Parcelable execute() throws CommandException {
        String result = OTTHelper.executeSsoRequest(mContext, ssoBaseUrlScheme, ssoBaseUrlAndPath, PATH, mParams);
        // An empty or null reply becomes MISSING_RESPONSE. A reply containing "xception", which
        // matches both "Exception" and "exception", becomes SERVER_ERROR. Anything else is
        // returned unparsed.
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
