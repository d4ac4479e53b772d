/*
 * Fetches a trailer URL for a piece of content from the portal's TVOD service. getTrailerUrl puts
 * the content id, media id and title into an intent for MEMService, and init reads them back.
 * validate rejects the command unless both ids are non-empty. execute builds the request from
 * those ids plus the platform address and session ids held by the UserPersisterHelper singleton.
 * The title is never sent to the server; it is copied onto the response so the receiver gets it
 * together with the URL.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.TrailerUrlRequest;
import hu.meldalio.moziarena.regportal.entity.TrailerUrlResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;

public class TrailerUrlCommand extends RegPortalBaseCommand {

    private static final String TAG = "TrailerUrlCommand";

    private static final String PATH = "TVODService/trailerUrl";

    public static final String P_CONTENT_ID = "contentId";

    public static final String P_MEDIA_ID = "mediaId";

    public static final String P_TITLE = "title";

    private String contentId;

    private String mediaId;

    private String title;

    /**
     * With a null ctx the call is silently dropped.
     */
    public static void getTrailerUrl(ResultReceiver receiver, Context ctx, String contentId, String mediaId, String title) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", "TrailerUrlCommand");
            intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

            intent.putExtra(P_CONTENT_ID, contentId);
            intent.putExtra(P_MEDIA_ID, mediaId);
            intent.putExtra(P_TITLE, title);

            ctx.startService(intent);
        }
    }

    @Override
    public String getCommandName() {
        return "TrailerUrlCommand";
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);

        contentId = intent.getStringExtra(P_CONTENT_ID);
        mediaId = intent.getStringExtra(P_MEDIA_ID);
        title = intent.getStringExtra(P_TITLE);
    }

    @Override
    public boolean validate() {
        // The title may be null or empty; only the two ids are required.
        return super.validate() && !TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(mediaId);
    }

    @Override
    public Parcelable execute() throws CommandException {
        // Built from senderId alone; unlike the settings commands, no authId is passed to the
        // request.
        TrailerUrlRequest request = new TrailerUrlRequest(senderId);

        UserPersisterHelper helper = UserPersisterHelper.getInstance();

        request.contentID = contentId;
        request.mediaID = mediaId;
        request.platformUrl = helper.getMEMAddress();
        request.huaweiSessionID = helper.getSessionId();
        request.huaweiCSessionID = helper.getCSessionId();

        // Errors thrown by the helper propagate unchanged here, without a default message being
        // substituted.
        TrailerUrlResponse response = OTTHelper.executeMemMoveReq(TrailerUrlResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        // A nonzero result code throws with a null message; for example, resultCode 2 gives the
        // code "2".
        if (response != null && response.resultCode != 0)
            throw new CommandException(String.valueOf(response.resultCode), null);
        if (response != null)
            response.title = title;

        return response;
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }
}
