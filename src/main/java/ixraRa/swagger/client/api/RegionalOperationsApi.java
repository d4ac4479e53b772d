/*
 * Declares a single Retrofit POST to regionservice/checkauthtoplay that sends a
 * CheckAuthToPlayRequest as JSON and returns an unexecuted Call yielding CheckAuthToPlayResponse.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;

public interface RegionalOperationsApi {
  @Headers({"Content-Type:application/json"})
  @POST("regionservice/checkauthtoplay")
  Call<CheckAuthToPlayResponse> checkAuthToPlayUsingPOST(@Body CheckAuthToPlayRequest request);
}
