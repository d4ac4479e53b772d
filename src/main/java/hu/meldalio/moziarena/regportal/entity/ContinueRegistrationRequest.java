/*
 * Request that continues a registration with a token, carrying only a sender ID and the token.
 * Unlike the other requests here it extends the plain RequestType, so it sends no auth ID. Its
 * Parcel form is the base fields followed by the token string.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ContinueRegistrationRequest")
@Order(elements = { "SenderID", "Token" })
public class ContinueRegistrationRequest extends RequestType implements Parcelable {
  // Required, so reading XML that has no Token element fails.
  @Element(name = "Token", required = true)
  public String token;

  public ContinueRegistrationRequest() {
  }

  public ContinueRegistrationRequest(String senderID, String token) {
    super(senderID);
    this.token = token;
  }

  protected ContinueRegistrationRequest(Parcel in) {
    super(in);
    this.token = in.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.token);
  }

  public static final Parcelable.Creator<ContinueRegistrationRequest> CREATOR = new Parcelable.Creator<ContinueRegistrationRequest>() {

    @Override
    public ContinueRegistrationRequest createFromParcel(Parcel source) {
      return new ContinueRegistrationRequest(source);
    }

    @Override
    public ContinueRegistrationRequest[] newArray(int size) {
      return new ContinueRegistrationRequest[size];
    }
  };
}
