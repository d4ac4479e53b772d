package hu.meldalio.tvgo.memapi.query;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.resource.ApiResult;

/**
 * Holds one service and one result stream per view model; T is the response type carried by the
 * stream.
 */
public abstract class BaseViewModel<T> extends LoggingViewModel {
    protected TvgoMemApi service;
    /**
     * Created lazily by getLiveData. Subclasses use the field directly, so getLiveData and
     * setService must both run before any load call.
     */
    protected MediatorLiveData<ApiResult<T>> liveData;

    public void setService(TvgoMemApi service) {
        this.service = service;
    }

    public LiveData<ApiResult<T>> getLiveData() {
        if (liveData == null) liveData = new MediatorLiveData<>();
        return liveData;
    }

    /**
     * The players and screens read the same stream under this name.
     */
    public LiveData<ApiResult<T>> getResult() {
        return getLiveData();
    }

    /**
     * Starts a new, empty result stream, so a new playback neither sees the previous results nor
     * depends on an earlier getLiveData call before sending.
     */
    public void reset() {
        liveData = new MediatorLiveData<>();
    }
}
