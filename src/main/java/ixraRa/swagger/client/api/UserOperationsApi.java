/*
 * Binds the userservice/ endpoints to Retrofit: every method but one posts its request object as a
 * JSON body and returns a Call typed to its own response model, while the password reset request
 * is a GET with the email in the query. The Retrofit instance's converter serializes bodies and
 * parses responses, and nothing is sent until the returned Call is executed or enqueued.
 */
package ixraRa.swagger.client.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ixraRa.swagger.client.model.ChangePasswordRequest;
import ixraRa.swagger.client.model.ChangePasswordResponse;
import ixraRa.swagger.client.model.ChangePinWithOldPinRequest;
import ixraRa.swagger.client.model.ChangePinWithOldPinResponse;
import ixraRa.swagger.client.model.CheckPinRequest;
import ixraRa.swagger.client.model.CheckPinResponse;
import ixraRa.swagger.client.model.ChildLockStatusRequest;
import ixraRa.swagger.client.model.ChildLockStatusResponse;
import ixraRa.swagger.client.model.DeleteRequest;
import ixraRa.swagger.client.model.DeleteResponse;
import ixraRa.swagger.client.model.ExistsPinRequest;
import ixraRa.swagger.client.model.ExistsPinResponse;
import ixraRa.swagger.client.model.ForgottenPinTokenRequest;
import ixraRa.swagger.client.model.ForgottenPinTokenResponse;
import ixraRa.swagger.client.model.KeepAliveRequest;
import ixraRa.swagger.client.model.KeepAliveResponse;
import ixraRa.swagger.client.model.LoginRequest;
import ixraRa.swagger.client.model.LoginResponse;
import ixraRa.swagger.client.model.LogoutRequest;
import ixraRa.swagger.client.model.LogoutResponse;
import ixraRa.swagger.client.model.PasswordResetByTokenRequest;
import ixraRa.swagger.client.model.PasswordResetByTokenResponse;
import ixraRa.swagger.client.model.PasswordResetResponse;
import ixraRa.swagger.client.model.PlatformAuthenticatorRequest;
import ixraRa.swagger.client.model.PlatformAuthenticatorResponse;
import ixraRa.swagger.client.model.RecoSettingsRequest;
import ixraRa.swagger.client.model.RecoSettingsResponse;
import ixraRa.swagger.client.model.UpdateRequest;
import ixraRa.swagger.client.model.UpdateResponse;
import ixraRa.swagger.client.model.UserSettingsRequest;
import ixraRa.swagger.client.model.UserSettingsResponse;
import ixraRa.swagger.client.model.ValidateForgottenPinTokenRequest;
import ixraRa.swagger.client.model.ValidateForgottenPinTokenResponse;
import ixraRa.swagger.client.model.ValidatePassResetTokenRequest;
import ixraRa.swagger.client.model.ValidatePassResetTokenResponse;
import ixraRa.swagger.client.model.WriteToUsRequest;
import ixraRa.swagger.client.model.WriteToUsResponse;

/**
 * Paths lack a leading slash, so they resolve beneath the base URL's path, which Retrofit requires
 * to end in a slash.
 */
public interface UserOperationsApi {
  /**
   * An HTTP error status still completes the Call, leaving body() null and the error payload in
   * the Retrofit Response's errorBody() instead of a ChangePasswordResponse.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/changepassword")
  Call<ChangePasswordResponse> changePasswordUsingPOST(@Body ChangePasswordRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/changepinwitholdpin")
  Call<ChangePinWithOldPinResponse> changePinWithOldPinUsingPOST(@Body ChangePinWithOldPinRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/checkpin")
  Call<CheckPinResponse> checkPinUsingPOST(@Body CheckPinRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/childlockstatus")
  Call<ChildLockStatusResponse> childLockStatusUsingPOST(@Body ChildLockStatusRequest request);

  /**
   * Uses POST rather than HTTP DELETE, so the request object travels as a JSON body to
   * userservice/delete.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/delete")
  Call<DeleteResponse> deleteUsingPOST(@Body DeleteRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/existspin")
  Call<ExistsPinResponse> existsPinUsingPOST(@Body ExistsPinRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/forgottenpintoken")
  Call<ForgottenPinTokenResponse> forgottenPinTokenUsingPOST(@Body ForgottenPinTokenRequest request);

  /**
   * The method name and path differ: this posts to userservice/platformauthenticator, so match it
   * to the server by path rather than by name.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/platformauthenticator")
  Call<PlatformAuthenticatorResponse> guestUserAuthUsingPOST(@Body PlatformAuthenticatorRequest request);

  /**
   * Each Call is one-shot, so repeated keep-alives need a fresh Call per request or clone() of an
   * earlier one.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/keepalive")
  Call<KeepAliveResponse> keepAliveUsingPOST(@Body KeepAliveRequest request);

  /**
   * Decodes into LoginResponse, the same type silent registration in RegistrationApi returns.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/login")
  Call<LoginResponse> loginUsingPOST(@Body LoginRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/logout")
  Call<LogoutResponse> logoutUsingPOST(@Body LogoutRequest request);

  /**
   * Separate from validatePassResetTokenUsingPOST below; nothing in this interface enforces an
   * order between validating a token and using it.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/passwordresetbytoken")
  Call<PasswordResetByTokenResponse> passwordResetByTokenUsingPOST(@Body PasswordResetByTokenRequest request);

  /**
   * The only GET here: no Content-Type is declared since there is no body, the email is
   * URL-encoded into the query, and a null email drops the parameter.
   */
  @GET("userservice/passwordreset")
  Call<PasswordResetResponse> passwordResetUsingGET(@Query("email") String email);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/recosettings")
  Call<RecoSettingsResponse> recoSettingsUsingPOST(@Body RecoSettingsRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/update")
  Call<UpdateResponse> updateUsingPOST(@Body UpdateRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/usersettings")
  Call<UserSettingsResponse> userSettingsUsingPOST(@Body UserSettingsRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/validateforgottenpintoken")
  Call<ValidateForgottenPinTokenResponse> validateForgottenPinTokenUsingPOST(@Body ValidateForgottenPinTokenRequest request);

  @Headers({"Content-Type:application/json"})
  @POST("userservice/validatepassresettoken")
  Call<ValidatePassResetTokenResponse> validatePassResetTokenUsingPOST(@Body ValidatePassResetTokenRequest request);

  /**
   * A body the converter cannot serialize fails when the Call runs, through execute() throwing or
   * the enqueue callback's onFailure, not when this method is called.
   */
  @Headers({"Content-Type:application/json"})
  @POST("userservice/writetous")
  Call<WriteToUsResponse> writeToUsUsingPOST(@Body WriteToUsRequest request);
}
