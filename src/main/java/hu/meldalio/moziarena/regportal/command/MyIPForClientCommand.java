/*
 * Asks the security service which IP address it sees for this client. getWhatIsMyIpIntent builds
 * the service intent without a receiver. getIP adds the receiver and starts MEMService, while
 * getIpSync runs init, validate and execute directly, using the intent's address. validate checks
 * only regApiUrl and senderId and does not call the base validate. A nonzero result code is thrown
 * with the server's resultMessage rather than a local message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.WhatIsMyIPForClientRequest;
import hu.meldalio.moziarena.regportal.entity.WhatIsMyIPForClientResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class MyIPForClientCommand extends RegPortalBaseCommand {

    private static final String PATH = "SecurityService/WhatIsMyIPForClient";

    public static final String TAG = "MyIPForClientCommand";

    public static void getIP(ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            Intent intent = getWhatIsMyIpIntent(ctx);
            intent.putExtra("receiver", receiver);
            ctx.startService(intent);
        }
    }

    /**
     * Returns null when regApiUrl or senderId is missing after init; otherwise returns the
     * response or propagates the CommandException.
     */
    public static WhatIsMyIPForClientResponse getIpSync(Context ctx, Intent intent) throws CommandException {
        MyIPForClientCommand command = new MyIPForClientCommand();
        command.init(intent.getStringExtra("address"), ctx, intent);
        if (command.validate()) {
            try {
                return (WhatIsMyIPForClientResponse) command.execute();
            } catch (CommandException re) {
                throw re;
            }
        }
        return null;
    }

    /**
     * No receiver is added here, so the intent suits getIpSync as is, and getIP attaches the
     * receiver itself.
     */
    public static Intent getWhatIsMyIpIntent(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        intent.putExtra("command", MyIPForClientCommand.TAG);
        intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
        return intent;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return "Hiba IP lekérés közben!";
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);
    }

    /**
     * Does not call super.validate(), so any further checks the base class makes are skipped for
     * this command.
     */
    @Override
    public boolean validate() {
        return regApiUrl != null
                && senderId != null;
    }


    @Override
    public Parcelable execute() throws CommandException {
        WhatIsMyIPForClientRequest request = new WhatIsMyIPForClientRequest(senderId);
        WhatIsMyIPForClientResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(WhatIsMyIPForClientResponse.class, null,
                    ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException re) {
            // On a failed call, the code and cause are kept and the fixed IP-lookup message is
            // used.
            throw new CommandException(re.getErrorCode(), getDefaultErrorMsg(), re);
        }
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        if (response.resultCode == 0) {
            return response;
        } else {
            // The server's resultMessage becomes the exception message; for example, code 2 gives
            // error code "2".
            throw new CommandException(String.valueOf(response.resultCode), response.resultMessage);
        }
    }
}
