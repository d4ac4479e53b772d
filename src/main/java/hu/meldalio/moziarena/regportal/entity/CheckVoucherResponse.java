/*
 * Result of a voucher check: the shared result fields plus the voucher code, usability and
 * validity, optional details and contents link, and two optional enums. In a Parcel these follow
 * the superclass data as seven strings. Each enum is stored as its value() text and rebuilt with
 * fromValue(). Because of this, the Parcel constructor and writeToParcel must keep exactly the
 * same sequence.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckVoucherResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "VoucherCode", "VoucherUsability", "VoucherValidity", "VoucherDetails", "VoucherContentsLink", "VoucherAvailable", "VoucherType" })
public class CheckVoucherResponse extends ResponseType {
  // VoucherCode, VoucherUsability and VoucherValidity are all required, so Simple XML fails to
  // read a reply that is missing any of them.
  @Element(name = "VoucherCode", required = true)
  public String voucherCode;

  @Element(name = "VoucherUsability", required = true)
  public String voucherUsability;

  @Element(name = "VoucherValidity", required = true)
  public String voucherValidity;

  @Element(name = "VoucherDetails", required = false)
  public String voucherDetails;

  @Element(name = "VoucherContentsLink", required = false)
  public String voucherContentsLink;

  @Element(name = "VoucherAvailable", required = false)
  public VoucherAvailableTypeEnum voucherAvailable;

  @Element(name = "VoucherType", required = false)
  public VoucherTypeEnum voucherType;

  public CheckVoucherResponse() {
  }

  // There is no explicit super call, so the no-argument ResponseType constructor runs, and both
  // enum fields stay null.
  public CheckVoucherResponse(String voucherCode, String voucherUsability, String voucherValidity, String voucherDetails, String voucherContentsLink) {
    this.voucherCode = voucherCode;
    this.voucherUsability = voucherUsability;
    this.voucherValidity = voucherValidity;
    this.voucherDetails = voucherDetails;
    this.voucherContentsLink = voucherContentsLink;
  }

  protected CheckVoucherResponse(Parcel in) {
    super(in);
    this.voucherCode = in.readString();
    this.voucherUsability = in.readString();
    this.voucherValidity = in.readString();
    this.voucherDetails = in.readString();
    this.voucherContentsLink = in.readString();
    // A null string here means the enum was null when written, so it is kept as null and not
    // passed to fromValue(). For example, a null voucherType is written as a null string in the
    // last slot, read back below as null, and restored as null.
    String tempVoucherAvailable = in.readString();
    this.voucherAvailable = tempVoucherAvailable != null ? VoucherAvailableTypeEnum.fromValue(tempVoucherAvailable) : null;
    String tempVoucherType = in.readString();
    this.voucherType = tempVoucherType != null ? VoucherTypeEnum.fromValue(tempVoucherType) : null;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.voucherCode);
    parcel.writeString(this.voucherUsability);
    parcel.writeString(this.voucherValidity);
    parcel.writeString(this.voucherDetails);
    parcel.writeString(this.voucherContentsLink);
    // An unset enum still writes one null string, so every field takes exactly one slot and the
    // later reads stay aligned.
    parcel.writeString(this.voucherAvailable != null ? this.voucherAvailable.value() : null);
    parcel.writeString(this.voucherType != null ? this.voucherType.value() : null);
  }

  public static final Parcelable.Creator<CheckVoucherResponse> CREATOR = new Parcelable.Creator<CheckVoucherResponse>() {

    @Override
    public CheckVoucherResponse createFromParcel(Parcel source) {
      return new CheckVoucherResponse(source);
    }

    @Override
    public CheckVoucherResponse[] newArray(int size) {
      return new CheckVoucherResponse[size];
    }
  };
}
