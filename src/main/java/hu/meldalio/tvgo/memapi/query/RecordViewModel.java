package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.Result;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import androidx.lifecycle.LiveData;

public class RecordViewModel extends BaseViewModel<Result> implements BookmarkRecordViewModel {
    private LiveData<ApiResult<Result>> lastSource;

    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Sends a bookmark for mediaId at offset. Without a valid session nothing is sent and no
     * result arrives.
     */
    @Override
    public void sendRecord(int type, String mediaId, int offset) {
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            if (lastSource != null)
                liveData.removeSource(lastSource);
            lastSource = service.addBookmark(type, mediaId, offset);
            liveData.addSource(lastSource, this::onResult);
        }
    }
}
