/*
 * Immutable outcome of an API call: a status with either data or an error, plus the HTTP code when
 * one is known.
 */
package hu.meldalio.tvgo.resource;

public class ApiResult<T> {

    public enum ResultStatus {
        SUCCESS, ERROR, LOADING
    }

    public final ResultStatus status;
    public final ApiError error;
    public final T data;
    /**
     * Boxed so it can be null when no HTTP code applies.
     */
    public final Integer code;

    private ApiResult(Integer code, ResultStatus status, T data) {
        this(code, status, data, null);
    }

    private ApiResult(Integer code, ResultStatus status, T data, ApiError error) {
        this.code = code;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * Only this factory records a code; success leaves it null, and failure leaves both code and
     * data null.
     */
    public static <T> ApiResult<T> successWithCode(int code, T data) {
        return new ApiResult<>(code, ResultStatus.SUCCESS, data);
    }

    public static <T> ApiResult<T> failure(ApiError err) {
        return new ApiResult<>(null, ResultStatus.ERROR, null, err);
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(null, ResultStatus.SUCCESS, data);
    }

    public boolean isSuccess() {
        return status == ResultStatus.SUCCESS;
    }

    public boolean isError() {
        return status == ResultStatus.ERROR;
    }

}
