/*
 * Holds two strings that Gson maps to and from the JSON keys canUse2TPOtpPayment and state. equals
 * and hashCode are based on the values of both, and toString prints them on separate lines.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UPSCustomerRegistration {
  @SerializedName("canUse2TPOtpPayment")
  private String canUse2TPOtpPayment = null;

  @SerializedName("state")
  private String state = null;

  /**
   * Null becomes the text null. Each line after the first is indented by four spaces, so a value
   * whose own toString spans lines nests cleanly: "a\nb" becomes "a\n    b".
   */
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
    UPSCustomerRegistration uPSCustomerRegistration = (UPSCustomerRegistration) o;
    // The negated ternary is true only when both fields match. Objects.equals counts two nulls as
    // equal, so two fresh instances compare equal.
    return !Objects.equals(this.canUse2TPOtpPayment, uPSCustomerRegistration.canUse2TPOtpPayment) || !Objects
        .equals(this.state, uPSCustomerRegistration.state) ? false : true;
  }

  public String getCanUse2TPOtpPayment() {
    return this.canUse2TPOtpPayment;
  }

  public String getState() {
    return this.state;
  }

  public int hashCode() {
    return Objects.hash(new Object[] { this.canUse2TPOtpPayment, this.state });
  }

  public void setCanUse2TPOtpPayment(String canUse2TPOtpPayment) {
    this.canUse2TPOtpPayment = canUse2TPOtpPayment;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String toString() {
    return "class UPSCustomerRegistration {\n    canUse2TPOtpPayment: " + toIndentedString(
        this.canUse2TPOtpPayment) + "\n    state: " + toIndentedString(this.state) + "\n}";
  }
}
