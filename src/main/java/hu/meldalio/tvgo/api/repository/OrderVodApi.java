/*
 * Orders a VOD item unless the user is marked no-payment and the price is above zero; in that case
 * it returns 1 without calling the API, otherwise it starts the order and returns 0.
 */
package hu.meldalio.tvgo.api.repository;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.OrderVodResponse;

public class OrderVodApi extends ApiViewModel<OrderVodResponse> {

    public int orderVod(String serviceId, String contentId, String productOfferingId, String startDate, String endDate, String price){
        int priceInt = -1;

        if(!TextUtils.isEmpty(price)){
            // The part after a dot is dropped: "0.99" gives 0, which does not block a no-payment
            // user; null or empty keeps -1.
            priceInt = Integer.parseInt(price.contains(".") ? price.split("\\.")[0] : price);
        }

        if(UserPersisterHelper.getInstance().isNoPayment() && priceInt > 0){
            return 1;
        }

        result.addSource(api.orderVod(serviceId,contentId,productOfferingId,startDate,endDate),new Observer<ApiResult<OrderVodResponse>>() {
            @Override
            public void onChanged(ApiResult<OrderVodResponse> result) {
                OrderVodApi.this.result.setValue(result);
            }
        });
        return 0;
    }
}
