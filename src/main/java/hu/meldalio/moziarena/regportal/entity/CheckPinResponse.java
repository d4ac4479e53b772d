/*
 * Reply to the PIN check, holding an optional IsValidPin flag in addition to the common result
 * fields. The flag travels through a Parcel as a string converted by the ActivityRouter boolean
 * helpers. It is written and read right after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckPinResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "IsValidPin" })
public class CheckPinResponse extends ResponseType {
  // Boxed, so an absent IsValidPin element stays null, and callers need a null check before
  // treating it as a yes or no answer.
  @Element(name = "IsValidPin", required = false)
  public Boolean isValidPin;

  public CheckPinResponse() {
  }

  protected CheckPinResponse(Parcel in) {
    super(in);
    this.isValidPin = ActivityRouter.parseBoolean(in.readString());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(ActivityRouter.formatBoolean(this.isValidPin));
  }

  public static final Parcelable.Creator<CheckPinResponse> CREATOR = new Parcelable.Creator<CheckPinResponse>() {

    @Override
    public CheckPinResponse createFromParcel(Parcel source) {
      return new CheckPinResponse(source);
    }

    @Override
    public CheckPinResponse[] newArray(int size) {
      return new CheckPinResponse[size];
    }
  };
}
