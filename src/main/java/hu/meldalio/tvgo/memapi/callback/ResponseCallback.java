/*
 * Shared base for the memory API callbacks. It wraps retcodes into MemoryApiError and offers
 * errors of type TVGO_MEM_API_ERROR to tryHandleError first, falling through to the inherited
 * reporting otherwise.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.MemoryApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public abstract class ResponseCallback<T> extends ResultHandler<T, MemoryApiError> {

    protected MemoryApiError createError(Integer retcode, String moduleName) {
        return new MemoryApiError(retcode);
    }

    @Override
    public void reportError(ApiError error) {
        // A null error is dropped without reaching any handler.
        if (error != null) {
            switch (error.getType()) {
                case TVGO_MEM_API_ERROR:
                    if (tryHandleError(error)) {
                        return;
                    } // else NO break
                default:
                    super.reportError(error);
                    break;
            }
        }
    }
}
