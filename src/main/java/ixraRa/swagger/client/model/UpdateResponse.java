/*
 * Adds no fields to BaseResponse. It supplies accessors for the inherited resultCode and
 * resultMessage, plus equals, hashCode and toString built on those two.
 */
package ixraRa.swagger.client.model;

import java.util.Objects;

public class UpdateResponse extends BaseResponse {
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
      // Because the class must match exactly, an UpdateResponse never equals another BaseResponse
      // subclass, even one holding the same code and message.
      return false;
    }
    UpdateResponse updateResponse = (UpdateResponse) o;
    return !Objects.equals(this.resultCode, updateResponse.resultCode) || !Objects
        .equals(this.resultMessage, updateResponse.resultMessage) ? false : true;
  }

  public Integer getResultCode() {
    return this.resultCode;
  }

  public String getResultMessage() {
    return this.resultMessage;
  }

  public int hashCode() {
    // With both fields null this yields 961. Arrays-style hashing starts at 1, then 31*1+0=31,
    // then 31*31+0=961.
    return Objects.hash(new Object[] { this.resultCode, this.resultMessage });
  }

  public void setResultCode(Integer resultCode) {
    this.resultCode = resultCode;
  }

  public void setResultMessage(String resultMessage) {
    this.resultMessage = resultMessage;
  }

  public String toString() {
    return "class UpdateResponse {\n    resultCode: " + toIndentedString(this.resultCode) + "\n    resultMessage: " + toIndentedString(
        this.resultMessage) + "\n}";
  }
}
