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

    private void onAddResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Returns false, with no request, when id or type is empty or the session is
     * invalid. The ga fields are not checked.
     */
    public boolean addFavorite(String id, String type, String gaAtype, String gaAid, String gaAtitle, String gaAcategory) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type) && UserPersisterHelper.getInstance().hasValidSession()) {
            liveData.addSource(service.addFavorites(id, type, gaAtype, gaAid, gaAtitle, gaAcategory), this::onAddResult);
            return true;
        }
        return false;
    }

    /**
     * Needs at least one favorite id and a non-empty type; gaAtype may be empty. Otherwise
     * nothing happens.
     */
    public void removeFavorites(List<String> ids, String type, String gaAtype, String gaAid, String gaAtitle, String gaAcategory) {
        if (ids != null && ids.size() > 0 && !TextUtils.isEmpty(type) && UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.removeFavorites(ids, type, gaAtype, gaAid, gaAtitle, gaAcategory), this::onResult);
    }
}
