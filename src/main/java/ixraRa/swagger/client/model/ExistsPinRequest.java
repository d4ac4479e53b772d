/*
 * Gson body with the caller's authId and senderId, sent to ask whether a PIN exists; the answer
 * arrives in ExistsPinResponse.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ExistsPinRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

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
}
