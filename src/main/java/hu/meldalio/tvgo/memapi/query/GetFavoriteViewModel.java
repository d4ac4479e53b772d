/*
 * Loads favorites of one content type into the shared stream when a session is valid. An anonymous
 * observer copies each result into that stream.
 */
package hu.meldalio.tvgo.memapi.query;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class GetFavoriteViewModel extends BaseViewModel<GetFavoResp> {
    public void loadFavorites(ContenttypeType type) {
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            // remove the service's source first, then add it again with the observer
            MutableLiveData<ApiResult<GetFavoResp>> data = service.getFavorites(type);
            // MediatorLiveData refuses a second addSource of the same source with a new observer,
            // so the source is removed first.
            if (data != null) liveData.removeSource(data);
            liveData.addSource(service.getFavorites(type), new Observer<ApiResult<GetFavoResp>>() {
                @Override
                public void onChanged(ApiResult<GetFavoResp> getFavoRespApiResult) {
                    liveData.setValue(getFavoRespApiResult);
                }
            });
        }
    }
}
