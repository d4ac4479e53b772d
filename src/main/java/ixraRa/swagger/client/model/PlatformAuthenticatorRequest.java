/*
 * Request with a single sender id, sent under the JSON key senderId and null until the setter is
 * called.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class PlatformAuthenticatorRequest {

    @SerializedName("senderId")
    private String senderId = null;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
