/*
 * Request that sends a CsavarID together with the sender and auth IDs for the SVOD disclaim call.
 * XML elements are written in the order SenderID, AuthID, CsavarID. The Parcel form appends the
 * CsavarID string after the superclass fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DisclaimSVODForUserRequest")
@Order(elements = { "SenderID", "AuthID", "CsavarID" })
public class DisclaimSVODForUserRequest extends SecureRequestType {
  // Required, so XML that has no CsavarID element cannot be read into this type.
  @Element(name = "CsavarID", required = true)
  public String csavarId;

  public DisclaimSVODForUserRequest() {
  }

  public DisclaimSVODForUserRequest(String csavarId, String senderID, Long authId) {
    super(senderID, authId);
    this.csavarId = csavarId;
    this.senderID = senderID;
  }

  protected DisclaimSVODForUserRequest(Parcel in) {
    super(in);
    this.csavarId = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.csavarId);
  }

  public static final Parcelable.Creator<DisclaimSVODForUserRequest> CREATOR = new Parcelable.Creator<DisclaimSVODForUserRequest>() {

    @Override
    public DisclaimSVODForUserRequest createFromParcel(Parcel source) {
      return new DisclaimSVODForUserRequest(source);
    }

    @Override
    public DisclaimSVODForUserRequest[] newArray(int size) {
      return new DisclaimSVODForUserRequest[size];
    }
  };
}
