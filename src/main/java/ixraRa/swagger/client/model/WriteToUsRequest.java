/*
 * Form-style request of eleven strings, among them name, email address, client id, user agent,
 * topic, phone, note and status, each sent by Gson under the JSON key of the same name; the
 * accessors only store and return values, so no field is required or validated here.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class WriteToUsRequest {

    @SerializedName("senderId")
    private String senderId = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Two email fields exist, emailAddress and userEmail, under separate JSON keys; setting one
     * does not fill the other.
     */
    @SerializedName("emailAddress")
    private String emailAddress = null;

    @SerializedName("clientId")
    private String clientId = null;

    @SerializedName("userAgent")
    private String userAgent = null;

    @SerializedName("selectedTopic")
    private String selectedTopic = null;

    @SerializedName("mtid")
    private String mtid = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * Free text passed through unchanged; nothing here limits its length, and the only escaping is
     * the JSON string escaping Gson applies.
     */
    @SerializedName("userNote")
    private String userNote = null;

    @SerializedName("userEmail")
    private String userEmail = null;

    /**
     * Status is a plain string rather than an enum, so any value is accepted and sent as given.
     */
    @SerializedName("status")
    private String status = null;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getSelectedTopic() {
        return selectedTopic;
    }

    public void setSelectedTopic(String selectedTopic) {
        this.selectedTopic = selectedTopic;
    }

    public String getMtid() {
        return mtid;
    }

    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserNote() {
        return userNote;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
