/*
 * Request built from a sender id, a nested UserInfo object and city and country strings, each
 * mapped by Gson to its JSON key, with userInfo sent as a nested JSON object.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("userInfo")
    private UserInfo userInfo = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("country")
    private String country = null;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * Fluent form of setSenderId: it stores the same field and returns this, so a request can
     * begin as new RegistrationRequest().senderId(id).
     */
    public RegistrationRequest senderId(String senderId) {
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
}
