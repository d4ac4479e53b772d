/*
 * Exposes packageservice/ endpoints through Retrofit: four JSON POSTs for ordering and disclaiming
 * Svod and TV packages, all decoded into the shared BaseResponse, and two GETs passing the email
 * as a query parameter.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ixraRa.swagger.client.model.BaseResponse;
import ixraRa.swagger.client.model.DisclaimSvodRequest;
import ixraRa.swagger.client.model.DisclaimTvRequest;
import ixraRa.swagger.client.model.OrderSvodRequest;
import ixraRa.swagger.client.model.OrderTvRequest;
import ixraRa.swagger.client.model.PackagesResponse;
import ixraRa.swagger.client.model.SvodPromotionUrlResponse;

public interface SvodLiveTvPackageOperationsApi {
  /**
   * All four order and disclaim calls return BaseResponse, so callers cannot tell the results
   * apart by response type.
   */
  @Headers({"Content-Type:application/json"})
  @POST("packageservice/disclaimsvod")
  Call<BaseResponse> disclaimSvodUsingPOST(@Body DisclaimSvodRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("packageservice/disclaimtv")
  Call<BaseResponse> disclaimTvUsingPOST(@Body DisclaimTvRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("packageservice/ordersvod")
  Call<BaseResponse> orderSvodUsingPOST(@Body OrderSvodRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("packageservice/ordertv")
  Call<BaseResponse> orderTvUsingPOST(@Body OrderTvRequest request);

  @GET("packageservice/packages")
  Call<PackagesResponse> packagesUsingGET(@Query("email") String email);

  /**
   * Retrofit URL-encodes both query values, and a null argument drops that parameter from the
   * query string instead of sending an empty value.
   */
  @GET("packageservice/svodpromotionurl")
  Call<SvodPromotionUrlResponse> svodPromotionUrlUsingGET(@Query("email") String email, @Query("huaweiId") String huaweiId);
}
