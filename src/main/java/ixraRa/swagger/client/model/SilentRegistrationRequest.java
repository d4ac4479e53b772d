/*
 * Request with a sender id, a nested UserInfo, city, country and two terminal strings, each mapped
 * by Gson to its JSON key; senderId, terminalId and terminalType also have fluent setters that
 * return this, so a request can be built in one chained expression.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class SilentRegistrationRequest {

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("userInfo")
    private UserInfo userInfo = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("country")
    private String country = null;

    /**
     * terminalId and terminalType are free strings, with no value list or format enforced here.
     */
    @SerializedName("terminalId")
    private String terminalId = null;

    @SerializedName("terminalType")
    private String terminalType = null;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public SilentRegistrationRequest senderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public SilentRegistrationRequest terminalId(String terminalId) {
        this.terminalId = terminalId;
        return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Writes the same field as setTerminalType and returns this, so new
     * SilentRegistrationRequest().senderId(s).terminalId(t).terminalType(k) fills all three at
     * once.
     */
    public SilentRegistrationRequest terminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }
}
