/*
 * ViewModel loader that, when the user has a valid session, attaches the my-content query from the
 * inherited service to the inherited liveData and forwards each result it emits.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class MyContentLoader extends BaseViewModel<QueryMyContentResp> {
    private void deliverResult(ApiResult apiResult) {
        liveData.setValue(apiResult);
    }

    public void load() {
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            // Each call while the session is valid adds another source; without a valid session
            // nothing is added and liveData keeps its current value.
            liveData.addSource(service.observeMyContent(), e -> deliverResult(e));
        }
    }
}
