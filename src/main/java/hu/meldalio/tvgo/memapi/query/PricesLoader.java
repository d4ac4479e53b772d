/*
 * ViewModel loader for price queries: with a valid session it attaches the service price query for
 * the given domain, promotion id and ids to the inherited liveData and passes each result on.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.QueryPricesResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;

public class PricesLoader extends BaseViewModel<QueryPricesResp> {
    private void deliverResult(ApiResult apiResult) {
        liveData.setValue(apiResult);
    }

    public void loadPrices(String bizDomain, String disPromId, ArrayList<String> ids) {
        // If the session check fails, the call does nothing: queryPrices is not called and no
        // result, not even an error, is delivered.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            liveData.addSource(service.queryPrices(bizDomain, disPromId, ids), e -> deliverResult(e));
        }
    }
}
