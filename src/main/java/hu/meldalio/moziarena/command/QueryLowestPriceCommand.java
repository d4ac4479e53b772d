/*
 * Requests the lowest price of one video-on-demand item. The static starter packs the content id
 * and a result receiver into an intent for MEMService, which then creates this command, calls init
 * with the server address, checks validate and runs execute. execute sends a request for that
 * content id with the fixed type "VIDEO_VOD" and returns the parsed response unchanged.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.GetMinimumPriceReq;
import hu.meldalio.moziarena.entity.GetMinimumPriceResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class QueryLowestPriceCommand implements ICommand {

    @SuppressWarnings("unused")
    private final static String TAG = "QueryLowestPriceCommand";

    private final static String PATH = "GetMinimumPrice";

    private final static String P_CONTENTID = "contentid";

    private String memAddress;

    private Context ctx;

    private String contentid;

    /**
     * Use this method to execute this Command Service in the background asynchronously.
     */
    public static void getVodLowestPrice(String contentid, ResultReceiver receiver, Context ctx) {
        // With a null context no service is started, so the receiver is never called.
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", QueryLowestPriceCommand.class.getSimpleName());
            intent.putExtra(P_CONTENTID, contentid);
            ctx.startService(intent);
        }
    }

    @Override
    public void init(String memAddress, Context ctx, Intent intent) {
        this.memAddress = memAddress;
        this.ctx = ctx;
        // A missing extra leaves contentid null, and validate then rejects the command.
        contentid = intent.getStringExtra(P_CONTENTID);
    }

    @Override
    public boolean validate() {
        return contentid != null;
    }

    @Override
    public Parcelable execute() throws CommandException {
        GetMinimumPriceReq request = new GetMinimumPriceReq(contentid, "VIDEO_VOD");
        // PATH is appended directly to memAddress, so any separator must already be part of
        // memAddress.
        return OTTHelper.executeMemMoveReq(GetMinimumPriceResp.class, null, ctx, request, memAddress + PATH,
                isRetryAllowed());
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return QueryLowestPriceCommand.class.getSimpleName();
    }
}
