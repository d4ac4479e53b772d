/*
 * Request with three strings (sender id, token and new password), each mapped by Gson to the JSON
 * key of the same name; the setters store values as given, with no length or format check here.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class PasswordResetByTokenRequest {

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("token")
    private String token = null;

    @SerializedName("newPassword")
    private String newPassword = null;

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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
