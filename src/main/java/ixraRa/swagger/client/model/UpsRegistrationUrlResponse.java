/*
 * Extends BaseResponse with one string, upsRegistrationUrl, which Gson fills from the JSON key of
 * that name. equals, hashCode and toString combine it with the inherited resultCode and
 * resultMessage.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UpsRegistrationUrlResponse extends BaseResponse {
  @SerializedName("upsRegistrationUrl")
  private String upsRegistrationUrl = null;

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
    UpsRegistrationUrlResponse upsRegistrationUrlResponse = (UpsRegistrationUrlResponse) o;
    // Compares the two inherited fields first, then the URL, and all three must match. The
    // exact-class check keeps other BaseResponse subclasses unequal even with identical values.
    return !Objects.equals(this.resultCode, upsRegistrationUrlResponse.resultCode) || !Objects
        .equals(this.resultMessage, upsRegistrationUrlResponse.resultMessage) || !Objects
        .equals(this.upsRegistrationUrl, upsRegistrationUrlResponse.upsRegistrationUrl) ? false
        : true;
  }

  public Integer getResultCode() {
    return this.resultCode;
  }

  public String getResultMessage() {
    return this.resultMessage;
  }

  public String getUpsRegistrationUrl() {
    return this.upsRegistrationUrl;
  }

  public int hashCode() {
    // Hashes the inherited fields and the URL together, matching equals so that equal responses
    // share a hash.
    return Objects.hash(new Object[] { this.resultCode, this.resultMessage, this.upsRegistrationUrl });
  }

  public void setResultCode(Integer resultCode) {
    this.resultCode = resultCode;
  }

  public void setResultMessage(String resultMessage) {
    this.resultMessage = resultMessage;
  }

  public void setUpsRegistrationUrl(String upsRegistrationUrl) {
    this.upsRegistrationUrl = upsRegistrationUrl;
  }

  public String toString() {
    // Labels the output with this class name. toIndentedString indents any nested multi-line
    // values.
    return "class UpsRegistrationUrlResponse {\n    resultCode: " + toIndentedString(
        this.resultCode) + "\n    resultMessage: " + toIndentedString(
        this.resultMessage) + "\n    upsRegistrationUrl: " + toIndentedString(
        this.upsRegistrationUrl) + "\n}";
  }
}
