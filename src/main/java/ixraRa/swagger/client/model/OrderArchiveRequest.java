/*
 * Gson body for ordering an archive playback. It carries the caller's ids, a city and a country,
 * the content, media and product ids, a platform URL and two session ids. Every field is a String
 * except the Long authId, and each starts null until set.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class OrderArchiveRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("contentID")
    private String contentID = null;

    @SerializedName("country")
    private String country = null;

    @SerializedName("mediaID")
    private String mediaID = null;

    /**
     * A plain String; nothing here checks its form.
     */
    @SerializedName("platformUrl")
    private String platformUrl = null;

    @SerializedName("productID")
    private String productID = null;

    /**
     * The two session id fields are separate JSON keys; each must be set on its own, and one left
     * unset stays null.
     */
    @SerializedName("huaweiCSessionID")
    private String huaweiCSessionID = null;

    @SerializedName("huaweiSessionID")
    private String huaweiSessionID = null;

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

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getHuaweiCSessionID() {
        return huaweiCSessionID;
    }

    public void setHuaweiCSessionID(String huaweiCSessionID) {
        this.huaweiCSessionID = huaweiCSessionID;
    }

    public String getHuaweiSessionID() {
        return huaweiSessionID;
    }

    public void setHuaweiSessionID(String huaweiSessionID) {
        this.huaweiSessionID = huaweiSessionID;
    }
}
