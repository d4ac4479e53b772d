/*
 * Wraps the registrationservice/ endpoints as Retrofit calls: three POSTs that send JSON request
 * objects and one GET that carries only an email query parameter. Each returned Call does nothing
 * until executed or enqueued.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ixraRa.swagger.client.model.ConfirmRegistrationRequest;
import ixraRa.swagger.client.model.ConfirmRegistrationResponse;
import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.ReSendRegistrationTokenResponse;
import ixraRa.swagger.client.model.RegistrationRequest;
import ixraRa.swagger.client.model.RegistrationResponse;
import ixraRa.swagger.client.model.SilentRegistrationRequest;

public interface RegistrationApi {
  @Headers({"Content-Type:application/json"})
  @POST("registrationservice/confirmregistration")
  Call<ConfirmRegistrationResponse> confirmRegistrationUsingPOST(@Body ConfirmRegistrationRequest request);

  /**
   * A GET has no body, so no Content-Type is declared; Retrofit URL-encodes the email and drops
   * the parameter when email is null.
   */
  @GET("registrationservice/resendregistrationtoken")
  Call<ReSendRegistrationTokenResponse> reSendRegistrationTokenUsingGET(@Query("email") String email);

  @Headers({"Content-Type:application/json"})
  @POST("registrationservice/registration")
  Call<RegistrationResponse> registrationUsingPOST(@Body RegistrationRequest request);

  /**
   * Decodes into LoginResponse, the same type the login call in UserOperationsApi returns.
   */
  @Headers({"Content-Type:application/json"})
  @POST("registrationservice/silentregistration")
  Call<LoginResponse> silentRegistrationUsingPOST(@Body SilentRegistrationRequest request);
}
