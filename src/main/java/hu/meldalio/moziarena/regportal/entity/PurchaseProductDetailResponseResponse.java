/*
 * Response to the purchase request. The inherited ResponseType elements listed in the Order
 * annotation carry the result, while the nested data class carries the branch, transaction state,
 * response code and optional registration data. Both classes are filled by Simple from XML and can
 * be sent between components as Parcelables, each reading its fields in the order it writes them.
 * The outer parcel embeds the data object with writeParcelable, so a null data object round-trips
 * as null.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "PurchaseProductDetailResponseResponse", strict = false)
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "PurchaseProductDetailResponseResponseData"})
public class PurchaseProductDetailResponseResponse extends ResponseType {

    @Element(name = "PurchaseProductDetailResponseResponseData", required = false)
    public PurchaseProductDetailResponseResponseData purchaseProductDetailResponseResponseData;

    // Not annotated, so Simple neither reads nor writes it; it only travels in the parcel.
    public String postFix;

    public PurchaseProductDetailResponseResponse() {
        //  needed by simple
    }

    public PurchaseProductDetailResponseResponse(String senderId) {
        super(senderId);
    }

    protected PurchaseProductDetailResponseResponse(Parcel in) {
        super(in);
        // The data class's class loader lets Parcel find its CREATOR when rebuilding the nested
        // object.
        purchaseProductDetailResponseResponseData = in.readParcelable(PurchaseProductDetailResponseResponseData.class.getClassLoader());
        postFix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(purchaseProductDetailResponseResponseData, flags);
        dest.writeString(postFix);
    }

    public static final Parcelable.Creator<PurchaseProductDetailResponseResponse> CREATOR = new Parcelable.Creator<PurchaseProductDetailResponseResponse>() {
        @Override
        public PurchaseProductDetailResponseResponse createFromParcel(Parcel in) {
            return new PurchaseProductDetailResponseResponse(in);
        }

        @Override
        public PurchaseProductDetailResponseResponse[] newArray(int size) {
            return new PurchaseProductDetailResponseResponse[size];
        }
    };


    // Has no Root annotation; Simple handles it as the content of the
    // PurchaseProductDetailResponseResponseData element of the outer response.
    @Order(elements = {"BranchId", "TransactionState", "TransactionRespCode", "UPSData"})
    public static class PurchaseProductDetailResponseResponseData implements Parcelable {

        @Element(name = "BranchId", required = true)
        public Double branchId;

        @Element(name = "TransactionState", required = false)
        public String transactionState;

        @Element(name = "TransactionRespCode", required = false)
        public String transactionRespCode;

        @Element(name = "UPSData", required = false)
        public UPSCustomerRegistrationType upsData;

        public PurchaseProductDetailResponseResponseData() {
            // needed by simple
        }

        protected PurchaseProductDetailResponseResponseData(Parcel in) {
            // Double.MIN_VALUE marks a null branch id, which writeToParcel writes when unboxing a
            // null branchId throws.
            branchId = Double.valueOf(in.readDouble());
            if ( branchId == Double.MIN_VALUE )
                branchId = null;
            transactionState = in.readString();
            transactionRespCode = in.readString();
            // Read with the registration type's class loader so its CREATOR can be found;
            // writeParcelable on the writing side also carries null.
            upsData = in.readParcelable(UPSCustomerRegistrationType.class.getClassLoader());
        }

        // Sets only the branch id; the other fields stay null.
        public PurchaseProductDetailResponseResponseData(Double branchId) {
            super();
            this.branchId = branchId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null branchId throws NullPointerException on unboxing before any write. The
            // sentinel is written instead, which keeps the reader aligned.
            try {
                dest.writeDouble(branchId);
            } catch ( Exception e ) {
                dest.writeDouble(Double.MIN_VALUE);
            }
            dest.writeString(transactionState);
            dest.writeString(transactionRespCode);
            dest.writeParcelable(upsData, flags);
        }

        public static final Creator<PurchaseProductDetailResponseResponseData> CREATOR = new Creator<PurchaseProductDetailResponseResponseData>() {
            @Override
            public PurchaseProductDetailResponseResponseData createFromParcel(Parcel in) {
                return new PurchaseProductDetailResponseResponseData(in);
            }

            @Override
            public PurchaseProductDetailResponseResponseData[] newArray(int size) {
                return new PurchaseProductDetailResponseResponseData[size];
            }
        };
    }
}
