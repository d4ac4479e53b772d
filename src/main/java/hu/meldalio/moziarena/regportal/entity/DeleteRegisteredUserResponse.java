/*
 * Response to the delete-user request, with no fields of its own. XML reading is non-strict, so
 * Simple XML skips unknown elements. Parceling uses the inherited writeToParcel, paired with the
 * super(in) constructor.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

@Root(name = "DeleteRegisteredUserResponse", strict = false)
public class DeleteRegisteredUserResponse extends ResponseType {

  public DeleteRegisteredUserResponse() {
    super();
  }

  /**
   * Passes the string unchanged to the matching ResponseType constructor.
   */
  public DeleteRegisteredUserResponse(String resultCodeMessage) {
    super(resultCodeMessage);
  }

  protected DeleteRegisteredUserResponse(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<DeleteRegisteredUserResponse> CREATOR = new Parcelable.Creator<DeleteRegisteredUserResponse>() {
    @Override
    public DeleteRegisteredUserResponse createFromParcel(Parcel source) {
      return new DeleteRegisteredUserResponse(source);
    }

    @Override
    public DeleteRegisteredUserResponse[] newArray(int size) {
      return new DeleteRegisteredUserResponse[size];
    }
  };
}
