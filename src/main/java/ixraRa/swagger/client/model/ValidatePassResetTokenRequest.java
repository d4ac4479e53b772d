/*
 * Pairs a senderId with a token, both strings that Gson maps to keys of the same names. Objects
 * are compared, hashed and printed by those two values.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ValidatePassResetTokenRequest {
  @SerializedName("senderId")
  private String senderId = null;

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
    // The exact-class check means a subclass instance is never equal, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValidatePassResetTokenRequest validatePassResetTokenRequest = (ValidatePassResetTokenRequest) o;
    // True only when both senderId and token match. When both fields are null on each side, the
    // objects count as equal.
    return !Objects.equals(this.senderId, validatePassResetTokenRequest.senderId) || !Objects
        .equals(this.token, validatePassResetTokenRequest.token) ? false : true;
  }

  public String getSenderId() {
    return this.senderId;
  }

  public String getToken() {
    return this.token;
  }

  public int hashCode() {
    // With both fields null this returns 961, the same value as any two-field model here with
    // nothing set.
    return Objects.hash(new Object[] { this.senderId, this.token });
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String toString() {
    return "class ValidatePassResetTokenRequest {\n    senderId: " + toIndentedString(
        this.senderId) + "\n    token: " + toIndentedString(this.token) + "\n}";
  }
}
