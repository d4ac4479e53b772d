/*
 * Holds an email, a password and six nullable Boolean flags, which Gson maps to the keys named in
 * each annotation. Values are set through setters, and Gson reads and writes the fields directly,
 * so every flag travels in the JSON. equals, hashCode and toString all walk the same eight fields
 * in declaration order.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UserInfo {
  @SerializedName("email")
  private String email = null;

  /**
   * A boxed Boolean, so the flag can be null, meaning no value was set or received, which is
   * distinct from false.
   */
  @SerializedName("hasHuawei")
  private Boolean hasHuawei = null;

  @SerializedName("hasRecommendation")
  private Boolean hasRecommendation = null;

  @SerializedName("hasRegPortal")
  private Boolean hasRegPortal = null;

  @SerializedName("hasSSO")
  private Boolean hasSSO = null;

  @SerializedName("hasSSOLogin")
  private Boolean hasSSOLogin = null;

  /**
   * The key is newsletterSubscription with a lower-case l. Gson matches keys exactly, so JSON sent
   * as newsLetterSubscription would leave this field null.
   */
  @SerializedName("newsletterSubscription")
  private Boolean newsletterSubscription = null;

  @SerializedName("password")
  private String password = null;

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
    UserInfo userInfo = (UserInfo) o;
    // Each negated Objects.equals short-circuits to false at the first mismatch. The result is
    // true only when all eight fields match, with two nulls counting as a match.
    return !Objects.equals(this.email, userInfo.email) || !Objects
        .equals(this.hasHuawei, userInfo.hasHuawei) || !Objects
        .equals(this.hasRecommendation, userInfo.hasRecommendation) || !Objects
        .equals(this.hasRegPortal, userInfo.hasRegPortal) || !Objects
        .equals(this.hasSSO, userInfo.hasSSO) || !Objects
        .equals(this.hasSSOLogin, userInfo.hasSSOLogin) || !Objects
        .equals(this.newsletterSubscription, userInfo.newsletterSubscription) || !Objects
        .equals(this.password, userInfo.password) ? false : true;
  }

  public String getEmail() {
    return this.email;
  }

  public String getPassword() {
    return this.password;
  }

  public int hashCode() {
    // Built from the same eight fields as equals, so any two objects that are equal also hash
    // alike.
    return Objects.hash(new Object[] { this.email, this.hasHuawei, this.hasRecommendation, this.hasRegPortal, this.hasSSO, this.hasSSOLogin, this.newsletterSubscription, this.password });
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setHasHuawei(Boolean hasHuawei) {
    this.hasHuawei = hasHuawei;
  }

  public void setHasRecommendation(Boolean hasRecommendation) {
    this.hasRecommendation = hasRecommendation;
  }

  public void setHasRegPortal(Boolean hasRegPortal) {
    this.hasRegPortal = hasRegPortal;
  }

  public void setHasSSO(Boolean hasSSO) {
    this.hasSSO = hasSSO;
  }

  public void setHasSSOLogin(Boolean hasSSOLogin) {
    this.hasSSOLogin = hasSSOLogin;
  }

  public void setNewsletterSubscription(Boolean newsletterSubscription) {
    this.newsletterSubscription = newsletterSubscription;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String toString() {
    // Prints one labelled line per field, in declaration order. toIndentedString renders unset
    // fields as null.
    return "class UserInfo {\n    email: " + toIndentedString(this.email) + "\n    hasHuawei: " + toIndentedString(
        this.hasHuawei) + "\n    hasRecommendation: " + toIndentedString(
        this.hasRecommendation) + "\n    hasRegPortal: " + toIndentedString(
        this.hasRegPortal) + "\n    hasSSO: " + toIndentedString(
        this.hasSSO) + "\n    hasSSOLogin: " + toIndentedString(this.hasSSOLogin) + "\n    newsletterSubscription: " + toIndentedString(
        this.newsletterSubscription) + "\n    password: " + toIndentedString(this.password) + "\n}";
  }
}
