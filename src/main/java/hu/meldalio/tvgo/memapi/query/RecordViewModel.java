package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.Result;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class RecordViewModel extends BaseViewModel<Result> implements BookmarkRecordViewModel {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Sends a bookmark for mediaId at offset. Without a valid session nothing is sent and no
     * result arrives.
     */
    @Override
    public void sendRecord(int type, String mediaId, int offset) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.addBookmark(type, mediaId, offset), this::onResult);
    }
}
