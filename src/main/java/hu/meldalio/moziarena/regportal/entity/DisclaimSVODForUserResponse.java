/*
 * Reply to the SVOD disclaim request, adding a Success flag to the common result fields. Unlike
 * the other responses here it does not use the ActivityRouter helpers. Instead it parcels the flag
 * as the literal string "true" or "false" after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DisclaimSVODForUserResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Success" })
public class DisclaimSVODForUserResponse extends ResponseType {

  @Element(name = "Success", required = false)
  public boolean success;

  public DisclaimSVODForUserResponse() {
  }

  // Sets the inherited resultMessage field directly once the no-argument superclass constructor
  // has run.
  public DisclaimSVODForUserResponse(boolean success, String resultMessage) {
    super();
    this.success = success;
    this.resultMessage = resultMessage;
  }

  protected DisclaimSVODForUserResponse(Parcel in) {
    super(in);
    String successStr = in.readString();
    // Requires an exact match on "true", so null or any other string, such as "TRUE", gives false.
    this.success = "true".equals(successStr);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    String successStr = this.success ? "true" : "false";
    dest.writeString(successStr);
  }

  public static final Parcelable.Creator<DisclaimSVODForUserResponse> CREATOR = new Parcelable.Creator<DisclaimSVODForUserResponse>() {

    @Override
    public DisclaimSVODForUserResponse createFromParcel(Parcel source) {
      return new DisclaimSVODForUserResponse(source);
    }

    @Override
    public DisclaimSVODForUserResponse[] newArray(int size) {
      return new DisclaimSVODForUserResponse[size];
    }
  };
}
