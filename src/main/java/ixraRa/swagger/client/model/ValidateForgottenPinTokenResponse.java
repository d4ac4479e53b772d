/*
 * Adds no fields to BaseResponse. It exposes the inherited resultCode and resultMessage, and bases
 * equality, hashing and printing on those two.
 */
package ixraRa.swagger.client.model;

import java.util.Objects;

public class ValidateForgottenPinTokenResponse extends BaseResponse {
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
    // Because the class must match exactly, this response never equals an UpdateResponse, even
    // when both carry the same code and message.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValidateForgottenPinTokenResponse validateForgottenPinTokenResponse = (ValidateForgottenPinTokenResponse) o;
    return !Objects.equals(this.resultCode, validateForgottenPinTokenResponse.resultCode) || !Objects
        .equals(this.resultMessage, validateForgottenPinTokenResponse.resultMessage) ? false : true;
  }

  public Integer getResultCode() {
    return this.resultCode;
  }

  public String getResultMessage() {
    return this.resultMessage;
  }

  public int hashCode() {
    return Objects.hash(new Object[] { this.resultCode, this.resultMessage });
  }

  public void setResultCode(Integer resultCode) {
    this.resultCode = resultCode;
  }

  public void setResultMessage(String resultMessage) {
    this.resultMessage = resultMessage;
  }

  public String toString() {
    // Example: code 0 and message null print the class name, then resultCode: 0, then
    // resultMessage: null, each on its own indented line.
    return "class ValidateForgottenPinTokenResponse {\n    resultCode: " + toIndentedString(
        this.resultCode) + "\n    resultMessage: " + toIndentedString(
        this.resultMessage) + "\n}";
  }
}
