/*
 * Fetches the user's favourites from memAddress + "GetFavorite", optionally filtered by content
 * type. getFavorites starts MEMService with the command name and the type's constant name, and
 * init parses that name back. execute reads one static cached response and reuses it only for the
 * same type it was stored for. FavoManagementCommand calls invalidateCache before each change so
 * the list is fetched again after it.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.ContenttypeType;
import hu.meldalio.moziarena.entity.GetFavoReq;
import hu.meldalio.moziarena.entity.GetFavoResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.util.TimedCache;

/**
 * Fetches the favourites list. The response is cached in a static TimedCache shared by every
 * instance, so repeated calls for the same content type within the time limit send no request.
 */
public class FavoriteListCommand implements ICommand {
    private static final String TAG = "FavoriteListCommand";
    private static final String PATH = "GetFavorite";
    private static final String P_CONTENTTYPE = "contenttype";

    private ContenttypeType contenttype;
   
    private Context ctx;
    private String memAddress;

    /**
     * One response slot for the whole process; cachedContenttype records which type that slot
     * belongs to.
     */
    private static volatile TimedCache<GetFavoResp> responseCache;
    private static volatile ContenttypeType cachedContenttype;
    /**
     * 180 * 1000 ms, which is three minutes.
     */
    private static final int CACHE_TIME_LIMIT_IN_MILLIS = 180 * 1000;

    /**
     * Drops the entry keyed by cacheVersion. It does nothing until the first execute has created
     * the cache.
     */
    public static void checkCacheVersion(String cacheVersion) {
        if (responseCache != null){
            responseCache.remove(new String[]{cacheVersion});
        }
    }

    public static void getFavorites(ContenttypeType contentType, ResultReceiver receiver, Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            intent.putExtra("receiver", receiver);
            intent.putExtra("command", C_GETFAVORITES);
            // A null type is written as a null extra, which init treats as no filter.
            String contentTypeParam = contentType != null ? contentType.name() : null;
            intent.putExtra(P_CONTENTTYPE, contentTypeParam);
            ctx.startService(intent);
        }
    }

    public static void invalidateCache() {
        if (responseCache != null)
            responseCache.clear();
    }

    @Override
    public Parcelable execute() throws CommandException {
        // Created lazily on the first execute.
        if (responseCache == null){
            responseCache = new TimedCache<>(CACHE_TIME_LIMIT_IN_MILLIS, true);
        }

        // A cached response is reused only when the requested type equals the stored type; two
        // nulls count as equal. Asking for a different type always sends a request and overwrites
        // the single slot.
        GetFavoResp favoritesResp = contenttype == cachedContenttype ? responseCache.get() : null;
        if (favoritesResp == null) {
            GetFavoReq getFavoReq = new GetFavoReq();
            if (contenttype != null) {
                getFavoReq.contenttype = contenttype;
            }

            favoritesResp = OTTHelper.executeMemMoveReq(GetFavoResp.class, null, ctx, getFavoReq, memAddress + PATH, isRetryAllowed());

            cachedContenttype = contenttype;
            responseCache.put(favoritesResp);
        }
        return favoritesResp;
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
        return C_GETFAVORITES;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        this.ctx = ctx;
        this.memAddress = address;

        // Both checks are needed, because getFavorites writes the key even with a null value and
        // valueOf(null) would throw.
        if (intent.hasExtra(P_CONTENTTYPE) && intent.getStringExtra(P_CONTENTTYPE) != null) {
            contenttype = ContenttypeType.valueOf(intent.getStringExtra(P_CONTENTTYPE));
        }
    }
}
