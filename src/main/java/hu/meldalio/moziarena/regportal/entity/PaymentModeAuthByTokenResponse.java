/*
 * Holds the reply to token payment-mode authorization: result fields, an optional default contract
 * index and the contract list. Parcel has no nullable int, so the index travels as a plain int
 * with Integer.MIN_VALUE marking null. It is written before the typed contract list and read back
 * in that same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PaymentModeAuthByTokenResponse")
@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "DefaultContractIndex",
		"Contract" })
public class PaymentModeAuthByTokenResponse extends ResponseType {
	@Element(name = "DefaultContractIndex", required = false)
	public Integer defaultContractIndex;

	@ElementList(entry = "Contract", inline = true, required = false)
	public List<CRMContractType> contract;

	public PaymentModeAuthByTokenResponse() {
	}

	protected PaymentModeAuthByTokenResponse(Parcel in) {
		super(in);
		defaultContractIndex = in.readInt();
		// A null index written as MIN_VALUE reads back as null here. A real index of
		// Integer.MIN_VALUE would also come back null, so that value cannot be carried.
		if(defaultContractIndex == Integer.MIN_VALUE) {
			defaultContractIndex = null;
		}

		contract = in.createTypedArrayList(CRMContractType.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		try {
			// Unboxing a null Integer throws NullPointerException, and the catch turns it into the
			// MIN_VALUE marker; an index of 2 is written as 2.
			dest.writeInt(defaultContractIndex);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeTypedList(contract);
	}

	public static final Parcelable.Creator<PaymentModeAuthByTokenResponse> CREATOR = new Parcelable.Creator<PaymentModeAuthByTokenResponse>() {
		@Override
		public PaymentModeAuthByTokenResponse createFromParcel(Parcel in) {
			return new PaymentModeAuthByTokenResponse(in);
		}

		@Override
		public PaymentModeAuthByTokenResponse[] newArray(int size) {
			return new PaymentModeAuthByTokenResponse[size];
		}
	};

	public PaymentModeAuthByTokenResponse(String resultMessage, Integer defaultContractIndex, List<CRMContractType> contract) {
		super(resultMessage);
		this.defaultContractIndex = defaultContractIndex;
		this.contract = contract;
	}
}
