/*
 * Checks a set-mode response and calls the listener's no-argument onSuccess only when the result
 * code is 0; a null or any other code becomes an error, with the response message, reported
 * through the base class.
 */
package hu.meldalio.tvgo.api.account;

import ixraRa.swagger.client.model.SetModeOttResponse;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class SetModeOttHandler extends BaseApiCallback<SetModeOttResponse> {

    private final SetModeOttListener listener;

    public SetModeOttHandler(SetModeOttListener listener){
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(SetModeOttResponse response) {
        if(response.getResultCode() != null && response.getResultCode() == 0){
            listener.onSuccess();
        }else{
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    /**
     * One object receives the success call and, as an ErrorListener, the errors.
     */
    public interface SetModeOttListener extends ResultHandler.ErrorListener{
        void onSuccess();
    }
}
