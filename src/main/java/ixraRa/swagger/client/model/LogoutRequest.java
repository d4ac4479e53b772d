/*
 * Carries the fields of a logout call for Gson to write as JSON, each under its @SerializedName
 * key. Every field starts as null and is set through a plain setter, and equals, hashCode and
 * toString all cover the same five fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LogoutRequest {

    /**
     * The key is spelt "authId" here but "authID" in LoginResponse. Gson matches keys exactly, so
     * each class must keep its own spelling.
     */
    @SerializedName("authId")
    private Long authId = null;

    @SerializedName("epgUrl")
    private String epgUrl = null;

    @SerializedName("huaweiCSessionID")
    private String huaweiCSessionID = null;

    /**
     * This session key ends in upper-case "ID", while the corresponding key in LoginResponse ends
     * in "Id"; copying the value across works, but the keys are not interchangeable.
     */
    @SerializedName("huaweiSessionID")
    private String huaweiSessionID = null;

    @SerializedName("senderId")
    private String senderId = null;

    public Long getAuthId() {
        return authId;
    }
    public void setAuthId(Long authId) {
        this.authId = authId;
    }

    public String getEpgUrl() {
        return epgUrl;
    }
    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public String getHuaweiCSessionID() {
        return huaweiCSessionID;
    }
    public void setHuaweiCSessionID(String huaweiCSessionID) {
        this.huaweiCSessionID = huaweiCSessionID;
    }

    public String getHuaweiSessionID() {
        return huaweiSessionID;
    }
    public void setHuaweiSessionID(String huaweiSessionID) {
        this.huaweiSessionID = huaweiSessionID;
    }

    public String getSenderId() {
        return senderId;
    }
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so only another LogoutRequest can be equal. Fields are compared with
        // Objects.equals, so two nulls count as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LogoutRequest logoutRequest = (LogoutRequest) o;
        return Objects.equals(this.authId, logoutRequest.authId) &&
                Objects.equals(this.epgUrl, logoutRequest.epgUrl) &&
                Objects.equals(this.huaweiCSessionID, logoutRequest.huaweiCSessionID) &&
                Objects.equals(this.huaweiSessionID, logoutRequest.huaweiSessionID) &&
                Objects.equals(this.senderId, logoutRequest.senderId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal requests always hash alike.
        return Objects.hash(authId, epgUrl, huaweiCSessionID, huaweiSessionID, senderId);
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class LogoutRequest {\n");

        sb.append("    authId: ").append(toIndentedString(authId)).append("\n");
        sb.append("    epgUrl: ").append(toIndentedString(epgUrl)).append("\n");
        sb.append("    huaweiCSessionID: ").append(toIndentedString(huaweiCSessionID)).append("\n");
        sb.append("    huaweiSessionID: ").append(toIndentedString(huaweiSessionID)).append("\n");
        sb.append("    senderId: ").append(toIndentedString(senderId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null as "null" and indents each continuation line by four spaces, matching the other
     * model classes.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
