package hu.meldalio.tvgo.memapi.repository;

import androidx.lifecycle.LiveData;

import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.resource.ApiResult;

/**
 * The registered devices of the user, as the settings screen reads them.
 */
public interface DeviceRepository {

    LiveData<ApiResult<GetDeviceResp>> getDevicesResult();

    void loadDevices();
}
