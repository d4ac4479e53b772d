/*
 * XML-mapped record of one contract entry: Simple XML reads and writes it by element name in the
 * fixed order declared below, and as a Parcelable it can be handed between Android components. The
 * two enum fields cross the parcel as their string values and are rebuilt with fromValue, and a
 * value that fails to rebuild becomes null. writeToParcel and the Parcel constructor must list the
 * fields in the same order, because a parcel carries no field names.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = { "MTID", "ServiceType", "ServiceID", "InstallationAddress", "ServiceStatus", "NETServNr", "FullName", "ServiceName" })
public class CRMContractType implements Parcelable {

    // The first five elements are required, so a document missing any of them fails to
    // deserialize. The last three may be absent and then stay null.
    @Element(name = "MTID", required = true)
    public String mtid;
    @Element(name = "ServiceType", required = true)
    public ServiceTypeType serviceType;
    @Element(name = "ServiceID", required = true)
    public String serviceID;
    @Element(name = "InstallationAddress", required = true)
    public String installationAddress;
    @Element(name = "ServiceStatus", required = true)
    public ServiceStatusType serviceStatus;
    @Element(name = "NETServNr", required = false)
    public String netServNr;
    @Element(name = "FullName", required = false)
    public String fullName;
    @Element(name = "ServiceName", required = false)
    public String serviceName;

    public CRMContractType() {

    }

    // Reads the fields in exactly the order writeToParcel wrote them. If fromValue throws on the
    // string it reads, that enum is set to null and the rest of the unparcel goes on.
    protected CRMContractType(Parcel in) {
        mtid = in.readString();
        try {
            serviceType = ServiceTypeType.fromValue(in.readString());
        } catch (Exception ex) {
            serviceType = null;
        }
        serviceID = in.readString();
        installationAddress = in.readString();
        try {
            serviceStatus = ServiceStatusType.fromValue(in.readString());
        } catch (Exception ex) {
            serviceStatus = null;
        }
        netServNr = in.readString();
        fullName = in.readString();
        serviceName = in.readString();
    }

    // Sets six fields and leaves fullName and serviceName null.
    public CRMContractType(String mtid, ServiceTypeType serviceType, String serviceID, String installationAddress, ServiceStatusType serviceStatus, String netServNr) {

        this.mtid = mtid;
        this.serviceType = serviceType;
        this.serviceID = serviceID;
        this.installationAddress = installationAddress;
        this.serviceStatus = serviceStatus;
        this.netServNr = netServNr;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mtid);
        // A null enum is still written as a (null) string, so the slot stays occupied and the
        // fields after it stay aligned with the reads.
        dest.writeString(serviceType != null ? serviceType.value() : null);
        dest.writeString(serviceID);
        dest.writeString(installationAddress);
        dest.writeString(serviceStatus != null ? serviceStatus.value() : null);
        dest.writeString(netServNr);
        dest.writeString(fullName);
        dest.writeString(serviceName);
    }

    public static final Creator<CRMContractType> CREATOR = new Creator<CRMContractType>() {
        @Override
        public CRMContractType createFromParcel(Parcel in) {
            return new CRMContractType(in);
        }

        @Override
        public CRMContractType[] newArray(int size) {
            return new CRMContractType[size];
        }
    };
}
