/*
 * Gson body for a password change: authId and senderId name the caller, and oldPassword and
 * newPassword carry the change. Every field starts null, and under Gson's default settings a null
 * field is left out of the JSON.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    /**
     * A boxed Long, so an id that was never set stays null rather than 0.
     */
    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("oldPassword")
    private String oldPassword = null;

    @SerializedName("newPassword")
    private String newPassword = null;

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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
