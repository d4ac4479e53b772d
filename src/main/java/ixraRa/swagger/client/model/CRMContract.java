/*
 * Gson model of one contract record: the holder's name, the installation address, several
 * identifiers, the service name, and a status and a type held as enums. It has plain getters and
 * setters only, and every field starts null and stays null when its key is missing from the JSON.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class CRMContract {

    /**
     * Gson maps the JSON string onto the constant with the same name; a value not listed here
     * becomes null, not an error.
     */
    public enum ServiceStatusEnum {
        ACTIVE, INACTIVE
    }

    /**
     * UNKNOWN is an ordinary constant that must arrive by name. An unlisted type string still
     * becomes null, so callers meet both cases.
     */
    public enum ServiceTypeEnum {
        UNKNOWN, NIPTV, IPTV, ANALOG, DVBC_DIGITAL, DVBS_DIGITAL, DVBC_HDTV, DVBS_HDTV, ITV, PREPAID, HYBRID
    }

    @SerializedName("fullName")
    private String fullName = null;

    @SerializedName("installationAddress")
    private String installationAddress = null;

    /**
     * mtid and netServNr are kept as strings exactly as received; nothing here parses them.
     */
    @SerializedName("mtid")
    private String mtid = null;

    @SerializedName("netServNr")
    private String netServNr = null;

    @SerializedName("serviceID")
    private String serviceID = null;

    @SerializedName("serviceName")
    private String serviceName = null;

    @SerializedName("serviceStatus")
    private ServiceStatusEnum serviceStatus = null;

    @SerializedName("serviceType")
    private ServiceTypeEnum serviceType = null;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getInstallationAddress() {
        return installationAddress;
    }

    public void setInstallationAddress(String installationAddress) {
        this.installationAddress = installationAddress;
    }

    public String getMtid() {
        return mtid;
    }

    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    public String getNetServNr() {
        return netServNr;
    }

    public void setNetServNr(String netServNr) {
        this.netServNr = netServNr;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public ServiceStatusEnum getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(ServiceStatusEnum serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public ServiceTypeEnum getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceTypeEnum serviceType) {
        this.serviceType = serviceType;
    }
}
