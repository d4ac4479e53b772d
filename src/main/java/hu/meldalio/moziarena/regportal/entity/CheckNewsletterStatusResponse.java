/*
 * Answer to the newsletter status request: the shared result fields plus an optional
 * HasNewsletterSubscription flag. Simple XML fills the flag when the reply is read. The Parcelable
 * path stores it as a string from ActivityRouter.formatBoolean and restores it with
 * ActivityRouter.parseBoolean, in both cases placed after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckNewsletterStatusResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "HasNewsletterSubscription" })
public class CheckNewsletterStatusResponse extends ResponseType {

  // A Boolean rather than a boolean, so a missing element stays null, and callers must check for
  // null before unboxing.
  @Element(name = "HasNewsletterSubscription", required = false)
  public Boolean hasNewsletterSubscription;

  public CheckNewsletterStatusResponse() {
  }

  protected CheckNewsletterStatusResponse(Parcel in) {
    super(in);
    // Reads exactly one string after the superclass fields, because writeToParcel writes exactly
    // one there.
    this.hasNewsletterSubscription = ActivityRouter.parseBoolean(in.readString());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(ActivityRouter.formatBoolean(this.hasNewsletterSubscription));
  }

  public static final Parcelable.Creator<CheckNewsletterStatusResponse> CREATOR = new Parcelable.Creator<CheckNewsletterStatusResponse>() {

    @Override
    public CheckNewsletterStatusResponse createFromParcel(Parcel source) {
      return new CheckNewsletterStatusResponse(source);
    }

    @Override
    public CheckNewsletterStatusResponse[] newArray(int size) {
      return new CheckNewsletterStatusResponse[size];
    }
  };
}
