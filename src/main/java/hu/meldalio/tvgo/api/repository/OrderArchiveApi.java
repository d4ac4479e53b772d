/*
 * Orders an archive item unless the user is marked no-payment and the price is above zero; in that
 * case it returns 1 without calling the API, otherwise it starts the order and returns 0.
 */
package hu.meldalio.tvgo.api.repository;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.OrderArchiveResponse;

public class OrderArchiveApi extends ApiViewModel<OrderArchiveResponse> {

    public int orderArchive(String serviceId, String scheduleId, String productOfferingId, String startDate, String endDate, String price){
        int priceInt = -1;

        if(!TextUtils.isEmpty(price)){
            // Only the integer part counts: "1990.50" gives 1990, and null or empty keeps -1, so a
            // missing price never blocks; non-numeric text makes parseInt throw.
            priceInt = Integer.parseInt(price.contains(".") ? price.split("\\.")[0] : price);
        }

        if(UserPersisterHelper.getInstance().isNoPayment() && priceInt > 0){
            return 1;
        }

        result.addSource(api.orderArchiveVod(serviceId,scheduleId,productOfferingId,startDate,endDate),new Observer<ApiResult<OrderArchiveResponse>>() {
            @Override
            public void onChanged(ApiResult<OrderArchiveResponse> result) {
                OrderArchiveApi.this.result.setValue(result);
            }
        });
        return 0;
    }
}
