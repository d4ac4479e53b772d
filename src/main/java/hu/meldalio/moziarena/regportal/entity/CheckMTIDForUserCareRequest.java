/*
 * Request that submits an MTID for a user-care check, built from a sender ID and an auth ID plus
 * the MTID, and sent as XML. Its Parcel form is the superclass fields followed by the MTID string,
 * and the Parcel constructor reads them back in that same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckMTIDForUserCareRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "MTID" })
public class CheckMTIDForUserCareRequest extends SecureRequestType {
  // Required, so Simple XML rejects a CheckMTIDForUserCareRequest document that has no MTID
  // element when reading it.
  @Element(name = "MTID", required = true)
  public String mtid;

  public CheckMTIDForUserCareRequest() {
  }

  public CheckMTIDForUserCareRequest(String mtid, String senderID, Long authID) {
    super(senderID, authID);
    this.mtid = mtid;
  }

  protected CheckMTIDForUserCareRequest(Parcel in) {
    super(in);
    this.mtid = in.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.mtid);
  }

  public static final Parcelable.Creator<CheckMTIDForUserCareRequest> CREATOR = new Parcelable.Creator<CheckMTIDForUserCareRequest>() {

    @Override
    public CheckMTIDForUserCareRequest createFromParcel(Parcel source) {
      return new CheckMTIDForUserCareRequest(source);
    }

    @Override
    public CheckMTIDForUserCareRequest[] newArray(int size) {
      return new CheckMTIDForUserCareRequest[size];
    }
  };
}
