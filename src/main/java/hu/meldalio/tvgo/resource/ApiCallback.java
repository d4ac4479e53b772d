/*
 * Retrofit callback that turns each call outcome into an ApiResult posted to the given LiveData. A
 * successful response with a body is converted by the subclass's convertBody, and any failure is
 * posted as an ApiError and logged under the error type's name.
 */
package hu.meldalio.tvgo.resource;

import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.util.TvgoLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T, E> implements Callback<T> {

    MutableLiveData<ApiResult<E>> liveData;

    public ApiCallback(MutableLiveData<ApiResult<E>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        ApiError apiErr = new ApiError(throwable);
        liveData.postValue(ApiResult.failure(apiErr));
        TvgoLog.e(apiErr.getType().name(), apiErr.toString(), throwable);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx response with a null body, such as a 204, counts as a failure: ApiError(204) gives
        // TVGO_CLIENT_ERROR.
        if (response.isSuccessful() && response.body() != null) {
            liveData.postValue(ApiResult.successWithCode(response.code(), convertBody(response.body())));
        } else {
            ApiError apiErr = new ApiError(response.code());
            liveData.postValue(ApiResult.failure(apiErr));
            TvgoLog.e(apiErr.getType().name(), apiErr.toString());
        }
    }

    protected abstract E convertBody(T body);

}
