/*
 * Delivers the CRM contracts of a service list lookup to the ServiceListListener when the result
 * code is 0; any other code, or a missing one, becomes an error built from the code and message,
 * passed to reportError and delivered to onServiceListError when a listener exists.
 */
package hu.meldalio.tvgo.api.account;

import java.util.List;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.CRMContract;
import ixraRa.swagger.client.model.ServiceListByMtidResponse;

public class ServiceListByMtidHandler extends BaseApiCallback<ServiceListByMtidResponse> {

    private final ServiceListListener listener;

    public interface ServiceListListener extends ErrorListener {
        void onContracts(List<CRMContract> contract);
        void onServiceListError(ApiError error);
    }

    public ServiceListByMtidHandler(ServiceListListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(ServiceListByMtidResponse response) {
        if (response.getResultCode() != null && response.getResultCode() == 0) {
            // The contract list is passed as the response returns it, with no null check here; the
            // listener itself is also used unchecked, so it must be non-null.
            listener.onContracts(response.getContract());
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returning false means no service list error code is treated as handled here.
        return false;
    }

    @Override
    protected void notifyErrorListener(ApiError error) {
        if (listener != null) {
            // Errors go to onServiceListError; the inherited notifyErrorListener runs only when no
            // listener was given.
            listener.onServiceListError(error);
        } else {
            super.notifyErrorListener(error);
        }
    }
}
