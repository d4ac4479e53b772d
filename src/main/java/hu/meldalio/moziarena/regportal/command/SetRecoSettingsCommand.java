/*
 * Saves the user's recommendation on/off preference on the registration portal as a command run
 * through MEMService. The static setRecoSettings packs the flag, the command name and package, and
 * the portal base address into an intent, then starts the service. init reads the flag back from
 * an intent's extras. execute posts the flag to the portal's SetRecoSettings path and turns a
 * failing call or a nonzero result code into a CommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.SetRecoSettingsRequest;
import hu.meldalio.moziarena.regportal.entity.SetRecoSettingsResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class SetRecoSettingsCommand extends RegPortalBaseCommand {

    private static final String TAG = "SetRecoSettingsCommand";

    private static final String PATH = "UserService/SetRecoSettings";

    public static final String P_HAS_RECO = "hasReco";

    private boolean hasReco;

    /**
     * Does nothing when ctx is null, so no service is started and nothing reaches the receiver.
     */
    public static void setRecoSettings(ResultReceiver receiver, Context ctx, boolean hasReco) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "SetRecoSettingsCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

            intent.putExtra(P_HAS_RECO, hasReco);

            ctx.startService(intent);
        }
    }

    @Override
    public String getCommandName() {
        return "SetRecoSettingsCommand";
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        // An absent extra defaults to false, so a missing flag sends recommendations as off.
        hasReco = intent.getBooleanExtra(P_HAS_RECO, false);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }

    @Override
    public Parcelable execute() throws CommandException {

        final SetRecoSettingsRequest request = new SetRecoSettingsRequest(senderId, authId);
        request.hasRecommendation = hasReco;

        SetRecoSettingsResponse response = null;
        // Transport failures keep their error code but are rethrown with this command's
        // user-facing message instead of the original text.
        try {
            response = OTTHelper.executeMemMoveReq(SetRecoSettingsResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }

        // A zero result code counts as success; any other value, say 3, becomes a CommandException
        // with code "3". A null response passes this check and is returned as null.
        if (response != null && response.resultCode != 0)
            throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());

        return response;
    }

    @Override
    public String getDefaultErrorMsg() {
        return "Hiba történt az ajánló beállítások mentése közben! A További beállítások menüpontban ellenőrizheted jelenlegi beállításodat.";
    }
}
