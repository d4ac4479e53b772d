/*
 * Carries an email, a senderId and a token as strings, which Gson serializes under the same key
 * names. Equality, hashing and toString all use these three fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ValidateForgottenPinTokenRequest {
  @SerializedName("email")
  private String email = null;

  @SerializedName("senderId")
  private String senderId = null;

  /**
   * Stored as an opaque string; no format or length is checked here.
   */
  @SerializedName("token")
  private String token = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValidateForgottenPinTokenRequest validateForgottenPinTokenRequest = (ValidateForgottenPinTokenRequest) o;
    // True only when email, senderId and token all match. String comparison is case-sensitive, so
    // emails that differ only in case are unequal.
    return !Objects.equals(this.email, validateForgottenPinTokenRequest.email) || !Objects
        .equals(this.senderId, validateForgottenPinTokenRequest.senderId) || !Objects
        .equals(this.token, validateForgottenPinTokenRequest.token) ? false : true;
  }

  public String getEmail() {
    return this.email;
  }

  public String getSenderId() {
    return this.senderId;
  }

  public String getToken() {
    return this.token;
  }

  public int hashCode() {
    // Uses the same three fields as equals, so equal requests always give equal hashes.
    return Objects.hash(new Object[] { this.email, this.senderId, this.token });
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String toString() {
    return "class ValidateForgottenPinTokenRequest {\n    email: " + toIndentedString(
        this.email) + "\n    senderId: " + toIndentedString(this.senderId) + "\n    token: " + toIndentedString(
        this.token) + "\n}";
  }
}
