/*
 * Response to the IP check, adding one IsIPValid flag to the common result fields. Simple XML
 * fills the flag from the reply. On the Parcelable path the flag is carried as a string: the
 * ActivityRouter boolean helpers produce it after the superclass data and read it back from the
 * same slot.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckIpByPaymentResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "IsIPValid" })
public class CheckIpByPaymentResponse extends ResponseType {
  // Primitive, so when the optional IsIPValid element is absent the field keeps its default of
  // false.
  @Element(name = "IsIPValid", required = false)
  public boolean isIPValid;

  public CheckIpByPaymentResponse() {
  }

  protected CheckIpByPaymentResponse(Parcel in) {
    super(in);
    this.isIPValid = ActivityRouter.parseBoolean(in.readString());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    // The primitive is boxed before it reaches the shared formatter, and the Parcel constructor
    // must read it back with the matching parser at this same position.
    parcel.writeString(ActivityRouter.formatBoolean(Boolean.valueOf(this.isIPValid)));
  }

  public static final Parcelable.Creator<CheckIpByPaymentResponse> CREATOR = new Parcelable.Creator<CheckIpByPaymentResponse>() {

    @Override
    public CheckIpByPaymentResponse createFromParcel(Parcel source) {
      return new CheckIpByPaymentResponse(source);
    }

    @Override
    public CheckIpByPaymentResponse[] newArray(int size) {
      return new CheckIpByPaymentResponse[size];
    }
  };
}
