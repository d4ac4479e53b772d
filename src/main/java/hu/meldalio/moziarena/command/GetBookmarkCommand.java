/*
 * Fetches the user's bookmarks by posting an empty QueryBookmarkReq to memAddress +
 * "QueryBookmark". getBookMarks starts MEMService only when a user session exists and ctx is
 * non-null. Otherwise nothing is sent and the receiver gets nothing. init stores only the address
 * and context, and validate always passes.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.QueryBookmarkReq;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;

public class GetBookmarkCommand implements ICommand {
    private static final String TAG = "GetBookmarkCommand";
    private static final String PATH = "QueryBookmark";

    private Context ctx;
    private String memAddress;

    public static void getBookMarks(ResultReceiver receiver, Context ctx) {
        if (UserPersisterHelper.getInstance().isUserSession()){
            if (ctx != null){
                Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
                intent.putExtra("receiver", receiver);
                intent.putExtra("command", C_GET_BOOKMARK);
                ctx.startService(intent);
            }
        }
    }

    @Override
    public Parcelable execute() throws CommandException {
        QueryBookmarkReq getBookmarkReq = new QueryBookmarkReq();

        // The request carries no parameters; the response type is passed to the helper so it can
        // parse the reply.
        return OTTHelper.executeMemMoveReq(QueryBookmarkResp.class, null, ctx, getBookmarkReq, memAddress + PATH, isRetryAllowed());
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return C_GET_BOOKMARK;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = address;
    }
}
