/*
 * Gson body that sends a PIN for the caller named by authId and senderId. The PIN is held as a
 * String, so leading zeros, as in 0042, survive.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class CheckPinRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("pin")
    private String pin = null;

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

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
