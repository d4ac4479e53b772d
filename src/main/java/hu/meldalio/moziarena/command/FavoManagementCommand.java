/*
 * Sends a user's favourite changes (add, delete or clear all) to the server as one request. The
 * static helpers build a MEMService intent. It carries the command name C_FAVOMGMNT, the action,
 * the content id, an optional content type and optional analytics fields. init reads those same
 * extra keys back into fields, and validate then checks them. execute posts to memAddress +
 * "FavoriteManagement". Before that, execute empties FavoriteListCommand's shared cache and fills
 * in a missing content type by looking up the content's details. After a successful call it
 * records a favourite analytics event.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.ContenttypeType;
import hu.meldalio.moziarena.entity.FavoMgmtReq;
import hu.meldalio.moziarena.entity.FavoMgmtResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

public class FavoManagementCommand implements ICommand {
    private static final String TAG = "FavoManagementCommand";
    private static final String PATH = "FavoriteManagement";
    private static final String ACTION_ADD = "ADD";
    private static final String ACTION_CLEAR = "CLEAR";
    private static final String ACTION_DELETE = "DELETE";
    /**
     * The P_ keys are written by the static builders and read back by init, so both sides must use
     * the same key.
     */
    private static final String P_ACTION = "action";
    private static final String P_CONTENTID = "contentid";
    private static final String P_CONTENTTYPE = "contenttype";

    /**
     * Analytics-only extras. They are optional, and init reads an absent one as null.
     */
    private static final String P_MOVIE_TITLE = "movie_title";
    private static final String P_CATEGORY = "category";
    private static final String P_HREF = "href";
    private static final String P_CHANNEL = "channel";

    private String action;
    private String contentid;
    /**
     * Stays null unless the intent carried a content type extra; execute then tries to look the
     * type up.
     */
    private ContenttypeType contenttype;
  
    private String memAddress;
    private Context ctx;

    private String title;
    private String channel;
    private String href;
    private String category;

    /**
     * Error code used when no content type could be given or found for a non-CLEAR action.
     */
    public static final String MISSING_CONTENTTYPE_ERROR = "-1";

    /**
     * Maps ADD to "Added" and DELETE to "Removed" for the analytics action. Any other value passes
     * through unchanged, so "CLEAR" is reported as "CLEAR".
     */
    private String getCountlyAction(String action) {
        if (ACTION_ADD.equals(action)) {
            return "Added";
        } else if (ACTION_DELETE.equals(action)) {
            return "Removed";
        }

        return action;
    }

    /**
     * Sends no content type extra, so execute must fetch the content's details to find the type.
     */
    public static void addToFavorites(String contentId, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType) {
        if (ctx != null) {
            ctx.startService(getAddIntent(contentId, receiver, ctx, omwContentItem, channelType));
        }
    }

    /**
     * contentType must match a ContenttypeType constant name exactly, because init parses it with
     * valueOf.
     */
    public static void addToFavorites(String contentId, String contentType, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType) {
        if (ctx != null) {
            Intent addIntent = getAddIntent(contentId, receiver, ctx, omwContentItem, channelType);
            addIntent.putExtra(FavoManagementCommand.P_CONTENTTYPE, contentType);
            ctx.startService(addIntent);
        }
    }

    private static Intent getAddIntent(String contentId, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType) {
        return getFavoMgmtIntent(contentId, receiver, ctx, omwContentItem, channelType, ACTION_ADD);
    }

    /**
     * The analytics extras are added only for a non-null item or channel; the rest of the intent
     * is the same for every action.
     */
    public static Intent getFavoMgmtIntent(String contentId, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType, String action) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("command", C_FAVOMGMNT);
        intent.putExtra(P_ACTION, action);
        intent.putExtra(P_CONTENTID, contentId);
        setupCountlyParams(omwContentItem, channelType, intent);
        return intent;
    }

    /**
     * CLEAR sends no content id or type: validate accepts CLEAR without an id, and execute skips
     * the type lookup for it.
     */
    public static void clearFavorites(ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", C_FAVOMGMNT);
            intent.putExtra(P_ACTION, ACTION_CLEAR);
            ctx.startService(intent);
        }
    }

    private static Intent getRemoveIntent(String contentId, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType) {
        return getFavoMgmtIntent(contentId, receiver, ctx, omwContentItem, channelType, ACTION_DELETE);
    }

    /**
     * Passes a null channel, so the analytics event takes the href/title/category branch in
     * execute.
     */
    public static void removeFromFavorites(String contentId, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem) {
        if (ctx != null) {
            ctx.startService(getRemoveIntent(contentId, receiver, ctx, omwContentItem,null));
        }
    }

    public static void removeFromFavorites(String contentId, String contentType, ResultReceiver receiver, Context ctx, IOmwContentItem omwContentItem, ChannelType channelType) {
        if (ctx != null) {
            Intent removeIntent = getRemoveIntent(contentId, receiver, ctx, omwContentItem, channelType);
            removeIntent.putExtra(FavoManagementCommand.P_CONTENTTYPE, contentType);
            ctx.startService(removeIntent);
        }
    }

    /**
     * With a null item, no title, href or category extras are written, and init reads all three as
     * null.
     */
    private static void setupCountlyParams(IOmwContentItem omwContentItem, ChannelType channelType, Intent intent) {
        if (omwContentItem != null) {
            intent.putExtra(P_CATEGORY, omwContentItem.getGenre());
            intent.putExtra(P_MOVIE_TITLE, omwContentItem.getContentName());
            intent.putExtra(P_HREF, omwContentItem.getHref());
        }
        if (channelType != null) {
            intent.putExtra(P_CHANNEL, channelType.title);
        }

    }

    @Override
    public Parcelable execute() throws CommandException {
        // The favourites cache is cleared before the request is sent, so it is emptied even when
        // this request later throws.
        FavoriteListCommand.invalidateCache();

        FavoMgmtReq favoMgmtReq = new FavoMgmtReq(action);
        favoMgmtReq.contentid = contentid;

        // An explicit type is used as given. CLEAR keeps a null type and needs no lookup.
        if (contenttype != null || action.equals(ACTION_CLEAR)) {
            favoMgmtReq.contenttype = contenttype;
        }
        else {
            // Synchronous detail lookup, which adds a second server round trip. Only the first
            // entry of vodlist supplies the type.
            ContentDetailResp vodDetail = ContentDetailCommand.getVodDetailsSync(this.ctx, this.memAddress, contentid);

            if (vodDetail != null && vodDetail.vodlist != null && !vodDetail.vodlist.isEmpty()) {
                favoMgmtReq.contenttype = vodDetail.vodlist.get(0).type;
            }
        }

        // Reached when the lookup returned nothing usable; every action except CLEAR needs a type.
        if (favoMgmtReq.contenttype == null && !action.equals(ACTION_CLEAR)) {
            throw new CommandException(MISSING_CONTENTTYPE_ERROR, "Missing contentType!");
        }

        // The URL is formed by appending PATH directly to memAddress.
        FavoMgmtResp favoMgmtResp = OTTHelper.executeMemMoveReq(FavoMgmtResp.class, null, ctx, favoMgmtReq, memAddress + PATH, isRetryAllowed());

        // Only a non-null response with a non-zero retcode fails. A null response is returned as
        // is, and analytics are still tracked for it.
        if (favoMgmtResp != null && favoMgmtResp.retcode != 0) {
            throw new CommandException(String.valueOf(favoMgmtResp.retcode), ctx.getString(R.string.service_not_available));
        }

        AnalyticsParams analyticsParams = AnalyticsParams.create().put(AnalyticsParams.ParamKey.ACTION, getCountlyAction(action));
        // With a channel, only the channel is reported. Otherwise href and title are sent, even if
        // null, and category only when it is non-empty.
        if(channel != null)
            analyticsParams.put(AnalyticsParams.ParamKey.CHANNEL,channel);
        else
        {
            analyticsParams.put(AnalyticsParams.ParamKey.HREF,href).put(AnalyticsParams.ParamKey.MOVIE_TITLE,title);
            if(!TextUtils.isEmpty(category))
                analyticsParams.put(AnalyticsParams.ParamKey.CATEGORY, category);
        }

        AnalyticsTracker.track(AnalyticsEvents.StatsEventType.FAVORITE_STATS, analyticsParams);

        return favoMgmtResp;
    }

    @Override
    public boolean validate() {
        // CLEAR is valid without a content id. Every other action needs both a non-empty action
        // and a non-empty content id.
        return action.equals(ACTION_CLEAR) || (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(contentid));
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return C_FAVOMGMNT;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = address;
        this.action = intent.getStringExtra(P_ACTION);
        this.contentid = intent.getStringExtra(P_CONTENTID);
        // The type is parsed only when the extra is present; otherwise it stays null and execute
        // looks it up.
        if (intent.hasExtra(P_CONTENTTYPE)) {
            contenttype = ContenttypeType.valueOf(intent.getStringExtra(P_CONTENTTYPE));
        }

        this.title = intent.getStringExtra(P_MOVIE_TITLE);
        this.channel = intent.getStringExtra(P_CHANNEL);
        this.href = intent.getStringExtra(P_HREF);
        this.category = intent.getStringExtra(P_CATEGORY);
    }
}
