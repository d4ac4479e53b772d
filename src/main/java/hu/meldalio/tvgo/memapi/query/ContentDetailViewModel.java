/*
 * Loads content details by id list, either directly or by playbill, into one shared stream. clear
 * empties the stream.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.List;

public class ContentDetailViewModel extends BaseViewModel<ContentDetailResp> {

    /**
     * Both handlers write the same stream, so the two kinds of result differ only in their
     * content.
     */
    private void onDetailLoaded(ApiResult result) {
        liveData.setValue(result);
    }

    private void onDetailUpdated(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Unlike loadDetails, this does not check ids for null or empty before calling
     * getContentDetailByPlaybill.
     */
    public void loadDetailsByIds(List<String> ids, int mode) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.getContentDetailByPlaybill(ids, mode), this::onDetailLoaded);
    }

    /**
     * A null or empty ids list sends nothing and leaves the stream as it was.
     */
    public void loadDetails(List<String> ids, int mode) {
        if (ids != null && ids.size() > 0) {
            if (UserPersisterHelper.getInstance().hasValidSession())
                liveData.addSource(service.getContentDetail(ids, mode), this::onDetailUpdated);
        }
    }

    /**
     * Observers then receive a null value and must handle it.
     */
    public void clear() {
        liveData.setValue((ApiResult<ContentDetailResp>) null);
    }
}
