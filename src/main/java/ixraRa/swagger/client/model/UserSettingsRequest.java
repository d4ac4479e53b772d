/*
 * Pairs a numeric authId with a string senderId for a body whose keys Gson takes from the
 * annotations. equals is value-based and toString is labelled.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserSettingsRequest {
  @SerializedName("authId")
  private Long authId = null;

  @SerializedName("senderId")
  private String senderId = null;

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
      // Comparison requires the exact class, so subclass instances never compare equal.
      return false;
    }
    UserSettingsRequest userSettingsRequest = (UserSettingsRequest) o;
    return !Objects.equals(this.authId, userSettingsRequest.authId) || !Objects
        .equals(this.senderId, userSettingsRequest.senderId) ? false : true;
  }

  public Long getAuthId() {
    return this.authId;
  }

  public String getSenderId() {
    return this.senderId;
  }

  public int hashCode() {
    // Example: authId 5 and senderId null give 1, then 31*1+5=36, then 31*36+0=1116. This is
    // because Long 5 hashes to 5 and null hashes to 0.
    return Objects.hash(new Object[] { this.authId, this.senderId });
  }

  public void setAuthId(Long authId) {
    this.authId = authId;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public String toString() {
    return "class UserSettingsRequest {\n    authId: " + toIndentedString(
        this.authId) + "\n    senderId: " + toIndentedString(this.senderId) + "\n}";
  }
}
