/*
 * Describes a failed API call as a type, a prefix and a numeric code, with an optional server
 * message, and turns it into a user-facing text. Network failures map the exception class to a
 * fixed code, HTTP failures keep the status code, and subclasses pass their own type, message and
 * prefix through the four-argument constructor.
 */
package hu.meldalio.tvgo.resource;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class ApiError {

    public enum ErrorType {
        TVGO_CMS_ERROR,
        TVGO_COMMUNICATION_ERROR,
        TVGO_CLIENT_ERROR, TVGO_API_ERROR, TVGO_MEM_API_ERROR
    }

    /**
     * The Throwable and int constructors keep this "CE" prefix; the four-argument constructor
     * replaces it.
     */
    private String prefix = "CE";
    private final ErrorType type;
    private String code;
    private String message;

    /**
     * When set, buildMessage reads the string from this context instead of the application
     * instance.
     */
    public static Context appContext;

    public ApiError(int code, ErrorType type, String message, String prefix) {
        this.code = String.valueOf(code);
        this.type = type;
        this.message = message;
        this.prefix = prefix;
    }

    /**
     * A SocketTimeoutException, for example, gives code "100001", and an exception of any unlisted
     * class gives "111111"; the message stays null.
     */
    public ApiError(Throwable th) {
        this.type = ErrorType.TVGO_COMMUNICATION_ERROR;
        // map the failure cause to a client-side error code
        int code = 111111;
        if (th instanceof JsonParseException || th instanceof MalformedJsonException) {
            code = 200001;
        } else if (th instanceof SocketTimeoutException) {
            code = 100001;
        } else if (th instanceof UnknownHostException) {
            code = 100003;
        } else if (th instanceof SSLHandshakeException) {
            code = 100004;
        }
        this.code = String.valueOf(code);
    }

    private String buildMessage() {
        if (appContext != null) {
            return appContext.getString(R.string.service_not_available, getPrefix(), getCode());
        } else {
            return OTTClientApplication.getInstance().getString(R.string.service_not_available, getPrefix(), getCode());
        }
    }

    public ApiError(int errorCode) {
        this.type = ErrorType.TVGO_CLIENT_ERROR;
        this.code = String.valueOf(errorCode);
    }

    public boolean isApiError() {
        return type == ErrorType.TVGO_API_ERROR;
    }

    public String getPrefix() {
        return prefix;
    }

    public ErrorType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public Integer getIntCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Example: ApiServerError(404, "Not found") yields "Not found (M404)"; any other error, or one
     * without a message, gets the service_not_available text with prefix and code.
     */
    public String getUserMessage() {
        if (message != null && isApiError()) {
            return message + " (" + prefix + code + ")";
        } else {
            return buildMessage();
        }
    }

    /**
     * Example: new ApiError(500).toString() is "TVGO_CLIENT_ERROR: CE500, null".
     */
    @Override
    public String toString() {
        return type.name() + ": " + (prefix + code) + ", " + message;
    }

}
