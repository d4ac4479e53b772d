/*
 * Base for view models that expose the result of one API call. Subclasses add the API's LiveData
 * as a source of result. result is created only by getResult, so call setApi and getResult before
 * any load method.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.resource.ApiResult;

public abstract class ApiViewModel<T> extends LoggingViewModel {

    protected MediatorLiveData<ApiResult<T>> result;

    TvgoAccountApi api;

    public void setApi(TvgoAccountApi api) {
        this.api = api;
    }

    public LiveData<ApiResult<T>> getResult() {
        if (result == null) {
            result = new MediatorLiveData<>();
        }

        return result;
    }
}
