/*
 * Wraps the remote calls of TvgoOperations. Most public methods build a Retrofit call through
 * RequestFactory and hand it to the SessionExecutor. The executor gets a callback that posts into
 * a fresh MutableLiveData, which the method returns to the caller to observe. The device,
 * heartbeat and getMyContent methods instead execute the call on the calling thread and return an
 * ApiResult. Channel, favorite and my-content data live in static CacheManagers shared by every
 * instance. Favorite add and remove patch those caches in place after a successful reply, while
 * version checks and invalidateCaches make later reads go back to the server.
 */
package hu.meldalio.tvgo.memapi;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.memapi.api.TvgoOperations;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceResp;
import hu.meldalio.tvgo.memapi.entity.HeartBitResp;
import hu.meldalio.tvgo.memapi.entity.ModifyDeviceNameResp;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.entity.QueryBillResp;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.memapi.entity.QueryPricesResp;
import hu.meldalio.tvgo.memapi.entity.ReplaceDeviceResp;
import hu.meldalio.tvgo.memapi.entity.Result;
import hu.meldalio.tvgo.resource.ApiCallback;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.PassthroughApiCallback;
import hu.meldalio.tvgo.util.CacheManager;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TvgoMemApi {

    /**
     * Source of every Call. Asynchronous methods hand the executor a lambda that builds the call;
     * synchronous ones execute it in place.
     */
    TvgoOperations api;
    /**
     * Takes each asynchronous request as three parts: a call-building lambda, a callback that
     * fills the LiveData, and a per-response session check.
     */
    SessionExecutor executor;

    /**
     * Result-typed session check built on isSessionExpired. Every isSessionError overload
     * delegates to it, so each response type passed there must be accepted where a Result is
     * expected.
     */
    private SessionExecutor.SessionResponseChecker<Result> sessionChecker =
            result -> isSessionExpired(result);

    /**
     * Static, so the channel list is shared by all instances. It stays null until the first
     * getAllChannels, which is why every helper that touches it checks for null first.
     */
    private static volatile CacheManager<AllChannelResp> allChannelCache = null;
    /**
     * Favorite list cache, created lazily by getFavorites and patched in place by addFavorites and
     * removeFavorites.
     */
    private static volatile CacheManager<GetFavoResp> favoriteCache = null;

    /**
     * The static caches are not reset here, so a new instance sees whatever earlier instances
     * cached.
     */
    public TvgoMemApi(TvgoOperations api, SessionExecutor executor) {
        this.api = api;
        this.executor = executor;
    }

    /**
     * Clears the channel, favorite and my-content caches. Caches not yet created are skipped, so a
     * call before any fetch changes nothing.
     */
    public static void invalidateCaches() {
        if (allChannelCache != null)
            allChannelCache.invalidateCache();
        if (favoriteCache != null)
            favoriteCache.invalidateCache();
        invalidateMyContentCache();
    }

    /**
     * A null version or a cache not yet created leaves things as they are. Otherwise the version
     * goes to the cache's checkLastVersion.
     */
    public static void checkAllChannelVersion(String newVersion) {
        if (newVersion != null && allChannelCache != null)
            allChannelCache.checkLastVersion(newVersion);
    }

    /**
     * If the version check leaves no cached item, a reload starts via memApi.getFavorites(null).
     * The returned LiveData is dropped, because that request's callback refills favoriteCache
     * itself. memApi is only dereferenced when such a reload is needed, and nothing happens before
     * the cache exists.
     */
    public static void checkFavoriteVersion(String newVersion, TvgoMemApi memApi) {
        if (newVersion != null && favoriteCache != null) {
            favoriteCache.checkLastVersion(newVersion);
            if (favoriteCache.getCacheItem() == null) {
                memApi.getFavorites(null);
            }
        }
    }

    /**
     * Sends a FAVORITE_STATS analytics event. A non-null type goes out as the CHANNEL parameter
     * alone with the action. Otherwise href and title are sent, plus category when it is not
     * empty. Example: ("Added", null, "/m/1", "Title", "") sends ACTION, HREF and MOVIE_TITLE but
     * no CATEGORY.
     */
    private void trackFavoriteStats(String action, String type, String href, String title, String category) {
        EventParams params = EventParams.create().addParam(EventParam.ACTION, action);

        if (type != null) {
            params.addParam(EventParam.CHANNEL, type);
        } else {
            params.addParam(EventParam.HREF, href).addParam(EventParam.MOVIE_TITLE, title);
            if (!TextUtils.isEmpty(category)) {
                params.addParam(EventParam.CATEGORY, category);
            }
        }

        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.FAVORITE_STATS, params);
    }

    /**
     * Patches the cached channel objects in place, so later getAllChannels hits show the favorite
     * change without a refetch. Ids match case-insensitively, and the loop does not stop at the
     * first hit, so every matching channel is updated. With no cache, no item or an empty list,
     * nothing changes.
     */
    private void setChannelFavorited(String id, boolean isFavorited) {
        if (allChannelCache != null) {
            AllChannelResp cacheResp = allChannelCache.getCacheItem();
            if (cacheResp != null && cacheResp.channellist != null && cacheResp.channellist.size() > 0) {
                for (Channel channel : cacheResp.channellist) {
                    if (channel.id.equalsIgnoreCase(id)) {
                        channel.isfavorited = isFavorited ? 1 : 0;
                    }
                }
            }
        }
    }

    /**
     * One overload per response type lets each lambda passed to executor.enqueue name a typed
     * check; all of them route to the same sessionChecker.
     */
    private boolean isSessionError(Result result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(AllChannelResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(GetFavoResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(GetMinimumPriceResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(PlayResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(FavoMgmtResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(QueryPricesResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(QueryBillResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(QueryMyContentResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(ContentDetailResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(GetDeviceResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(QueryBookmarkResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    private boolean isSessionError(AuthorizeAndPlayResp result) {
        return sessionChecker.responseIsSessionError(result);
    }

    /**
     * Each private ...Call helper only builds the Call from a RequestFactory request. The public
     * method wraps it in a lambda, so the call is created when the executor invokes it, not when
     * the method runs.
     */
    private Call<Result> addBookmarkCall(int rangeTime, String contentId, int bookmarkType) {
        return api.addBookmarkUsingPOST(RequestFactory.addBookmarkRequest(rangeTime, contentId, bookmarkType));
    }

    /**
     * Pattern shared by most asynchronous methods below. A new LiveData is created per call, and
     * PassthroughApiCallback posts the outcome to it unchanged. The LiveData is returned for the
     * caller to observe.
     */
    public MutableLiveData<ApiResult<Result>> addBookmark(int rangeTime, String contentId, int bookmarkType) {
        MutableLiveData<ApiResult<Result>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> addBookmarkCall(rangeTime, contentId, bookmarkType),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<Void> playRecordCall(int recordType, String channel, String playType, String nextChannel) {
        return api.playRecordUsingPOST(RequestFactory.playRecordRequest(recordType, channel, playType, nextChannel));
    }

    /**
     * The response has no body type, so the check used is isNoSessionError. That check never
     * reports a session error, so session expiry is not detected from this response.
     */
    public MutableLiveData<ApiResult<Void>> recordPlay(int recordType, String channel, String playType, String nextChannel) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> playRecordCall(recordType, channel, playType, nextChannel),
                new PassthroughApiCallback<>(liveData),
                result -> isNoSessionError(result));
        return liveData;
    }

    /**
     * playChannel, playBill and playByIds all hit the same playUsingPOST endpoint. They differ
     * only in how RequestFactory builds the request: from a channel, a playbill or raw ids.
     */
    private Call<PlayResp> playChannelCall(Channel channel, String mediaId) {
        return api.playUsingPOST(RequestFactory.playChannelRequest(channel, mediaId));
    }

    public MutableLiveData<ApiResult<PlayResp>> playChannel(Channel channel, String mediaId) {
        MutableLiveData<ApiResult<PlayResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> playChannelCall(channel, mediaId),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<GetFavoResp> favoriteListCall(ContenttypeType type) {
        return api.getFavoriteUsingPOST(RequestFactory.getFavoriteRequest(type));
    }

    /**
     * Serves favorites from favoriteCache when it holds an item; otherwise it asks the server. The
     * type argument is only used in the request, so a cached list is returned whatever type is
     * asked for. On a miss, convertBody stores the body in the cache and returns it unchanged.
     */
    public MutableLiveData<ApiResult<GetFavoResp>> getFavorites(ContenttypeType type) {
        if (favoriteCache == null) {
            // Created on first use. The field is static, so this cache and its settings are shared
            // by all instances.
            favoriteCache = new CacheManager<>(900000, true);
        }

        GetFavoResp cacheResp = favoriteCache.getCacheItem();
        MutableLiveData<ApiResult<GetFavoResp>> liveData = new MutableLiveData<>();
        if (cacheResp != null) {
            // postValue delivers on the main thread later, so even a cache hit reaches observers
            // only after this method has returned.
            liveData.postValue(ApiResult.success(cacheResp));
        } else {
            executor.enqueue(
                    () -> favoriteListCall(type),
                    new ApiCallback<GetFavoResp, GetFavoResp>(liveData) {
                        @Override
                        protected GetFavoResp convertBody(GetFavoResp body) {
                            favoriteCache.updateCache(body);
                            return body;
                        }
                    },
                    result -> isSessionError(result));
        }

        return liveData;
    }

    private Call<PlayResp> playBillCall(PlayBill playBill) {
        return api.playUsingPOST(RequestFactory.playBillRequest(playBill));
    }

    public MutableLiveData<ApiResult<PlayResp>> playBill(PlayBill playBill) {
        MutableLiveData<ApiResult<PlayResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> playBillCall(playBill),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<Result> deleteBookmarkCall(String contentId, int bookmarkType) {
        return api.deleteBookmarkUsingPOST(RequestFactory.deleteBookmarkRequest(contentId, bookmarkType));

    }

    public MutableLiveData<ApiResult<Result>> deleteBookmark(String contentId, int bookmarkType) {
        MutableLiveData<ApiResult<Result>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> deleteBookmarkCall(contentId, bookmarkType),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<AuthorizeAndPlayResp> authorizeAndPlayCall(String authcode, String usertoken, String channelid, int checkbl) {
        return api.authorizeAndPlayUsingPOST(RequestFactory.authorizeAndPlayRequest(authcode, usertoken, channelid, checkbl));
    }

    public MutableLiveData<ApiResult<AuthorizeAndPlayResp>> authorizeAndPlay(String authcode, String usertoken, String channelid, int checkbl) {
        MutableLiveData<ApiResult<AuthorizeAndPlayResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> authorizeAndPlayCall(authcode, usertoken, channelid, checkbl),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<FavoMgmtResp> addFavoriteCall(String id, String type) {
        return api.favoriteManagementUsingPOST(RequestFactory.addFavoriteRequest(id, type));
    }

    /**
     * The ga* arguments only feed trackFavoriteStats, while id and type go to the server. After a
     * reply with errorCode 0 the local caches are patched so the change shows without a refetch.
     * Any other errorCode leaves the caches untouched and is still posted to the observer.
     */
    public MutableLiveData<ApiResult<FavoMgmtResp>> addFavorites(String id, String type, String gaAtype, String gaAid, String gaAtitle, String gaAcategory) {
        MutableLiveData<ApiResult<FavoMgmtResp>> liveData = new MutableLiveData<>();
        TvgoLog.i("add to favorites", id);

        executor.enqueue(
                () -> addFavoriteCall(id, type),
                new ApiCallback<FavoMgmtResp, FavoMgmtResp>(liveData) {
                    @Override
                    protected FavoMgmtResp convertBody(FavoMgmtResp result) {
                        if (result.errorCode == 0) {
                            trackFavoriteStats("Added", gaAtype, gaAid, gaAtitle, gaAcategory);

                            // A channel favorite sets the flag in the channel cache. Any other
                            // type goes into the favorites cache, and so does a channel when the
                            // channel cache is not created yet. Example: type "CHANNEL" with
                            // allChannelCache null falls to the else branch.
                            if (ContenttypeType.CHANNEL.name().equals(type) && allChannelCache != null) {
                                setChannelFavorited(id, true);
                            } else if (favoriteCache != null) {
                                GetFavoResp cache = favoriteCache.getCacheItem();
                                // Nothing is cached yet, so the next getFavorites fetches the
                                // full list from the server.
                                if (cache == null) {
                                    return result;
                                }

                                // A cached response may have no list at all, so one is created and
                                // the first added favorite has somewhere to go.
                                if (cache.favoritelist == null) {
                                    cache.favoritelist = new ArrayList<>();
                                }
                                // Only id and type are known locally, so the entry's other two
                                // fields are left null.
                                cache.favoritelist.add(new GetFavoResp.Content(id, type, null, null));
                            }
                        }

                        return result;
                    }
                },
                result -> isSessionError(result));

        return liveData;
    }

    private Call<QueryPricesResp> queryPricesCall(String offerid, String channelid, ArrayList<String> contentids) {
        return api.queryPricesUsingPOST(RequestFactory.queryPricesRequest(offerid, channelid, contentids));
    }

    public MutableLiveData<ApiResult<QueryPricesResp>> queryPrices(String offerid, String channelid, ArrayList<String> contentids) {
        MutableLiveData<ApiResult<QueryPricesResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> queryPricesCall(offerid, channelid, contentids),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<QueryBillResp> queryBillCall(Date stime, Date etime) {
        return api.queryBillUsingPOST(RequestFactory.queryBillRequest(stime, etime));
    }

    public MutableLiveData<ApiResult<QueryBillResp>> queryBill(Date stime, Date etime) {
        MutableLiveData<ApiResult<QueryBillResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> queryBillCall(stime, etime),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<ContentDetailResp> contentDetailCall(List<String> contentids) {
        return api.contentDetailUsingPOST(RequestFactory.contentDetailRequest(contentids));
    }

    /**
     * reqCode is not sent to the server. It is written onto the response body so the observer can
     * tell which request a response belongs to.
     */
    public MutableLiveData<ApiResult<ContentDetailResp>> getContentDetail(List<String> contentids, int reqCode) {
        MutableLiveData<ApiResult<ContentDetailResp>> liveData = new MutableLiveData<>();

        executor.enqueue(
                () -> contentDetailCall(contentids),
                new ApiCallback<ContentDetailResp, ContentDetailResp>(liveData) {
                    @Override
                    protected ContentDetailResp convertBody(ContentDetailResp body) {
                        body.reqCode = reqCode;
                        return body;
                    }
                },
                result -> isSessionError(result));
        return liveData;
    }

    private Call<FavoMgmtResp> removeFavoriteCall(String id, String type) {
        return api.favoriteManagementUsingPOST(RequestFactory.deleteFavoriteRequest(id, type));
    }

    /**
     * Removes several favorites in one request. The ids are joined with commas, so ["12","34"]
     * becomes "12,34". On errorCode 0 the caches are patched per id: channel flags are cleared,
     * or, for other types or with no channel cache, matching entries leave the cached favorite
     * list.
     */
    public MutableLiveData<ApiResult<FavoMgmtResp>> removeFavorites(List<String> id, String type, String gaAtype, String gaAid, String gaAtitle, String gaAcategory) {
        MutableLiveData<ApiResult<FavoMgmtResp>> liveData = new MutableLiveData<>();
        final String idList = TextUtils.join(",", id);
        TvgoLog.i("remove from favorites", idList);

        executor.enqueue(
                () -> removeFavoriteCall(idList, type),
                new ApiCallback<FavoMgmtResp, FavoMgmtResp>(liveData) {
                    @Override
                    protected FavoMgmtResp convertBody(FavoMgmtResp result) {
                        if (result.errorCode == 0) {
                            trackFavoriteStats("Removed", gaAtype, gaAid, gaAtitle, gaAcategory);

                            if (ContenttypeType.CHANNEL.name().equals(type) && allChannelCache != null) {
                                for (String channelId : id) {
                                    setChannelFavorited(channelId, false);
                                }
                            } else if (favoriteCache != null) {
                                GetFavoResp cache = favoriteCache.getCacheItem();
                                if (cache != null && cache.favoritelist != null && cache.favoritelist.size() > 0) {
                                    GetFavoResp.Content contentToRemove = null;
                                    // For an id with a match, the first cached entry with the same
                                    // id and type is removed. The removal runs after the inner
                                    // loop has broken out, so the list is not changed during its
                                    // own iteration.
                                    for (String favoriteId : id) {
                                        for (GetFavoResp.Content entityInList : cache.favoritelist) {
                                            if (entityInList.id.equals(favoriteId) && entityInList.type.equals(type)) {
                                                contentToRemove = entityInList;
                                                break;
                                            }
                                        }
                                        if (contentToRemove != null)
                                            cache.favoritelist.remove(contentToRemove);
                                    }
                                }
                            }
                        }
                        return result;
                    }
                },
                result -> isSessionError(result));
        return liveData;
    }

    /**
     * Blocking: execute() waits on the calling thread for the response. A 2xx status with a
     * non-null body is a success that keeps the HTTP code. Any other status becomes an ApiError
     * with that code, and an IOException becomes an ApiError wrapping it.
     */
    public ApiResult<ModifyDeviceNameResp> modifyDeviceName(String deviceId, String deviceName) {
        try {
            Response<ModifyDeviceNameResp> result = api.modifyDeviceNameUsingPOST(RequestFactory.modifyDeviceNameRequest(deviceId, deviceName)).execute();

            if (result.isSuccessful() && result.body() != null) {
                return ApiResult.successWithCode(result.code(), result.body());
            } else {
                return ApiResult.failure(new ApiError(result.code()));
            }
        } catch (IOException e) {
            return ApiResult.failure(new ApiError(e));
        }
    }

    private Call<PlayResp> playCall(String id, String mediaId) {
        return api.playUsingPOST(RequestFactory.playByIdRequest(id, mediaId));
    }

    public MutableLiveData<ApiResult<PlayResp>> playByIds(String id, String mediaId) {
        MutableLiveData<ApiResult<PlayResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> playCall(id, mediaId),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<ContentDetailResp> contentDetailByPlaybillCall(List<String> playbillIds) {
        return api.contentDetailUsingPOST(RequestFactory.contentDetailByPlaybillRequest(playbillIds));
    }

    /**
     * Same as getContentDetail, except the request is built from playbill ids; reqCode is stamped
     * on the body the same way.
     */
    public MutableLiveData<ApiResult<ContentDetailResp>> getContentDetailByPlaybill(List<String> playbillIds, int reqCode) {
        MutableLiveData<ApiResult<ContentDetailResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> contentDetailByPlaybillCall(playbillIds),
                new ApiCallback<ContentDetailResp, ContentDetailResp>(liveData) {
                    @Override
                    protected ContentDetailResp convertBody(ContentDetailResp body) {
                        body.reqCode = reqCode;
                        return body;
                    }
                },
                result -> isSessionError(result));
        return liveData;
    }

    /**
     * Same blocking pattern as modifyDeviceName, for an explicit ueId. observeDeviceList is the
     * asynchronous form that uses the stored user's id.
     */
    public ApiResult<GetDeviceResp> getDeviceList(String ueId) {
        try {
            Response<GetDeviceResp> result = api.getDeviceListUsingPOST(RequestFactory.getDeviceRequest(ueId)).execute();
            if (result.isSuccessful() && result.body() != null) {
                return ApiResult.successWithCode(result.code(), result.body());
            }
            else
            {
                return ApiResult.failure(new ApiError(result.code()));
            }
        } catch (IOException e) {
            return ApiResult.failure(new ApiError(e));
        }
    }

    /**
     * The UEID is read when the executor invokes the lambda that builds this call, not when
     * observeDeviceList is called.
     */
    private Call<GetDeviceResp> deviceListCall() {
        return api.getDeviceListUsingPOST(RequestFactory.getDeviceRequest(UserPersisterHelper.getInstance().getUEID()));
    }

    public MutableLiveData<ApiResult<GetDeviceResp>> observeDeviceList() {
        MutableLiveData<ApiResult<GetDeviceResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> deviceListCall(),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    private Call<GetMinimumPriceResp> minimumPriceCall(String channelId) {
        return api.getMinimumPriceUsingPOST(RequestFactory.getMinimumPriceRequest(channelId));
    }

    public MutableLiveData<ApiResult<GetMinimumPriceResp>> getMinimumPrice(String channelId) {
        MutableLiveData<ApiResult<GetMinimumPriceResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> minimumPriceCall(channelId),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    /**
     * Same blocking success and failure mapping as modifyDeviceName.
     */
    public ApiResult<ReplaceDeviceResp> replaceDevice(String userId, String orgDeviceId) {
        try {
            Response<ReplaceDeviceResp> result = api.replaceDeviceUsingPOST(RequestFactory.replaceDeviceRequest(userId, orgDeviceId)).execute();

            if (result.isSuccessful() && result.body() != null) {
                return ApiResult.successWithCode(result.code(), result.body());
            }
            else
            {
                return ApiResult.failure(new ApiError(result.code()));
            }
        } catch (IOException e) {
            return ApiResult.failure(new ApiError(e));
        }
    }

    private Call<AllChannelResp> allChannelCall() {
        return api.allChannelUsingPOST(RequestFactory.allChannelRequest());
    }

    /**
     * Same cache-or-fetch flow as getFavorites, for the channel list. setChannelFavorited also
     * edits the cached objects, so a hit returns channels that carry favorite changes made since
     * the fetch.
     */
    public MutableLiveData<ApiResult<AllChannelResp>> getAllChannels() {
        if (allChannelCache == null) {
            allChannelCache = new CacheManager<>(-1, true);
        }

        AllChannelResp cacheResp = allChannelCache.getCacheItem();
        MutableLiveData<ApiResult<AllChannelResp>> liveData = new MutableLiveData<>();
        if (cacheResp != null) {
            liveData.postValue(ApiResult.success(cacheResp));
        } else {
            executor.enqueue(
                    () -> allChannelCall(),
                    new ApiCallback<AllChannelResp, AllChannelResp>(liveData) {
                        @Override
                        protected AllChannelResp convertBody(AllChannelResp body) {
                            allChannelCache.updateCache(body);
                            return body;
                        }
                    },
                    result -> isSessionError(result));
        }

        return liveData;
    }

    private Call<QueryBookmarkResp> bookmarkCall() {
        return api.queryBookmarkUsingPOST(RequestFactory.queryBookmarkRequest());
    }

    public MutableLiveData<ApiResult<QueryBookmarkResp>> getBookmarks() {
        MutableLiveData<ApiResult<QueryBookmarkResp>> liveData = new MutableLiveData<>();
        executor.enqueue(
                () -> bookmarkCall(),
                new PassthroughApiCallback<>(liveData),
                result -> isSessionError(result));
        return liveData;
    }

    // Caches the pending/filled observable itself, so concurrent callers share one request
    private static volatile CacheManager<MutableLiveData<ApiResult<QueryMyContentResp>>> myContentCache = null;

    private Call<QueryMyContentResp> myContentCall() {
        return api.queryMyContentUsingPOST(RequestFactory.queryMyContentRequest());
    }

    /**
     * Static so the other static helpers and failMyContent can clear it. It does nothing before
     * the first observeMyContent or getMyContent call.
     */
    public static void invalidateMyContentCache() {
        if (myContentCache != null)
            myContentCache.invalidateCache();
    }

    /**
     * A cached observable is returned whether its request has finished or is still pending. On a
     * miss the observable is cached before the request is enqueued, so a call arriving meanwhile
     * finds it. Nothing in this method removes it from the cache when the request fails.
     */
    public MutableLiveData<ApiResult<QueryMyContentResp>> observeMyContent() {
        if (myContentCache == null) {
            myContentCache = new CacheManager<>(180_000L, true);
        }

        MutableLiveData<ApiResult<QueryMyContentResp>> data = myContentCache.getCacheItem();
        if (data != null)
            return data;

        final MutableLiveData<ApiResult<QueryMyContentResp>> resultObservable = new MutableLiveData<>();
        myContentCache.updateCache(resultObservable);

        executor.enqueue(
                () -> myContentCall(),
                new PassthroughApiCallback<>(resultObservable),
                result -> isSessionError(result));

        return resultObservable;
    }

    /**
     * Blocking. If an observable is cached, its current value is returned; that value is null
     * while a request started by observeMyContent is still pending. On a miss a new observable is
     * cached first, then the request runs on this thread, and the result is set on it. A failure
     * also drops it from the cache.
     */
    public ApiResult<QueryMyContentResp> getMyContent() {
        if (myContentCache == null) {
            myContentCache = new CacheManager<>(180_000L, true);
        }

        MutableLiveData<ApiResult<QueryMyContentResp>> data = myContentCache.getCacheItem();
        if (data != null)
            return data.getValue();

        final MutableLiveData<ApiResult<QueryMyContentResp>> resultObservable = new MutableLiveData<>();
        myContentCache.updateCache(resultObservable);

        try {
            // The call is executed directly rather than through the executor, so no session check
            // is applied to this response.
            Response<QueryMyContentResp> result = myContentCall().execute();

            if (result.isSuccessful() && result.body() != null) {
                ApiResult<QueryMyContentResp> apiResult = ApiResult.successWithCode(result.code(), result.body());
                // Posting lets callers that picked up the cached observable meanwhile see the same
                // result. The value is also returned directly, because postValue delivers only
                // later.
                resultObservable.postValue(apiResult);
                return apiResult;
            }
            else
                return failMyContent(resultObservable, new ApiError(result.code()));

        } catch (IOException e) {
            return failMyContent(resultObservable, new ApiError(e));
        }
    }

    /**
     * Posts the failure before invalidating, so observers already holding the observable still
     * receive it after it leaves the cache.
     */
    private ApiResult<QueryMyContentResp> failMyContent(MutableLiveData<ApiResult<QueryMyContentResp>> observable, ApiError error) {
        ApiResult<QueryMyContentResp> failure = ApiResult.failure(error);
        observable.postValue(failure);
        invalidateMyContentCache();
        return failure;
    }

    /**
     * Same blocking success and failure mapping as modifyDeviceName; this request takes no
     * arguments.
     */
    public ApiResult<HeartBitResp> heartBit() {
        try {
            Response<HeartBitResp> result = api.heartBitRespUsingPOST().execute();

            if (result.isSuccessful() && result.body() != null) {
                return ApiResult.successWithCode(result.code(), result.body());
            } else {
                return ApiResult.failure(new ApiError(result.code()));
            }
        } catch (IOException e) {
            return ApiResult.failure(new ApiError(e));
        }
    }

    /**
     * A response counts as an expired session only when retcode is present and equals -2. A null
     * result or a missing retcode is not treated as expired.
     */
    private static boolean isSessionExpired(Result result) {
        return result != null
                && result.retcode != null
                && result.retcode == -2;
    }

    /**
     * A Void body has no fields to inspect, so this check reports no session error for any
     * response.
     */
    private static boolean isNoSessionError(Void body) {
        return false;
    }
}
