/*
 * Loads bills for a date range into the shared result stream when a session is valid.
 */
package hu.meldalio.tvgo.memapi.query;

import hu.meldalio.tvgo.memapi.entity.QueryBillResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.Date;

public class BillViewModel extends BaseViewModel<QueryBillResp> {
    private void onResult(ApiResult result) {
        liveData.setValue(result);
    }

    /**
     * Without a valid session nothing is sent, and observers keep the last value.
     */
    public void loadBills(Date startDate, Date endDate) {
        if (UserPersisterHelper.getInstance().hasValidSession())
            liveData.addSource(service.queryBill(startDate, endDate), this::onResult);
    }
}
