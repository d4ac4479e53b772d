/*
 * Shared base for the account API callbacks. createError wraps a result code and a message as an
 * ApiServerError. reportError screens each error before ResultHandler's own reportError sees it.
 * An API error that tryHandleError accepts stops here, and so does client error 400001 when a
 * client-error listener exists. Every other non-null error goes on to the superclass.
 */
package hu.meldalio.tvgo.api.account;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiServerError;
import hu.meldalio.tvgo.resource.ResultHandler;

public abstract class BaseApiCallback<T> extends ResultHandler<T, ApiServerError> {

    protected ApiServerError createError(Integer code, String message) {
        return new ApiServerError(code, message);
    }

    /**
     * Returns null by default, so error 400001 reaches ResultHandler unless a subclass supplies a
     * listener.
     */
    protected ClientErrorListener getClientErrorListener() {
        return null;
    }

    @Override
    public void reportError(ApiError error) {
        if (error == null) {
            return;
        }

        switch (error.getType()) {
            case TVGO_API_ERROR:
                if (tryHandleError(error)) {
                    return;
                }
                break;

            case TVGO_CLIENT_ERROR:
                // Client error 400001 goes to the client error listener when one is set
                if (error.getIntCode() == 400001) {
                    ClientErrorListener clientErrorListener = getClientErrorListener();
                    if (clientErrorListener != null) {
                        clientErrorListener.onClientError();
                        return;
                    }
                }
                break;

            default:
                break;
        }

        super.reportError(error);
    }

    public interface ClientErrorListener extends ErrorListener {
        void onClientError();
    }
}
