/*
 * Gson body asking whether the caller may play LIVE or VOD content from the given city and
 * country. Besides the plain setters it has a fluent playType method that returns this, so the
 * object can be built in a chain.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class CheckAuthToPlayRequest {

    /**
     * Gson writes the constant's name, LIVE or VOD, unless it is told otherwise.
     */
    public enum PlayTypeEnum {
        LIVE, VOD
    }

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("country")
    private String country = null;

    @SerializedName("playType")
    private PlayTypeEnum playType = null;

    public Long getAuthId() {
        return authId;
    }

    public void setAuthId(Long authId) {
        this.authId = authId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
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

    public PlayTypeEnum getPlayType() {
        return playType;
    }

    public void setPlayType(PlayTypeEnum playType) {
        this.playType = playType;
    }

    /**
     * Has the same effect as setPlayType but returns this, so new
     * CheckAuthToPlayRequest().playType(PlayTypeEnum.LIVE) can be passed on directly.
     */
    public CheckAuthToPlayRequest playType(PlayTypeEnum playType) {
        this.playType = playType;
        return this;
    }
}
