/*
 * Login request body with seven string fields that Gson sends under matching JSON keys. Values are
 * set either through plain setters or, for senderId, terminalId and terminalType, through fluent
 * methods that return the same object so calls can be chained, for example new
 * LoginRequest().senderId(s).terminalId(t). Equality, hashing and toString are all built from the
 * seven fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LoginRequest {
    @SerializedName("deviceInfoToStbSN")
    private String deviceInfoToStbSN = null;
    @SerializedName("deviceName")
    private String deviceName = null;
    @SerializedName("email")
    private String email = null;
    @SerializedName("password")
    private String password = null;
    @SerializedName("senderId")
    private String senderId = null;
    @SerializedName("terminalId")
    private String terminalId = null;
    @SerializedName("terminalType")
    private String terminalType = null;

    /**
     * Indents continuation lines by four spaces so multi-line values stay aligned in toString;
     * null turns into "null".
     */
    private static String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * All seven fields, password included, must match by Objects.equals; getClass is compared, so
     * subclass instances never match.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LoginRequest loginRequest = (LoginRequest) obj;
        if (!Objects.equals(this.deviceInfoToStbSN, loginRequest.deviceInfoToStbSN) || !Objects.equals(this.deviceName, loginRequest.deviceName) || !Objects.equals(this.email, loginRequest.email) || !Objects.equals(this.password, loginRequest.password) || !Objects.equals(this.senderId, loginRequest.senderId) || !Objects.equals(this.terminalId, loginRequest.terminalId) || !Objects.equals(this.terminalType, loginRequest.terminalType)) {
            equal = false;
        }
        return equal;
    }

    public String getDeviceInfoToStbSN() {
        return this.deviceInfoToStbSN;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public String getTerminalId() {
        return this.terminalId;
    }

    public String getTerminalType() {
        return this.terminalType;
    }

    /**
     * Uses the same seven fields, in the same order as equals, keeping equal requests at equal
     * hashes.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.deviceInfoToStbSN, this.deviceName, this.email, this.password, this.senderId, this.terminalId, this.terminalType});
    }

    /**
     * Sets the field and returns this same object rather than a copy, so every change made along a
     * chain lands on the one instance.
     */
    public LoginRequest senderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public void setDeviceInfoToStbSN(String deviceInfoToStbSN) {
        this.deviceInfoToStbSN = deviceInfoToStbSN;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Follows the same fluent pattern as senderId; a later call overwrites a value set by an
     * earlier one or by setTerminalId, since both write the same field.
     */
    public LoginRequest terminalId(String terminalId) {
        this.terminalId = terminalId;
        return this;
    }

    public LoginRequest terminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    /**
     * Lists every field on its own line, each shown as stored.
     */
    public String toString() {
        return "class LoginRequest {\n    deviceInfoToStbSN: " + toIndentedString(this.deviceInfoToStbSN) + "\n    deviceName: " + toIndentedString(this.deviceName) + "\n    email: " + toIndentedString(this.email) + "\n    password: " + toIndentedString(this.password) + "\n    senderId: " + toIndentedString(this.senderId) + "\n    terminalId: " + toIndentedString(this.terminalId) + "\n    terminalType: " + toIndentedString(this.terminalType) + "\n}";
    }
}
