/*
 * Routes an ApiResult either to the subclass's onSuccess or to the ErrorListener from
 * getErrorHandler; when that listener is null, nothing is delivered at all.
 */
package hu.meldalio.tvgo.resource;

public abstract class ResultHandler<T, E> {

    protected abstract boolean handleSpecificError(ApiError err);

    protected abstract void onSuccess(T data);

    protected abstract ErrorListener getErrorHandler();

    /**
     * A success with null data is passed to reportError with result.error, which success results
     * leave null, so it is dropped without notice.
     */
    public void handleResult(ApiResult<T> result) {
        if (getErrorHandler() != null && result != null) {
            if (!result.isSuccess() || result.data == null) {
                reportError(result.error);
            } else {
                onSuccess(result.data);
            }
        }
    }

    protected void notifyErrorListener(ApiError err) {
        ErrorListener errorListener = getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(err);
        }
    }

    public void reportError(ApiError err) {
        if (err != null) {
            if (getErrorHandler() != null) {
                // no error type gets special handling before the listener is notified
                switch (err.getType()) {
                    default:
                        break;
                }
                notifyErrorListener(err);
            }
        }
    }

    /**
     * handleSpecificError is tried only when the code parses as an integer; otherwise the result
     * is false.
     */
    protected boolean tryHandleError(ApiError err) {
        Integer code = err.getIntCode();
        if (code != null) {
            return handleSpecificError(err);
        }
        return false;
    }

    public interface ErrorListener {

        void onError(ApiError err);

    }

}
