/*
 * Starts and configures the new-user registration command. registerNewUser packs email, password
 * and three newsletter flags into an ACTION_SYNC intent for MEMService. The intent also carries
 * this command's TAG and the command package, so the service can locate the class. Request
 * building and execution come from AbstractRegistrateUserRequestCommand. This class supplies the
 * endpoint path, disables retries, requires email and password, and uses the registration error
 * message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.R;

public class RegisterNewUserCommand extends AbstractRegistrateUserRequestCommand {
    public static final String TAG = "RegisterNewUserCommand";
    private static final String PATH = "UserRegistrationServiceNew/registrateMoveAPIAndCreateToken";

    public static void registerNewUser(ResultReceiver rec, Context ctx, String email, String password, ExtBooleanType sendNewsletterOfTVGO, ExtBooleanType sendNewsletterForSSOUsers, ExtBooleanType sendNewsletterForRECOUsers) {
        // With a null context nothing is started, and the receiver never gets a result.
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);

            intent.putExtra("receiver", rec);
            intent.putExtra("command", TAG);
            intent.putExtra("customcommandpackage", RegPortalBaseCommand.COMMAND_PACKAGE);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra("email", email);
            intent.putExtra("password", password);
            // A null flag is sent as the UNDEFINED name, so each newsletter extra always holds a
            // valid enum constant name.
            intent.putExtra("newsletter", sendNewsletterOfTVGO == null ? ExtBooleanType.UNDEFINED.name() : sendNewsletterOfTVGO.name());
            intent.putExtra("hasSso", sendNewsletterForSSOUsers == null ? ExtBooleanType.UNDEFINED.name() : sendNewsletterForSSOUsers.name());
            intent.putExtra("hasReco", sendNewsletterForRECOUsers == null ? ExtBooleanType.UNDEFINED.name() : sendNewsletterForRECOUsers.name());

            ctx.startService(intent);
        }
    }

    @Override
    protected String getPath() {
        return PATH;
    }

    @Override
    protected boolean checkResultCode() {
        return true;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    /**
     * Retries are off, so a failed registration call is not sent to the server a second time.
     */
    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public String getDefaultErrorMsg() {
        return this.ctx.getString(R.string.register_error);
    }

    @Override
    public boolean validate() {
        // email and pass are fields of the parent class; both must be non-null on top of the base
        // checks.
        return super.validate() && this.email != null && this.pass != null;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent requestIntent) {
        super.init(regApiUrl, ctx, requestIntent);
    }
}
