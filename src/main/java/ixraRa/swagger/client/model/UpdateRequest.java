/*
 * Carries eight nullable values: an id pair, a blocked category, four Boolean flags and a PIN
 * string. Gson serializes each under the key named in its annotation. Every field starts as null
 * and is filled through setters. equals, hashCode and toString all cover the same eight fields in
 * the same order, so equal objects hash alike.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UpdateRequest {
  /**
   * Boxed types let each field stay null until set, which tells an unset value apart from false or
   * zero.
   */
  @SerializedName("authId")
  private Long authId = null;

  @SerializedName("blockedCategory")
  private Integer blockedCategory = null;

  @SerializedName("coverPinNeeded")
  private Boolean coverPinNeeded = null;

  @SerializedName("hasRecommendation")
  private Boolean hasRecommendation = null;

  @SerializedName("newsLetterSubscription")
  private Boolean newsLetterSubscription = null;

  @SerializedName("paymentPinNeeded")
  private Boolean paymentPinNeeded = null;

  @SerializedName("pin")
  private String pin = null;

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
    // getClass is used rather than instanceof, so an instance of any subclass is never equal to an
    // UpdateRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateRequest updateRequest = (UpdateRequest) o;
    // The chain of negated checks gives false at the first field that differs. It gives true only
    // when all eight match, with nulls matching nulls.
    return !Objects.equals(this.authId, updateRequest.authId) || !Objects
        .equals(this.blockedCategory, updateRequest.blockedCategory) || !Objects
        .equals(this.coverPinNeeded, updateRequest.coverPinNeeded) || !Objects
        .equals(this.hasRecommendation, updateRequest.hasRecommendation) || !Objects
        .equals(this.newsLetterSubscription, updateRequest.newsLetterSubscription) || !Objects
        .equals(this.paymentPinNeeded, updateRequest.paymentPinNeeded) || !Objects
        .equals(this.pin, updateRequest.pin) || !Objects
        .equals(this.senderId, updateRequest.senderId) ? false : true;
  }

  public Long getAuthId() {
    return this.authId;
  }

  public Integer getBlockedCategory() {
    return this.blockedCategory;
  }

  public String getPin() {
    return this.pin;
  }

  public String getSenderId() {
    return this.senderId;
  }

  public int hashCode() {
    // Hashes the same eight fields that equals compares, so requests that are equal always land in
    // the same hash bucket.
    return Objects
        .hash(new Object[] { this.authId, this.blockedCategory, this.coverPinNeeded, this.hasRecommendation, this.newsLetterSubscription, this.paymentPinNeeded, this.pin, this.senderId });
  }

  public void setAuthId(Long authId) {
    this.authId = authId;
  }

  public void setBlockedCategory(Integer blockedCategory) {
    this.blockedCategory = blockedCategory;
  }

  /**
   * The Boolean flags are written through setters and reach the JSON through Gson, which reads and
   * writes the fields directly rather than through accessors.
   */
  public void setCoverPinNeeded(Boolean coverPinNeeded) {
    this.coverPinNeeded = coverPinNeeded;
  }

  public void setHasRecommendation(Boolean hasRecommendation) {
    this.hasRecommendation = hasRecommendation;
  }

  public void setNewsLetterSubscription(Boolean newsLetterSubscription) {
    this.newsLetterSubscription = newsLetterSubscription;
  }

  public void setPaymentPinNeeded(Boolean paymentPinNeeded) {
    this.paymentPinNeeded = paymentPinNeeded;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public void setSenderId(String senderId) {
    this.senderId = senderId;
  }

  public String toString() {
    // Prints one field per line in declaration order. Each value goes through toIndentedString, so
    // an unset field shows as the word null.
    return "class UpdateRequest {\n    authId: " + toIndentedString(this.authId) + "\n    blockedCategory: " + toIndentedString(
        this.blockedCategory) + "\n    coverPinNeeded: " + toIndentedString(
        this.coverPinNeeded) + "\n    hasRecommendation: " + toIndentedString(
        this.hasRecommendation) + "\n    newsLetterSubscription: " + toIndentedString(
        this.newsLetterSubscription) + "\n    paymentPinNeeded: " + toIndentedString(
        this.paymentPinNeeded) + "\n    pin: " + toIndentedString(
        this.pin) + "\n    senderId: " + toIndentedString(this.senderId) + "\n}";
  }
}
