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
     * Sends a bookmark for mediaId at rangeTime. Without a valid session nothing is sent and no
     * result arrives.
     */
    @Override
    public void sendRecord(int rangeTime, String mediaId, int bookmarkType) {
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            if (lastSource != null)
                liveData.removeSource(lastSource);
            lastSource = service.addBookmark(rangeTime, mediaId, bookmarkType);
            liveData.addSource(lastSource, this::onResult);
        }
    }
}
