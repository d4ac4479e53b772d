/*
 * Request carrying an auth id, a sender id and a token string, each mapped by Gson to the JSON key
 * of the same name and null until set; the boxed Long keeps a missing id as null instead of 0.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ServiceListByTokenRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("token")
    private String token = null;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
