/*
 * Carries the answer to a registration-token request: a nested data object under the JSON key
 * GenerateRegTokenResponseData, plus resultCode and resultMessage, which are not declared here and
 * so come from BaseResponse. Equality, hashing and toString all cover these three values, so they
 * stay consistent with one another.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GenerateRegTokenResponse extends BaseResponse {
    @SerializedName("GenerateRegTokenResponseData")
    private GenerateRegTokenResponseData generateRegTokenResponseData = null;

    /**
     * Indents the continuation lines of a value's text by four spaces, so the data object's own
     * multi-line toString lines up under its field name.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * The inherited resultCode and resultMessage take part in the comparison alongside the data
     * object, and comparing getClass keeps subclass instances from ever matching.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GenerateRegTokenResponse generateRegTokenResponse = (GenerateRegTokenResponse) o;
        if (!Objects.equals(this.generateRegTokenResponseData, generateRegTokenResponse.generateRegTokenResponseData) || !Objects.equals(this.resultCode, generateRegTokenResponse.resultCode) || !Objects.equals(this.resultMessage, generateRegTokenResponse.resultMessage)) {
            equal = false;
        }
        return equal;
    }

    public GenerateRegTokenResponseData getGenerateRegTokenResponseData() {
        return this.generateRegTokenResponseData;
    }

    public Integer getResultCode() {
        return this.resultCode;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public int hashCode() {
        // Uses the same three values as equals, so equal responses share a hash.
        return Objects.hash(new Object[]{this.generateRegTokenResponseData, this.resultCode, this.resultMessage});
    }

    public void setGenerateRegTokenResponseData(GenerateRegTokenResponseData generateRegTokenResponseData) {
        this.generateRegTokenResponseData = generateRegTokenResponseData;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String toString() {
        return "class GenerateRegTokenResponse {\n    generateRegTokenResponseData: " + toIndentedString(this.generateRegTokenResponseData) + "\n    resultCode: " + toIndentedString(this.resultCode) + "\n    resultMessage: " + toIndentedString(this.resultMessage) + "\n}";
    }
}
