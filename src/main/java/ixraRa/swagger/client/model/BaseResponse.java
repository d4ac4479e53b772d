/*
 * Base of the account API's response types. Gson fills both fields from the JSON keys named in the
 * annotations, and each subclass adds its own payload fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result code (0 means success) and message that every account API response carries.
 */
public class BaseResponse {

    /**
     * A boxed Integer, so it stays null when the key is absent; compare it with equals, or unbox
     * it only after a null check.
     */
    @SerializedName("resultCode")
    protected Integer resultCode = null;

    @SerializedName("resultMessage")
    protected String resultMessage = null;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
