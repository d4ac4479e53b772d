package hu.meldalio.moziarena.command;

import android.content.Context;
import android.os.Parcelable;

import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.entity.LoginUserResponse;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * Shared flow of the RegPortal sign-in commands: the request of the subclass goes to its path,
 * and the LoginUserResponse comes back to the caller. The device is identified by the install
 * id, which the player's DRM identifier replaces once the player knows it.
 */
public abstract class AbstractLoginCommand extends RegPortalBaseCommand {

    /** The install id sent as TerminalId, also shown in the preferences and the e-mail notes. */
    public static String getUid(Context ctx) {
        return UserPersisterHelper.getInstance().getUid();
    }

    public static void setPlayerDrmIdentifier(Context ctx, String drmIdentifier) {
        UserPersisterHelper.getInstance().setPlayerDrmIdentifier(drmIdentifier);
    }

    protected abstract Object createRequest();

    protected abstract String getPath();

    /**
     * A failed transport or a non-zero result code is thrown with its code (OTTHelper checks the
     * code). The portal's own result codes go as IpCommandException (result 3), which the login
     * screen handles (first login 979, pending user 1201 and 1202, freeze, wrong password).
     */
    @Override
    public Parcelable execute() throws CommandException {
        LoginUserResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(LoginUserResponse.class, getMOVESerializer(), ctx,
                    createRequest(), regApiUrl + getPath(), isRetryAllowed());
        } catch (CommandException e) {
            if (e.getIntErrorCode() == null) {
                throw e;
            }
            throw new IpCommandException(e.getErrorCode(), e.getMessage());
        }
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        return response;
    }

    /** No session exists before the sign-in, so no auth id is required. */
    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }
}
