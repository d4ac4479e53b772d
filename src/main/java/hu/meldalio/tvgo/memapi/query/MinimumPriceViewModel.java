/*
 * Loads the minimum price of one media item into the shared stream when a session is valid.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class MinimumPriceViewModel extends BaseViewModel<GetMinimumPriceResp> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * mediaId goes unchanged to service.getMinimumPrice.
     */
    public void loadMinimumPrice(String mediaId) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.getMinimumPrice(mediaId), this::onResult);
    }
}
