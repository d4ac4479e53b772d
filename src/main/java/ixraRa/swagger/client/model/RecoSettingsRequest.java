/*
 * Request carrying an auth id, a sender id and a Boolean recommendation flag, each mapped by Gson
 * to the JSON key of the same name.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class RecoSettingsRequest {

    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("hasRecommendation")
    private Boolean hasRecommendation = null;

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

    /**
     * Returns the boxed Boolean, which is null until set, so unboxing it into a boolean without a
     * check throws NullPointerException.
     */
    public Boolean isHasRecommendation() {
        return hasRecommendation;
    }

    public void setHasRecommendation(Boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }
}
