/*
 * Request that submits a voucher code for checking, alongside the sender and auth IDs inherited
 * from the secure base request. Simple XML writes VoucherCode last, and the Parcelable form
 * appends the code string after the superclass fields.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "CheckVoucherRequest")
@Order(elements = { "SenderID", "AuthID", "DebugProps", "VoucherCode" })
public class CheckVoucherRequest extends SecureRequestType {
  // Required, so reading XML that has no VoucherCode element fails.
  @Element(name = "VoucherCode", required = true)
  public String voucherCode;

  public CheckVoucherRequest() {
  }

  // The argument order is senderID, voucherCode, authID. Both of the first two are Strings, so
  // swapping them still compiles.
  public CheckVoucherRequest(String senderID, String voucherCode, Long authID) {
    super(senderID, authID);
    this.voucherCode = voucherCode;
  }

  protected CheckVoucherRequest(Parcel in) {
    super(in);
    this.voucherCode = in.readString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.voucherCode);
  }

  public static final Parcelable.Creator<CheckVoucherRequest> CREATOR = new Parcelable.Creator<CheckVoucherRequest>() {

    @Override
    public CheckVoucherRequest createFromParcel(Parcel source) {
      return new CheckVoucherRequest(source);
    }

    @Override
    public CheckVoucherRequest[] newArray(int size) {
      return new CheckVoucherRequest[size];
    }
  };
}
