/*
 * Receives a service-list-by-token response and routes it: a result code of 0 hands the contract
 * list to the listener, and any other code becomes an error through the inherited reportError
 * path. The one listener is both the error handler the base class asks for and the target of
 * notifyErrorListener, so contracts and errors reach the same object.
 */
package hu.meldalio.tvgo.api.account;

import java.util.List;

import ixraRa.swagger.client.model.CRMContract;
import ixraRa.swagger.client.model.ServiceListByTokenResponse;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

public class ServiceListByTokenHandler extends BaseApiCallback<ServiceListByTokenResponse> {

    private final ServiceListByTokenListener listener;

    public ServiceListByTokenHandler(ServiceListByTokenListener listener){
        this.listener = listener;
    }

    @Override
    protected ResultHandler.ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ServiceListByTokenResponse response) {
        // The null check comes first, so a missing code counts as a failure instead of failing
        // while unboxing.
        if(response.getResultCode()!=null && response.getResultCode() == 0){
            listener.onContracts(response.getContract());
        }else{
            reportError(createError(response.getResultCode(),response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }

    /**
     * Errors go to the listener's onServiceListByTokenError. The inherited path is used only when no listener was
     * given.
     */
    @Override
    protected void notifyErrorListener(ApiError error) {
        if(listener!=null){
            listener.onServiceListByTokenError(error);
        }else{
            super.notifyErrorListener(error);
        }
    }

    public interface ServiceListByTokenListener extends ResultHandler.ErrorListener{
        void onServiceListByTokenError(ApiError error);
        void onContracts(List<CRMContract> contracts);
    }
}
