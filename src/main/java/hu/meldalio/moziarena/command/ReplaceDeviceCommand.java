/*
 * Asks the server to move the user's registration from one device to another. The static starter
 * packs the user id, the original and destination device ids and the terminal type into an intent
 * for MEMService. MEMService then calls init, validate and execute. execute builds the request
 * from the user id and original device id, adds the destination device and terminal type, and
 * posts it to the address plus "ReplaceDevice". Unlike the query commands, this one reports that
 * retries are not allowed.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.ReplaceDeviceReq;
import hu.meldalio.moziarena.entity.ReplaceDeviceResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class ReplaceDeviceCommand implements ICommand {

    @SuppressWarnings("unused")
    private final static String TAG = "ReplaceDeviceCommand";
    
    public final static String  PATH = "ReplaceDevice";
    
    private final static String P_USERID = "userid";
    
    private final static String P_ORG_DEVICE = "orgDeviceId";
    
    private final static String P_DEST_DEVICE = "destDeviceId";
    
    private final static String P_TERMINAL_TYPE = "terminalType";
    
    private String memAddress;
    
    private Context ctx;
    
    private String userId;
    
    private String orgDeviceId;
    
    private String destDeviceId;
    
    private String terminalType;
    
    /**
     * Use this method to execute this Command Service in the background asynchronously.
     */
    public static void replaceDevice(String userId, String orgDeviceId, String destDeviceId, String terminalType, ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", ReplaceDeviceCommand.class.getSimpleName());
            intent.putExtra(P_USERID, userId);
            intent.putExtra(P_ORG_DEVICE, orgDeviceId);
            intent.putExtra(P_DEST_DEVICE, destDeviceId);
            intent.putExtra(P_TERMINAL_TYPE, terminalType);
            ctx.startService(intent);
        }
    }

    @Override
    public void init(String memAddress, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = memAddress;
        this.userId = intent.getStringExtra(P_USERID);
        this.orgDeviceId = intent.getStringExtra(P_ORG_DEVICE);
        this.destDeviceId = intent.getStringExtra(P_DEST_DEVICE);
        this.terminalType = intent.getStringExtra(P_TERMINAL_TYPE);
    }

    @Override
    public boolean validate() {
        // Only the user id and the original device are required. destDeviceId and terminalType may
        // be null and are sent as they are.
        return userId != null && orgDeviceId != null;
    }
    
    @Override
    public Parcelable execute() throws CommandException {
        ReplaceDeviceReq request = new ReplaceDeviceReq(userId, orgDeviceId);
        // These two values are set as fields after construction, because the request constructor
        // takes only the user and the original device.
        request.destDeviceId = destDeviceId;
        request.terminalType = terminalType;
        return OTTHelper.executeMemMoveReq(ReplaceDeviceResp.class, null, ctx, request, memAddress + PATH, isRetryAllowed());
    }

    @Override
    public boolean isRetryAllowed() {
        // execute passes this false value to the request helper, so this call does not allow
        // retries.
        return false;
    }

    @Override
    public String getCommandName() {
        return ReplaceDeviceCommand.class.getSimpleName();
    }
}
