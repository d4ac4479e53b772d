package hu.meldalio.tvgo.memapi.query;

import android.text.TextUtils;

import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel<FavoMgmtResp> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    private void onReplaceResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Returns false, with no request, when favoName or favoDesc is empty or the session is
     * invalid. The media fields are not checked.
     */
    public boolean addFavorite(String favoName, String favoDesc, String mediaId, String mediaName, String favoType, String mediaType) {
        if (!TextUtils.isEmpty(favoName) && !TextUtils.isEmpty(favoDesc) && UserPersisterHelper.getInstance().hasValidSession()) {
            liveData.addSource(service.addFavorites(favoName, favoDesc, mediaId, mediaName, favoType, mediaType), this::onReplaceResult);
            return true;
        }
        return false;
    }

    /**
     * Needs at least one favorite id and a non-empty favoName; favoDesc may be empty. Otherwise
     * nothing happens.
     */
    public void updateFavorites(List<String> favoId, String favoName, String favoDesc, String mediaId, String mediaName, String favoType) {
        if (favoId != null && favoId.size() > 0 && !TextUtils.isEmpty(favoName) && UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.removeFavorites(favoId, favoName, favoDesc, mediaId, mediaName, favoType), this::onResult);
    }
}
