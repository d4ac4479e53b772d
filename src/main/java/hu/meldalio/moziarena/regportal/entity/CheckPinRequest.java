/*
 * Request that sends a PIN together with the sender and auth IDs for checking. Simple XML produces
 * the XML in the listed element order, and the Parcelable form appends the PIN string after the
 * superclass fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckPinRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "PIN" })
public class CheckPinRequest extends SecureRequestType {
  @Element(name = "PIN", required = true)
  public String pin;

  public CheckPinRequest() {
  }

  // The PIN comes first in the parameter list, before senderID and authID, unlike
  // CheckVoucherRequest, which takes senderID first.
  public CheckPinRequest(String pin, String senderID, Long authID) {
    super(senderID, authID);
    this.pin = pin;
  }

  protected CheckPinRequest(Parcel in) {
    super(in);
    this.pin = in.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.pin);
  }

  public static final Parcelable.Creator<CheckPinRequest> CREATOR = new Parcelable.Creator<CheckPinRequest>() {

    @Override
    public CheckPinRequest createFromParcel(Parcel source) {
      return new CheckPinRequest(source);
    }

    @Override
    public CheckPinRequest[] newArray(int size) {
      return new CheckPinRequest[size];
    }
  };

}
