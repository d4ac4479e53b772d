/*
 * Request with an auth id, a sender id, an mtid and an mtidpin, each sent under the JSON key of
 * the same spelling; the accessors store and return the values without checks.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ServiceListByMtidRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("mtid")
    private String mtid = null;

    /**
     * The key is the lower-case mtidpin, matching the field; changing the annotation string
     * changes what the server receives.
     */
    @SerializedName("mtidpin")
    private String mtidpin = null;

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

    public String getMtid() {
        return mtid;
    }

    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    public String getMtidpin() {
        return mtidpin;
    }

    public void setMtidpin(String mtidpin) {
        this.mtidpin = mtidpin;
    }
}
