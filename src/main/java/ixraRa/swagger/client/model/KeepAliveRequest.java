/*
 * Request body for a keep-alive call, holding a numeric authId and a senderId under those same
 * JSON keys, with equality, hashing and text form all based on both fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class KeepAliveRequest {
    @SerializedName("authId")
    private Long authId = null;
    @SerializedName("senderId")
    private String senderId = null;

    private static String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * Both fields must match by Objects.equals, where null equals null; a different runtime class
     * always gives false.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        KeepAliveRequest keepAliveRequest = (KeepAliveRequest) obj;
        if (!Objects.equals(this.authId, keepAliveRequest.authId) || !Objects.equals(this.senderId, keepAliveRequest.senderId)) {
            equal = false;
        }
        return equal;
    }

    public Long getAuthId() {
        return this.authId;
    }

    public String getSenderId() {
        return this.senderId;
    }

    /**
     * Built from the same two fields that equals compares, keeping equal requests at equal hashes.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.authId, this.senderId});
    }

    public void setAuthId(Long authId) {
        this.authId = authId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String toString() {
        return "class KeepAliveRequest {\n    authId: " + toIndentedString(this.authId) + "\n    senderId: " + toIndentedString(this.senderId) + "\n}";
    }
}
