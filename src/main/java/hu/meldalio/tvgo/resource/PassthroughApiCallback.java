package hu.meldalio.tvgo.resource;

import androidx.lifecycle.q;

/**
 * Hands the body on unchanged, for results whose type equals the response type.
 */
public class PassthroughApiCallback<T> extends ApiCallback<T, T> {

    public PassthroughApiCallback(q<ApiResult<T>> liveData) {
        super(liveData);
    }

    @Override
    protected T convertBody(T body) {
        return body;
    }

}
