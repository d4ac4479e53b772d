package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.resource.ApiResult;

public class DeviceListViewModel extends BaseViewModel<GetDeviceResp> {

    private void onResult(ApiResult result) {
        liveData.b(result);
    }

    /**
     * Unlike the other view models, this subscribes without checking for a valid session.
     */
    public void loadDevices() {
        liveData.addSource(service.observeDeviceList(), this::onResult);
    }
}
