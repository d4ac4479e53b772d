/*
 * Fetches the user's content list and keeps it in a static cache, shared by every instance, for
 * three minutes. getMyContents runs it through MEMService. getMyContentsSync builds, initialises
 * and executes the command on the calling thread, throws away the result and only logs a failure.
 * execute returns the cached response when there is one. Otherwise it sends one request covering
 * VOD, programs and channels, passes a successful result to NotificationChecker and caches it.
 * invalidateCache clears the entry, so the next execute fetches again.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.QueryMyContentReq;
import hu.meldalio.moziarena.entity.QueryMyContentResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.notification.NotificationChecker;
import hu.meldalio.tvgo.util.TimedCache;

import java.util.ArrayList;

public class QueryMyContentCommand implements ICommand {

    private final static String TAG = "QueryMyContentCommand";

    private final static String PATH = "QueryMyContent";

    private final static String P_ORDER = "order";

    /**
     * Business type sent with every request built in getMyContentsByType.
     */
    public final static int BUSINESSTYPE_SVOD = -1;

    /**
     * Stays null until the first execute creates it, so invalidateCache does nothing before then.
     */
    private static volatile TimedCache<QueryMyContentResp> responseCache;

    private static final int CACHE_TIME_LIMIT_IN_MILLIS = 180000; // 3 mins

    private String order;

    private Context ctx;

    private String memAddress;

    /**
     * Reset before each fetch and set by getMyContentsByType when the server returns null. It
     * decides whether the result is cached and checked.
     */
    private boolean fetchFailed;

    public static void getMyContents(ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            final Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", QueryMyContentCommand.class.getSimpleName());
            // Default order value is 1
            intent.putExtra(P_ORDER, "1");
            ctx.startService(intent);
        }
    }

    /**
     * Its only lasting effect is to fill the shared cache and run the notification check when the
     * fetch succeeds. The address is the stored MEM address plus "/EPG/XML/", to which PATH is
     * then appended.
     */
    public static void getMyContentsSync() {
        QueryMyContentCommand command = new QueryMyContentCommand();
        Intent intent = new Intent();
        intent.putExtra(P_ORDER, "1");
        command.init(UserPersisterHelper.getInstance().getMEMAddress() + "/EPG/XML/", OTTClientApplication.getInstance(), intent);
        if (command.validate()) {
            try {
                command.execute();
            }
            catch (CommandException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public static void invalidateCache() {
        if (responseCache != null) {
            responseCache.invalidate();
        }
    }

    @Override
    public void init(String memAddress, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = memAddress;
        order = intent.getStringExtra(P_ORDER);
    }

    @Override
    public boolean validate() {
        return order != null;
    }

    @Override
    public Parcelable execute() throws CommandException {

        if (null == responseCache) {
            responseCache = new TimedCache<QueryMyContentResp>(CACHE_TIME_LIMIT_IN_MILLIS, true);
        }

        // A null result here counts as a cache miss and leads to a new fetch.
        QueryMyContentResp response = responseCache.get();

        if (null == response) {
            ArrayList<QueryMyContent> availableContent = new ArrayList<QueryMyContent>();

            // gets all content types in a single request
            fetchFailed = false;
            getMyContentsByType(availableContent, "VIDEO_VOD,VOD,PROGRAM,CHANNEL");
            // The response is built locally from the collected items. Even a failed fetch
            // therefore returns a non-null response, possibly with an empty list.
            response = new QueryMyContentResp(availableContent.size());
            response.contentlist = availableContent;
            
            if (!fetchFailed) {
                // Runs only after a successful fetch, on the complete list, before the list is
                // cached.
                NotificationChecker.checkContents(response);

                // An empty list is cached as well, so an empty fetch is not repeated until
                // the entry expires. A failed fetch is not cached.
                responseCache.put(response);
            }
            
        }

        return response;
    }

    /**
     * Appends items to the caller's list rather than returning them. Items keep the server's order
     * and are not de-duplicated.
     */
    public void getMyContentsByType(ArrayList<QueryMyContent> availableContent, String contenttype) {
        QueryMyContentReq request = new QueryMyContentReq(contenttype, BUSINESSTYPE_SVOD, 0);
        request.order = order;
        QueryMyContentResp response = OTTHelper.executeMemMoveReq(QueryMyContentResp.class, null, ctx, request, memAddress + PATH, isRetryAllowed());
        // A null or empty response adds nothing; a null response also marks the fetch as failed.
        if (response == null) {
            fetchFailed = true;
        }
        if (response != null && response.contentlist != null && !response.contentlist.isEmpty()) {
            for (QueryMyContent contentItem : response.contentlist) {

                availableContent.add(contentItem);
            }
        }
    }

    @Override
    public boolean isRetryAllowed() {
        return true;
    }

    @Override
    public String getCommandName() {
        return QueryMyContentCommand.class.getSimpleName();
    }

}
