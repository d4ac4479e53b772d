/*
 * ApiCallback whose convertBody returns the response body unchanged, so the LiveData carries the
 * body type.
 */
package hu.meldalio.tvgo.resource;

import androidx.lifecycle.MutableLiveData;

public class PassthroughApiCallback<T> extends ApiCallback<T, T> {

    public PassthroughApiCallback(MutableLiveData<ApiResult<T>> liveData) {
        super(liveData);
    }

    @Override
    protected T convertBody(T body) {
        return body;
    }

}
