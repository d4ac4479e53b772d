/*
 * Gson body for changing the PIN when the old one is known. authId and senderId name the caller,
 * and oldPIN and newPIN carry the change. Their JSON keys end in uppercase PIN, unlike the other
 * keys here.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ChangePinWithOldPinRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("newPIN")
    private String newPIN = null;

    @SerializedName("oldPIN")
    private String oldPIN = null;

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

    public String getNewPIN() {
        return newPIN;
    }

    public void setNewPIN(String newPIN) {
        this.newPIN = newPIN;
    }

    public String getOldPIN() {
        return oldPIN;
    }

    public void setOldPIN(String oldPIN) {
        this.oldPIN = oldPIN;
    }
}
