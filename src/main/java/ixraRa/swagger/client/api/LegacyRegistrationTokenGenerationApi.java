/*
 * Declares one Retrofit POST to RegTokenService/generateRegToken, labelled application/xml unlike
 * its sibling interfaces; the Retrofit instance's converter writes the body bytes.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ixraRa.swagger.client.model.GenerateRegTokenRequest;
import ixraRa.swagger.client.model.GenerateRegTokenResponse;

public interface LegacyRegistrationTokenGenerationApi {
  @Headers({"Content-Type:application/xml"})
  @POST("RegTokenService/generateRegToken")
  Call<GenerateRegTokenResponse> generateRegTokenUsingPOST(@Body GenerateRegTokenRequest request);
}
