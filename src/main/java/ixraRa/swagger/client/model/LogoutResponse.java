/*
 * Represents a logout reply that adds no fields of its own. Gson fills the result code and message
 * inherited from BaseResponse, and equals, hashCode and toString are built from those two values
 * alone.
 */
package ixraRa.swagger.client.model;

import java.util.Objects;

public class LogoutResponse extends BaseResponse {

    /**
     * Reads the inherited field directly; it is null when the reply had no resultCode key.
     */
    @Override
    public Integer getResultCode() {
        return resultCode;
    }
    @Override
    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String getResultMessage() {
        return resultMessage;
    }
    @Override
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so a LoginResponse with the same code and message is never equal to a
        // LogoutResponse.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LogoutResponse logoutResponse = (LogoutResponse) o;
        return Objects.equals(this.resultCode, logoutResponse.resultCode) &&
                Objects.equals(this.resultMessage, logoutResponse.resultMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resultCode, resultMessage);
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class LogoutResponse {\n");

        sb.append("    resultCode: ").append(toIndentedString(resultCode)).append("\n");
        sb.append("    resultMessage: ").append(toIndentedString(resultMessage)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null as "null" and indents any line after the first by four spaces.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
