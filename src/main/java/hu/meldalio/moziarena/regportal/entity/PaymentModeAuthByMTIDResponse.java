/*
 * Holds the reply to MTID payment-mode authorization: the inherited result fields plus zero or
 * more contracts. Contracts appear in the XML as repeated inline Contract elements with no
 * wrapper. In the parcel they follow the superclass fields as a typed list, read back through
 * CRMContractType's CREATOR.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PaymentModeAuthByMTIDResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Contract" })
public class PaymentModeAuthByMTIDResponse extends ResponseType {
    // Optional, so a reply without Contract elements leaves the list null. writeTypedList then
    // writes a -1 count, and createTypedArrayList restores null rather than an empty list.
    @ElementList(entry = "Contract", inline = true, required = false)
    public List<CRMContractType> contract;

    public PaymentModeAuthByMTIDResponse() {
    }

    protected PaymentModeAuthByMTIDResponse(Parcel in) {
        super(in);
        contract = in.createTypedArrayList(CRMContractType.CREATOR);
    }

    // Sets only the contract list; the result fields are left as the superclass's no-argument
    // constructor sets them.
    public PaymentModeAuthByMTIDResponse(List<CRMContractType> contract) {
        this.contract = contract;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(contract);
    }

    public static final Parcelable.Creator<PaymentModeAuthByMTIDResponse> CREATOR = new Parcelable.Creator<PaymentModeAuthByMTIDResponse>() {
        @Override
        public PaymentModeAuthByMTIDResponse createFromParcel(Parcel in) {
            return new PaymentModeAuthByMTIDResponse(in);
        }

        @Override
        public PaymentModeAuthByMTIDResponse[] newArray(int size) {
            return new PaymentModeAuthByMTIDResponse[size];
        }
    };
}
