package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.Result;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class BookmarkViewModel extends BaseViewModel<Result> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * mediaId and bookmarkType go to service.deleteBookmark unchanged. Without a valid session nothing
     * is sent.
     */
    public void deleteBookmark(String mediaId, int bookmarkType) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.deleteBookmark(mediaId, bookmarkType), this::onResult);
    }
}
