/*
 * Groups six Retrofit POST endpoints under paymentservice/, each sending its request object as a
 * JSON body and returning a Call for the matching response type. Retrofit generates the
 * implementation, and nothing is sent until the caller runs execute() or enqueue() on the returned
 * Call, which can run only once.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ixraRa.swagger.client.model.PairingRequest;
import ixraRa.swagger.client.model.PairingResponse;
import ixraRa.swagger.client.model.PaymentModeRequest;
import ixraRa.swagger.client.model.PaymentModeResponse;
import ixraRa.swagger.client.model.ServiceListByMtidRequest;
import ixraRa.swagger.client.model.ServiceListByMtidResponse;
import ixraRa.swagger.client.model.ServiceListByTokenRequest;
import ixraRa.swagger.client.model.ServiceListByTokenResponse;
import ixraRa.swagger.client.model.SetModeOttRequest;
import ixraRa.swagger.client.model.SetModeOttResponse;
import ixraRa.swagger.client.model.UpsRegistrationUrlRequest;
import ixraRa.swagger.client.model.UpsRegistrationUrlResponse;

/**
 * Paths have no leading slash, so Retrofit resolves them beneath the base URL's path; a base URL
 * ending in api/ turns pairing into api/paymentservice/pairing.
 */
public interface PaymentOperationsApi {
  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/pairing")
  Call<PairingResponse> pairingUsingPOST(@Body PairingRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/paymentmode")
  Call<PaymentModeResponse> paymentModeUsingPOST(@Body PaymentModeRequest request);

  /**
   * The token-keyed lookup below has its own request and response pair, so the two service-list
   * calls are not interchangeable at compile time.
   */
  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/servicelistbymtid")
  Call<ServiceListByMtidResponse> serviceListByMtidUsingPOST(@Body ServiceListByMtidRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/servicelistbytoken")
  Call<ServiceListByTokenResponse> serviceListByTokenUsingPOST(@Body ServiceListByTokenRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/setmodeott")
  Call<SetModeOttResponse> setModeOttUsingPOST(@Body SetModeOttRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("paymentservice/upsregistrationurl")
  Call<UpsRegistrationUrlResponse> upsRegistrationUrlUsingPOST(@Body UpsRegistrationUrlRequest request);
}
