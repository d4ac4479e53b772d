/*
 * Lets a CRM contract travel through an Android Parcel. writeToParcel writes six strings and then
 * two enums. CREATOR calls the Parcel constructor, which reads the same values back in the same
 * order into a new CRMContract. Only these eight values are written, so the rebuilt contract
 * carries nothing else.
 */
package hu.meldalio.tvgo.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import ixraRa.swagger.client.model.CRMContract;

/**
 *  Simple CRM Contract class, that contains all parcelable implementations
 */
public class ParcelableCrmContractWrapper implements Parcelable {

    private final CRMContract sourceContract;

    public static final Creator<ParcelableCrmContractWrapper> CREATOR = new Creator<ParcelableCrmContractWrapper>() {
        @Override
        public ParcelableCrmContractWrapper createFromParcel(Parcel in) {
            return new ParcelableCrmContractWrapper(in);
        }

        @Override
        public ParcelableCrmContractWrapper[] newArray(int size) {
            return new ParcelableCrmContractWrapper[size];
        }
    };

    /**
     * Parcel reads by position, so this order must match writeToParcel exactly; swapping two
     * readString calls would quietly put values into the wrong fields.
     */
    protected ParcelableCrmContractWrapper(Parcel in) {
        sourceContract = new CRMContract();

        sourceContract.setFullName(in.readString());
        sourceContract.setInstallationAddress(in.readString());
        sourceContract.setMtid(in.readString());
        sourceContract.setNetServNr(in.readString());
        sourceContract.setServiceID(in.readString());
        sourceContract.setServiceName(in.readString());

        // The enums use the Utils helpers, which pair with the writeEnumToParcel calls below; the
        // two sides must use the same encoding.
        sourceContract.setServiceStatus(Utils.readEnumFromParcel(in, CRMContract.ServiceStatusEnum.class));
        sourceContract.setServiceType(Utils.readEnumFromParcel(in, CRMContract.ServiceTypeEnum.class));
    }

    /**
     * Stores the given contract itself, not a copy, so later changes to it show through
     * getSourceContract.
     */
    public ParcelableCrmContractWrapper(CRMContract source) {
        sourceContract = source;
    }

    public CRMContract getSourceContract() {
        return sourceContract;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceContract.getFullName());
        dest.writeString(sourceContract.getInstallationAddress());
        dest.writeString(sourceContract.getMtid());
        dest.writeString(sourceContract.getNetServNr());
        dest.writeString(sourceContract.getServiceID());
        dest.writeString(sourceContract.getServiceName());

        Utils.writeEnumToParcel(dest, sourceContract.getServiceStatus());
        Utils.writeEnumToParcel(dest, sourceContract.getServiceType());
    }
}
