/*
 * Delivers the response's device list when retcode is 0. Otherwise it reports a MemoryApiError
 * made from the retcode.
 */
package hu.meldalio.tvgo.memapi.callback;

import hu.meldalio.tvgo.memapi.entity.Device;
import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;

import java.util.List;

public class GetDeviceCallback extends ResponseCallback<GetDeviceResp> {

    public interface Listener extends ResultHandler.ErrorListener {
        void onDevices(List<Device> devices);
    }

    private final Listener listener;

    public GetDeviceCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ErrorListener getErrorHandler() {
        return listener;
    }

    @Override
    protected void onSuccess(GetDeviceResp response) {
        // The null check short-circuits before the Integer retcode is unboxed, so a missing
        // retcode counts as failure.
        if (response.retcode != null && response.retcode == 0) {
            // deviceList is not checked, so a null or empty list reaches onDevices as is.
            listener.onDevices(response.deviceList);
        } else {
            reportError(createError(response.retcode, null));
        }
    }

    @Override
    protected boolean handleSpecificError(ApiError error) {
        return false;
    }
}
