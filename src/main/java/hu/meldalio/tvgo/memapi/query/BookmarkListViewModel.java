/*
 * Loads the user's bookmarks into the shared result stream when a session is valid.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class BookmarkListViewModel extends BaseViewModel<QueryBookmarkResp> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Each call adds one more source, and every result it emits replaces the stream's value.
     */
    public void loadBookmarks() {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.getBookmarks(), this::onResult);
    }
}
