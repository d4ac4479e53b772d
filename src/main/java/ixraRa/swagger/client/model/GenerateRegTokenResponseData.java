/*
 * Gson model holding just regToken. Unlike the responses here it does not extend BaseResponse, so
 * it has no result code.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class GenerateRegTokenResponseData {

    @SerializedName("regToken")
    private String regToken = null;

    public String getRegToken() {
        return regToken;
    }

    public void setRegToken(String regToken) {
        this.regToken = regToken;
    }
}
