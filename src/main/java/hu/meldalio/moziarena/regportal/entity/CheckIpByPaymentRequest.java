/*
 * Request body that asks the registration portal for an IP check tied to payment, carrying an
 * optional city and country. Simple XML serializes it, and it moves between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel must stay mirror images: superclass
 * fields first, then city, then country. If either side changes alone, the strings are read into
 * the wrong fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckIpByPaymentRequest")
@Order(elements = { "SenderID", "DebugProps", "AuthID", "Country", "City" })
public class CheckIpByPaymentRequest extends SecureRequestType {
  @Element(name = "City", required = false)
  public String city;

  @Element(name = "Country", required = false)
  public String country;

  public CheckIpByPaymentRequest() {
  }

  public CheckIpByPaymentRequest(String senderID, Long authID) {
    super(senderID, authID);
  }

  protected CheckIpByPaymentRequest(Parcel in) {
    super(in);
    this.city = in.readString();
    this.country = in.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.city);
    parcel.writeString(this.country);
  }

  public static final Parcelable.Creator<CheckIpByPaymentRequest> CREATOR = new Parcelable.Creator<CheckIpByPaymentRequest>() {

    @Override
    public CheckIpByPaymentRequest createFromParcel(Parcel source) {
      return new CheckIpByPaymentRequest(source);
    }

    @Override
    public CheckIpByPaymentRequest[] newArray(int size) {
      return new CheckIpByPaymentRequest[size];
    }
  };

}
