/*
 * Delivers the SVOD and live TV package list from a PackagesResponse to the PackagesListener when
 * the result code is 0; any other code, including null, is turned into an error from the code and
 * message and passed to reportError.
 */
package hu.meldalio.tvgo.api.account;

import java.util.List;

import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler.ErrorListener;
import ixraRa.swagger.client.model.PackagesResponse;
import ixraRa.swagger.client.model.SVODLiveTvPackage;

public class PackagesHandler extends BaseApiCallback<PackagesResponse> {

    public interface PackagesListener extends ErrorListener {
        void onPackages(List<SVODLiveTvPackage> packages);
    }

    private final PackagesListener listener;

    public PackagesHandler(PackagesListener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(PackagesResponse response) {
        if (response.getResultCode() != null && response.getResultCode()==0) {
            // The list is passed as the response returns it, with no filtering or null check here.
            listener.onPackages(response.getPackages());
        } else {
            reportError(createError(response.getResultCode(), response.getResultMessage()));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        // Returning false means no error code is treated as handled here.
        return false;
    }
}
