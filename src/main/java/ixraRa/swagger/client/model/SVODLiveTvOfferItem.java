/*
 * Holds one offer as three nullable strings for currency, description and price, which Gson fills
 * from and writes to the JSON keys named in the annotations. Equality, hashing and the text form
 * all use the same three fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SVODLiveTvOfferItem {
  @SerializedName("offerCurrency")
  private String offerCurrency = null;

  @SerializedName("offerDesc")
  private String offerDesc = null;

  @SerializedName("offerPrice")
  private String offerPrice = null;

  /**
   * Prints null as the word "null" and adds four spaces after each newline, so a multi-line value
   * stays indented inside the block that toString builds.
   */
  private String toIndentedString(Object o) {
    if (o == null)
      return "null";
    return o.toString().replace("\n", "\n    ");
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null)
      return false;
    // Comparing exact classes means an instance of a subclass is never equal to an instance of
    // this class, even when all three fields match.
    if (getClass() != o.getClass())
      return false;
    SVODLiveTvOfferItem item = (SVODLiveTvOfferItem)o;
    return (Objects.equals(this.offerCurrency, item.offerCurrency)) && (Objects.equals(this.offerDesc, item.offerDesc)) && (Objects.equals(this.offerPrice, item.offerPrice));
  }

  public String getOfferCurrency() {
    return this.offerCurrency;
  }

  public String getOfferDesc() {
    return this.offerDesc;
  }

  public String getOfferPrice() {
    return this.offerPrice;
  }

  /**
   * Hashes the same fields that equals compares, so equal items always give equal hash codes.
   */
  public int hashCode() {
    return Objects.hash(new Object[] { this.offerCurrency, this.offerDesc, this.offerPrice });
  }

  public void setOfferCurrency(String offerCurrency) {
    this.offerCurrency = offerCurrency;
  }

  public void setOfferDesc(String offerDesc) {
    this.offerDesc = offerDesc;
  }

  public void setOfferPrice(String offerPrice) {
    this.offerPrice = offerPrice;
  }

  public String toString() {
    // For example, with currency "EUR" and the other fields unset, the second line reads "
    // offerCurrency: EUR" and the next two end in "null".
    StringBuilder builder = new StringBuilder().append("class SVODLiveTvOfferItem {\n").append("    offerCurrency: ").append(toIndentedString(this.offerCurrency)).append("\n").append("    offerDesc: ").append(toIndentedString(this.offerDesc)).append("\n").append("    offerPrice: ").append(toIndentedString(this.offerPrice)).append("\n");
    builder.append("}");
    return builder.toString();
  }
}
