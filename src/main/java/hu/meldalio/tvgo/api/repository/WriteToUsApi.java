/*
 * Sends a contact message built from the six given fields, passed unchanged in this order, and
 * copies each emitted result into this model's result.
 */
package hu.meldalio.tvgo.api.repository;

import hu.meldalio.tvgo.resource.ApiResult;

import ixraRa.swagger.client.model.WriteToUsResponse;

public class WriteToUsApi extends ApiViewModel<WriteToUsResponse> {

    private void onResult(ApiResult<WriteToUsResponse> result){
        this.result.setValue(result);
    }

    public void writeToUs(String name, String emailAddress, String topic, String mtid, String phone, String userNote){
        result.addSource(api.writeToUs(name, emailAddress, topic, mtid, phone, userNote),this::onResult);
    }
}
