/*
 * Sends an AuthorizeAndPlay request when a session is valid and copies each emitted result into
 * the shared stream.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class AuthorizeViewModel extends BaseViewModel<AuthorizeAndPlayResp> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * All four arguments go unchanged to service.authorizeAndPlay.
     */
    public void authorize(String mediaId, String mediaFileId, String bookmark, int type) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.authorizeAndPlay(mediaId, mediaFileId, bookmark, type), this::onResult);
    }
}
