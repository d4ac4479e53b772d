/*
 * Extends BaseResponse with four nullable Boolean flags and an Integer category, which Gson fills
 * from the JSON keys in the annotations. The flags are read through is-prefixed getters that
 * return the boxed Boolean, so a key absent from the JSON comes back as null. equals and hashCode
 * cover these five fields plus the inherited resultCode and resultMessage.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserSettingsResponse extends BaseResponse {
  /**
   * The key uses upper-case PIN. Gson matches key names exactly, so this field fills only from
   * coverPINNeeded, not from coverPinNeeded.
   */
  @SerializedName("coverPINNeeded")
  private Boolean coverPINNeeded = null;

  @SerializedName("hasNewsletterSubscription")
  private Boolean hasNewsletterSubscription = null;

  @SerializedName("hasRecommendation")
  private Boolean hasRecommendation = null;

  /**
   * A boxed Integer, so an absent category stays null instead of turning into 0.
   */
  @SerializedName("parentalBlockCategory")
  private Integer parentalBlockCategory = null;

  @SerializedName("paymentPINNeeded")
  private Boolean paymentPINNeeded = null;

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
    UserSettingsResponse userSettingsResponse = (UserSettingsResponse) o;
    // Compares this class's own fields first, then the inherited result fields. All seven must
    // match, with nulls matching nulls.
    return !Objects.equals(this.coverPINNeeded, userSettingsResponse.coverPINNeeded) || !Objects
        .equals(this.hasNewsletterSubscription, userSettingsResponse.hasNewsletterSubscription) || !Objects
        .equals(this.hasRecommendation, userSettingsResponse.hasRecommendation) || !Objects
        .equals(this.parentalBlockCategory, userSettingsResponse.parentalBlockCategory) || !Objects
        .equals(this.paymentPINNeeded, userSettingsResponse.paymentPINNeeded) || !Objects
        .equals(this.resultCode, userSettingsResponse.resultCode) || !Objects
        .equals(this.resultMessage, userSettingsResponse.resultMessage) ? false : true;
  }

  public Integer getParentalBlockCategory() {
    return this.parentalBlockCategory;
  }

  public Integer getResultCode() {
    return this.resultCode;
  }

  public String getResultMessage() {
    return this.resultMessage;
  }

  public int hashCode() {
    // Hashes the seven fields in the same order that equals checks them.
    return Objects
        .hash(new Object[] { this.coverPINNeeded, this.hasNewsletterSubscription, this.hasRecommendation, this.parentalBlockCategory, this.paymentPINNeeded, this.resultCode, this.resultMessage });
  }

  /**
   * Returns the boxed value as is. Unboxing it in a condition such as if (resp.isCoverPINNeeded())
   * throws NullPointerException when the key was absent.
   */
  public Boolean isCoverPINNeeded() {
    return this.coverPINNeeded;
  }

  public Boolean isHasNewsletterSubscription() {
    return this.hasNewsletterSubscription;
  }

  public Boolean isHasRecommendation() {
    return this.hasRecommendation;
  }

  public Boolean isPaymentPINNeeded() {
    return this.paymentPINNeeded;
  }

  /**
   * Each setter accepts null, which returns a flag to its unset state.
   */
  public void setCoverPINNeeded(Boolean coverPINNeeded) {
    this.coverPINNeeded = coverPINNeeded;
  }

  public void setHasNewsletterSubscription(Boolean hasNewsletterSubscription) {
    this.hasNewsletterSubscription = hasNewsletterSubscription;
  }

  public void setHasRecommendation(Boolean hasRecommendation) {
    this.hasRecommendation = hasRecommendation;
  }

  public void setParentalBlockCategory(Integer parentalBlockCategory) {
    this.parentalBlockCategory = parentalBlockCategory;
  }

  public void setPaymentPINNeeded(Boolean paymentPINNeeded) {
    this.paymentPINNeeded = paymentPINNeeded;
  }

  public void setResultCode(Integer resultCode) {
    this.resultCode = resultCode;
  }

  public void setResultMessage(String resultMessage) {
    this.resultMessage = resultMessage;
  }

  public String toString() {
    // Prints this class's own fields before the inherited ones, one per line.
    return "class UserSettingsResponse {\n    coverPINNeeded: " + toIndentedString(
        this.coverPINNeeded) + "\n    hasNewsletterSubscription: " + toIndentedString(
        this.hasNewsletterSubscription) + "\n    hasRecommendation: " + toIndentedString(
        this.hasRecommendation) + "\n    parentalBlockCategory: " + toIndentedString(
        this.parentalBlockCategory) + "\n    paymentPINNeeded: " + toIndentedString(
        this.paymentPINNeeded) + "\n    resultCode: " + toIndentedString(
        this.resultCode) + "\n    resultMessage: " + toIndentedString(this.resultMessage) + "\n}";
  }
}
