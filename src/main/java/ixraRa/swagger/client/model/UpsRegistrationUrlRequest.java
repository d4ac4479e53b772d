/*
 * Bundles a numeric authId, a senderId and a successUrl, which Gson serializes under the same key
 * names. equals and hashCode cover all three, and toString gives a labelled multi-line form.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UpsRegistrationUrlRequest {
  @SerializedName("authId")
  private Long authId = null;

  @SerializedName("senderId")
  private String senderId = null;

  /**
   * Stored as a plain string; nothing here checks that it parses as a URL.
   */
  @SerializedName("successUrl")
  private String successUrl = null;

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
    UpsRegistrationUrlRequest upsRegistrationUrlRequest = (UpsRegistrationUrlRequest) o;
    // True only when authId, senderId and successUrl all match via Objects.equals. Long compares
    // by value, so two separate Long objects holding 7 count as equal.
    return !Objects.equals(this.authId, upsRegistrationUrlRequest.authId) || !Objects
        .equals(this.senderId, upsRegistrationUrlRequest.senderId) || !Objects
        .equals(this.successUrl, upsRegistrationUrlRequest.successUrl) ? false : true;
  }

  public Long getAuthId() {
    return this.authId;
  }

  public String getSenderId() {
    return this.senderId;
  }

  public String getSuccessUrl() {
    return this.successUrl;
  }

  public int hashCode() {
    // Uses the same three fields as equals, in the same order, so equal requests share a hash.
    return Objects.hash(new Object[] { this.authId, this.senderId, this.successUrl });
  }

  public void setAuthId(Long authId) {
    this.authId = authId;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public void setSuccessUrl(String successUrl) {
    this.successUrl = successUrl;
  }

  public String toString() {
    return "class UpsRegistrationUrlRequest {\n    authId: " + toIndentedString(
        this.authId) + "\n    senderId: " + toIndentedString(
        this.senderId) + "\n    successUrl: " + toIndentedString(this.successUrl) + "\n}";
  }
}
