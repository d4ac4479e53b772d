/*
 * Request that carries only the inherited sender and auth IDs. It adds no fields, so it uses the
 * inherited writeToParcel, which the Parcel constructor mirrors by reading only super(in).
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/**
 * With strict set to false, Simple XML ignores unexpected elements when reading.
 */
@Root(name = "DeleteRegisteredUserRequest", strict = false)
public class DeleteRegisteredUserRequest extends SecureRequestType {

  public DeleteRegisteredUserRequest() {
  }

  public DeleteRegisteredUserRequest(String senderID, Long authId) {
    super(senderID, authId);
  }

  protected DeleteRegisteredUserRequest(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<DeleteRegisteredUserRequest> CREATOR = new Parcelable.Creator<DeleteRegisteredUserRequest>() {
    @Override
    public DeleteRegisteredUserRequest createFromParcel(Parcel source) {
      return new DeleteRegisteredUserRequest(source);
    }

    @Override
    public DeleteRegisteredUserRequest[] newArray(int size) {
      return new DeleteRegisteredUserRequest[size];
    }
  };
}
