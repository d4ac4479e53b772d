/*
 * Offers device list results through DeviceRepository, whose getDevicesResult returns the same
 * stream as getLiveData.
 */
package hu.meldalio.tvgo.memapi.query;

import androidx.lifecycle.LiveData;

import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.memapi.repository.DeviceRepository;
import hu.meldalio.tvgo.resource.ApiResult;

public class DeviceListViewModel extends BaseViewModel<GetDeviceResp> implements DeviceRepository {

    @Override
    public LiveData<ApiResult<GetDeviceResp>> getDevicesResult() {
        return getLiveData();
    }

    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Unlike the other loaders here, this adds the source without checking the session first.
     */
    public void loadDevices() {
        liveData.addSource(service.observeDeviceList(), this::onResult);
    }
}
