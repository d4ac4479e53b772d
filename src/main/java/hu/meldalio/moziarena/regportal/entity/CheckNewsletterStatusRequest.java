/*
 * Request that asks about the user's newsletter subscription. It adds no fields of its own, so its
 * XML and Parcel contents are exactly those of the secure base request, and only the root element
 * name and element order are set here.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckNewsletterStatusRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps" })
public class CheckNewsletterStatusRequest extends SecureRequestType {

  public CheckNewsletterStatusRequest() {
  }

  public CheckNewsletterStatusRequest(String senderID, Long authID) {
    super(senderID, authID);
  }

  protected CheckNewsletterStatusRequest(Parcel in) {
    super(in);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Nothing is appended after the superclass fields, which matches the Parcel constructor, since
    // it only calls super(in).
    super.writeToParcel(parcel, flags);
  }

  public static final Parcelable.Creator<CheckNewsletterStatusRequest> CREATOR = new Parcelable.Creator<CheckNewsletterStatusRequest>() {

    @Override
    public CheckNewsletterStatusRequest createFromParcel(Parcel source) {
      return new CheckNewsletterStatusRequest(source);
    }

    @Override
    public CheckNewsletterStatusRequest[] newArray(int size) {
      return new CheckNewsletterStatusRequest[size];
    }
  };
}
