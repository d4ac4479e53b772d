/*
 * Response to a keep-alive call: eight fields read from JSON by Gson plus resultCode and
 * resultMessage from BaseResponse. The Boolean and Integer fields are boxed and start as null, so
 * a key absent from the JSON stays null rather than false or zero, and callers must check before
 * unboxing. All ten values feed equals, hashCode and toString alike, which keeps the three
 * consistent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class KeepAliveResponse extends BaseResponse {
    /**
     * Every field starts as null and keeps that value unless the parsed JSON carries its key or a
     * setter assigns it.
     */
    @SerializedName("coverPINNeeded")
    private Boolean coverPINNeeded = null;
    @SerializedName("email")
    private String email = null;
    @SerializedName("hasNewsletterSubscription")
    private Boolean hasNewsletterSubscription = null;
    @SerializedName("hasRecommendation")
    private Boolean hasRecommendation = null;
    @SerializedName("needQueryContent")
    private Boolean needQueryContent = null;
    @SerializedName("parentalBlockCategory")
    private Integer parentalBlockCategory = null;
    @SerializedName("paymentPINNeeded")
    private Boolean paymentPINNeeded = null;
    @SerializedName("validUntil")
    private String validUntil = null;

    /**
     * Shifts every line after the first right by four spaces so nested values line up under their
     * field in toString; null prints as "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * Requires every one of the ten values, including the inherited resultCode and resultMessage,
     * to match by Objects.equals; a single difference makes the whole check false, and a subclass
     * instance never matches because getClass is compared.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeepAliveResponse keepAliveResponse = (KeepAliveResponse) o;
        if (!(Objects.equals(this.coverPINNeeded, keepAliveResponse.coverPINNeeded) && Objects.equals(this.email, keepAliveResponse.email) && Objects.equals(this.hasNewsletterSubscription, keepAliveResponse.hasNewsletterSubscription) && Objects.equals(this.hasRecommendation, keepAliveResponse.hasRecommendation) && Objects.equals(this.needQueryContent, keepAliveResponse.needQueryContent) && Objects.equals(this.parentalBlockCategory, keepAliveResponse.parentalBlockCategory) && Objects.equals(this.paymentPINNeeded, keepAliveResponse.paymentPINNeeded) && Objects.equals(this.resultCode, keepAliveResponse.resultCode) && Objects.equals(this.resultMessage, keepAliveResponse.resultMessage) && Objects.equals(this.validUntil, keepAliveResponse.validUntil))) {
            equal = false;
        }
        return equal;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returned exactly as received, with no range check; a missing key gives null.
     */
    public Integer getParentalBlockCategory() {
        return this.parentalBlockCategory;
    }

    public Integer getResultCode() {
        return this.resultCode;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public String getValidUntil() {
        return this.validUntil;
    }

    /**
     * Hashes the same ten values, in the same order that equals compares them, so equal responses
     * share a hash.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.coverPINNeeded, this.email, this.hasNewsletterSubscription, this.hasRecommendation, this.needQueryContent, this.parentalBlockCategory, this.paymentPINNeeded, this.resultCode, this.resultMessage, this.validUntil});
    }

    /**
     * Returns the boxed value as stored, so it may be null; assigning it straight to a boolean
     * would throw NullPointerException.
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

    public Boolean isNeedQueryContent() {
        return this.needQueryContent;
    }

    public Boolean isPaymentPINNeeded() {
        return this.paymentPINNeeded;
    }

    public void setCoverPINNeeded(Boolean coverPINNeeded) {
        this.coverPINNeeded = coverPINNeeded;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasNewsletterSubscription(Boolean hasNewsletterSubscription) {
        this.hasNewsletterSubscription = hasNewsletterSubscription;
    }

    public void setHasRecommendation(Boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }

    public void setNeedQueryContent(Boolean needQueryContent) {
        this.needQueryContent = needQueryContent;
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

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * Prints all ten values, each on its own line, with nulls shown as "null".
     */
    public String toString() {
        return "class KeepAliveResponse {\n    coverPINNeeded: " + toIndentedString(this.coverPINNeeded) + "\n    email: " + toIndentedString(this.email) + "\n    hasNewsletterSubscription: " + toIndentedString(this.hasNewsletterSubscription) + "\n    hasRecommendation: " + toIndentedString(this.hasRecommendation) + "\n    needQueryContent: " + toIndentedString(this.needQueryContent) + "\n    parentalBlockCategory: " + toIndentedString(this.parentalBlockCategory) + "\n    paymentPINNeeded: " + toIndentedString(this.paymentPINNeeded) + "\n    resultCode: " + toIndentedString(this.resultCode) + "\n    resultMessage: " + toIndentedString(this.resultMessage) + "\n    validUntil: " + toIndentedString(this.validUntil) + "\n}";
    }
}
