/*
 * Fetches a service list by token or by mtid and mtidpin. Each lookup is routed into its own
 * mediator, which callers observe through the getters.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.ServiceListByMtidResponse;
import ixraRa.swagger.client.model.ServiceListByTokenResponse;

/**
 * Exposes service-list lookups by token and by mtid plus mtidpin, each through its own mediator.
 * Both fields start null and only the getters create them, so call setApi and the matching getter
 * before any load method.
 */
public class ServiceListViewModel extends LoggingViewModel {

    /**
     * The two mediators are independent; loading one never touches the other.
     */
    private MediatorLiveData<ApiResult<ServiceListByMtidResponse>> serviceListByMtid;
    private MediatorLiveData<ApiResult<ServiceListByTokenResponse>> serviceListByToken;

    TvgoAccountApi api;

    private void postTokenResult(ApiResult<ServiceListByTokenResponse> result) {
        serviceListByToken.setValue(result);
    }

    private void postMtidResult(ApiResult<ServiceListByMtidResponse> result) {
        serviceListByMtid.setValue(result);
    }

    public void setApi(TvgoAccountApi api) {
        this.api = api;
    }

    public void loadServiceListByToken(String token) {
        // Throws NullPointerException if getServiceListByToken or setApi has not been called yet.
        serviceListByToken.addSource(api.getServiceListByToken(token), this::postTokenResult);
    }

    public void loadServiceListByMtid(String mtid, String mtidpin) {
        // mtid and mtidpin are passed unchanged; each call adds a further source and none is
        // removed.
        serviceListByMtid.addSource(api.getServiceListByMtid(mtid, mtidpin), this::postMtidResult);
    }

    /**
     * Creates the mediator on first call; later calls return the same instance.
     */
    public LiveData<ApiResult<ServiceListByMtidResponse>> getServiceListByMtid() {
        if (serviceListByMtid == null) {
            serviceListByMtid = new MediatorLiveData<>();
        }

        return serviceListByMtid;
    }

    public LiveData<ApiResult<ServiceListByTokenResponse>> getServiceListByToken() {
        if (serviceListByToken == null) {
            serviceListByToken = new MediatorLiveData<>();
        }

        return serviceListByToken;
    }

}
