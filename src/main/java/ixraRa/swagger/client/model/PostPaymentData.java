/*
 * Data object with five strings and a service type enum, each mapped to its JSON key by Gson;
 * mtid, netServNr, serviceID and serviceType also have a fluent setter that stores the value and
 * returns this so that calls can be chained, while address and fullName have only plain setters.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class PostPaymentData {

    /**
     * Gson reads and writes these constants by name, so the JSON must match the spelling exactly;
     * a value not in this list becomes null.
     */
    public enum ServiceTypeEnum {
        UNKNOWN, NIPTV, IPTV, ANALOG, DVBC_DIGITAL, DVBS_DIGITAL, DVBC_HDTV, DVBS_HDTV, ITV, PREPAID, HYBRID
    }

    @SerializedName("address")
    private String address = null;

    @SerializedName("fullName")
    private String fullName = null;

    @SerializedName("mtid")
    private String mtid = null;

    @SerializedName("netServNr")
    private String netServNr = null;

    @SerializedName("serviceID")
    private String serviceID = null;

    @SerializedName("serviceType")
    private ServiceTypeEnum serviceType = null;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMtid() {
        return mtid;
    }

    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    /**
     * Has the same effect as setMtid but returns this, so for example new
     * PostPaymentData().mtid(a).serviceID(b) sets both fields on one object.
     */
    public PostPaymentData mtid(String mtid) {
        this.mtid = mtid;
        return this;
    }

    public String getNetServNr() {
        return netServNr;
    }

    public void setNetServNr(String netServNr) {
        this.netServNr = netServNr;
    }

    public PostPaymentData netServNr(String netServNr) {
        this.netServNr = netServNr;
        return this;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public PostPaymentData serviceID(String serviceID) {
        this.serviceID = serviceID;
        return this;
    }

    public ServiceTypeEnum getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceTypeEnum serviceType) {
        this.serviceType = serviceType;
    }

    public PostPaymentData serviceType(ServiceTypeEnum serviceType) {
        this.serviceType = serviceType;
        return this;
    }
}
