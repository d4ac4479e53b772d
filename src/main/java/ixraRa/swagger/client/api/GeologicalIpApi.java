/*
 * Declares a Retrofit endpoint that posts a CheckSenderIpRequest as JSON to
 * geoipservice/checksenderip and returns an unexecuted Call for the decoded response.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ixraRa.swagger.client.model.CheckSenderIpRequest;
import ixraRa.swagger.client.model.CheckSenderIpResponse;

public interface GeologicalIpApi {
  @Headers({"Content-Type:application/json"})
  @POST("geoipservice/checksenderip")
  Call<CheckSenderIpResponse> checkSenderIpUsingPOST(@Body CheckSenderIpRequest request);
}
