/*
 * Declares three Retrofit POST endpoints under vodservice/ for ordering archive and VOD items and
 * fetching a trailer URL, each sending its request as JSON and returning a Call for its own
 * response type.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ixraRa.swagger.client.model.OrderArchiveRequest;
import ixraRa.swagger.client.model.OrderArchiveResponse;
import ixraRa.swagger.client.model.OrderVodRequest;
import ixraRa.swagger.client.model.OrderVodResponse;
import ixraRa.swagger.client.model.TrailerUrlRequest;
import ixraRa.swagger.client.model.TrailerUrlResponse;

public interface VodOperationsApi {
  /**
   * Named orderArchiveVod, but it posts an OrderArchiveRequest to vodservice/orderarchive.
   */
  @Headers({"Content-Type:application/json"})
  @POST("vodservice/orderarchive")
  Call<OrderArchiveResponse> orderArchiveVodUsingPOST(@Body OrderArchiveRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("vodservice/ordervod")
  Call<OrderVodResponse> orderVodUsingPOST(@Body OrderVodRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("vodservice/trailerurl")
  Call<TrailerUrlResponse> trailerUrlUsingPOST(@Body TrailerUrlRequest request);
}
