/*
 * Server-reported API error with prefix "M" and type TVGO_API_ERROR; a null Integer code becomes
 * -1.
 */
package hu.meldalio.tvgo.resource;

public class ApiServerError extends ApiError {

    public ApiServerError(Integer code, String message) {
        this(code == null ? -1 : code, message);
    }

    public ApiServerError(int code, String message) {
        super(code, ErrorType.TVGO_API_ERROR, message, "M");
    }

}
