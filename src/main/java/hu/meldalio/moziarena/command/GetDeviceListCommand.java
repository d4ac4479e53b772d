/*
 * Fetches the device list for a user id from memAddress + "GetDeviceList". getDeviceList sends the
 * request through MEMService. getDeviceListSync instead runs init, validate and execute on a fresh
 * instance on the caller's thread. Every request also carries the fixed deviceType value.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.GetDeviceReq;
import hu.meldalio.moziarena.entity.GetDeviceResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class GetDeviceListCommand implements ICommand {
    private static final String TAG = "GetDeviceListCommand";
    private static final String PATH = "GetDeviceList";

    private static final String P_USERID = "userid";
   
    private String userId;

    /**
     * Fixed value sent as deviceType with every request; nothing in the class changes it.
     */
    private String deviceType = "4";

    private Context ctx;
    private String memAddress;

    public static void getDeviceList(String userId, ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", C_GETDEVICELIST);
            intent.putExtra(P_USERID, userId);
            ctx.startService(intent);
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetDeviceReq getDeviceReq = new GetDeviceReq(userId);
        getDeviceReq.deviceType = deviceType;

        return OTTHelper.executeMemMoveReq(GetDeviceResp.class, null, ctx, getDeviceReq, memAddress + PATH, isRetryAllowed());
    }

    /**
     * The intent must carry the "userid" extra. Without it, validate fails and null is returned
     * without any request. A CommandException from execute is rethrown unchanged, and the network
     * call blocks the calling thread.
     */
    public static GetDeviceResp getDeviceListSync(Context ctx, String address, Intent intent) throws CommandException {

        ICommand command = new GetDeviceListCommand();
        command.init(address, ctx, intent);

        GetDeviceResp getDeviceResp;

        if (command.validate()) {
            try {
                getDeviceResp = (GetDeviceResp) command.execute();
            } catch (CommandException cmde) {
                throw cmde;
            }
        } else {
            return null;
        }

        return getDeviceResp;
    }

    @Override
    public boolean validate() {
        // Only a missing id is rejected; an empty string passes.
        return userId != null;
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return C_GETDEVICELIST;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = address;

        this.userId = intent.getStringExtra(P_USERID);
    }
}
