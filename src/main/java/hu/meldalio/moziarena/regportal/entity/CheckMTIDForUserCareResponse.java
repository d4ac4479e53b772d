/*
 * Reply to the MTID user-care check, carrying an optional IsLoanable flag beside the shared result
 * fields. Simple XML maps the flag from XML. For parceling, writeToParcel turns it into a string
 * with ActivityRouter.formatBoolean after the superclass fields, and the Parcel constructor parses
 * it back with ActivityRouter.parseBoolean from the same position.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckMTIDForUserCareResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "IsLoanable" })
public class CheckMTIDForUserCareResponse extends ResponseType {
  // A boxed Boolean, so a reply without IsLoanable leaves it null rather than false, which keeps a
  // missing answer apart from a negative one.
  @Element(name = "IsLoanable", required = false)
  public Boolean isLoanable;

  public CheckMTIDForUserCareResponse() {
  }

  protected CheckMTIDForUserCareResponse(Parcel in) {
    super(in);
    this.isLoanable = ActivityRouter.parseBoolean(in.readString());
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(ActivityRouter.formatBoolean(this.isLoanable));
  }

  public static final Parcelable.Creator<CheckMTIDForUserCareResponse> CREATOR = new Parcelable.Creator<CheckMTIDForUserCareResponse>() {

    @Override
    public CheckMTIDForUserCareResponse createFromParcel(Parcel source) {
      return new CheckMTIDForUserCareResponse(source);
    }

    @Override
    public CheckMTIDForUserCareResponse[] newArray(int size) {
      return new CheckMTIDForUserCareResponse[size];
    }
  };
}
