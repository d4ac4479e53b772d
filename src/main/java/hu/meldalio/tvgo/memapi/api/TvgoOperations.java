/*
 * Declares the Retrofit endpoints of the EPG JSON interface. Each method posts a JSON body to a
 * fixed path and returns an unexecuted Call typed with the matching response entity. Nothing is
 * sent until the caller runs execute or enqueue on that Call. A Call runs only once, so a retry
 * needs clone or a fresh method call. Paths start with a slash, so Retrofit resolves them against
 * the host root of the base URL and drops any path the base URL carries. The converter registered
 * on the Retrofit instance maps the request and response entities to and from JSON.
 */
package hu.meldalio.tvgo.memapi.api;

import hu.meldalio.tvgo.memapi.entity.AddBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.AllChannelReq;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayReq;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.memapi.entity.ContentDetailReq;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.memapi.entity.DeleteBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtReq;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.memapi.entity.GetDeviceReq;
import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.memapi.entity.GetFavoReq;
import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceReq;
import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceResp;
import hu.meldalio.tvgo.memapi.entity.HeartBitResp;
import hu.meldalio.tvgo.memapi.entity.ModifyDeviceNameReq;
import hu.meldalio.tvgo.memapi.entity.ModifyDeviceNameResp;
import hu.meldalio.tvgo.memapi.entity.PlayRecordReq;
import hu.meldalio.tvgo.memapi.entity.PlayReq;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.entity.QueryBillReq;
import hu.meldalio.tvgo.memapi.entity.QueryBillResp;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkReq;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentReq;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.memapi.entity.QueryPricesReq;
import hu.meldalio.tvgo.memapi.entity.QueryPricesResp;
import hu.meldalio.tvgo.memapi.entity.ReplaceDeviceReq;
import hu.meldalio.tvgo.memapi.entity.ReplaceDeviceResp;
import hu.meldalio.tvgo.memapi.entity.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit.create turns this interface into a proxy at run time, so each method needs an HTTP
 * method annotation such as POST before it can be called.
 */
public interface TvgoOperations {

    /**
     * Adding and deleting a bookmark both answer with the shared Result entity rather than a
     * response type of their own.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/AddBookmark")
    Call<Result> addBookmarkUsingPOST(@Body AddBookmarkReq request);

    /**
     * Callers read the channel list, including each channel's subscription flag, from
     * AllChannelResp.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/AllChannel")
    Call<AllChannelResp> allChannelUsingPOST(@Body AllChannelReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/AuthorizeAndPlay")
    Call<AuthorizeAndPlayResp> authorizeAndPlayUsingPOST(@Body AuthorizeAndPlayReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/ContentDetail")
    Call<ContentDetailResp> contentDetailUsingPOST(@Body ContentDetailReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/DeleteBookmark")
    Call<Result> deleteBookmarkUsingPOST(@Body DeleteBookmarkReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/FavoriteManagement")
    Call<FavoMgmtResp> favoriteManagementUsingPOST(@Body FavoMgmtReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/GetDeviceList")
    Call<GetDeviceResp> getDeviceListUsingPOST(@Body GetDeviceReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/GetFavorite")
    Call<GetFavoResp> getFavoriteUsingPOST(@Body GetFavoReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/GetMinimumPrice")
    Call<GetMinimumPriceResp> getMinimumPriceUsingPOST(@Body GetMinimumPriceReq request);

    /**
     * This method has no Body parameter, so the POST goes out with an empty request body.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/HeartBit")
    Call<HeartBitResp> heartBitRespUsingPOST();

    // ModifyDeviceName
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/ModifyDeviceName")
    Call<ModifyDeviceNameResp> modifyDeviceNameUsingPOST(@Body ModifyDeviceNameReq request);

    /**
     * Call<Void> makes Retrofit skip converting the response body, so only the HTTP status tells
     * success from failure.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/PlayRecord")
    Call<Void> playRecordUsingPOST(@Body PlayRecordReq request);

    /**
     * Play and AuthorizeAndPlay are separate endpoints with their own request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/Play")
    Call<PlayResp> playUsingPOST(@Body PlayReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/QueryBill")
    Call<QueryBillResp> queryBillUsingPOST(@Body QueryBillReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/QueryBookmark")
    Call<QueryBookmarkResp> queryBookmarkUsingPOST(@Body QueryBookmarkReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/QueryMyContent")
    Call<QueryMyContentResp> queryMyContentUsingPOST(@Body QueryMyContentReq request);

    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/QueryPrices")
    Call<QueryPricesResp> queryPricesUsingPOST(@Body QueryPricesReq request);

    /**
     * Like the other endpoints, this one keeps the Content-Type header line, which any new method
     * should copy.
     */
    @Headers("Content-Type:application/json")
    @POST("/EPG/JSON/ReplaceDevice")
    Call<ReplaceDeviceResp> replaceDeviceUsingPOST(@Body ReplaceDeviceReq request);
}
