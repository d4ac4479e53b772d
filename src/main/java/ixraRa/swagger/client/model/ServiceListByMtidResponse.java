/*
 * Adds to BaseResponse a list of CRMContract read from the JSON key contract; it is null rather
 * than empty when that key is missing.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListByMtidResponse extends BaseResponse {

    @SerializedName("contract")
    private List<CRMContract> contract = null;

    public List<CRMContract> getContract() {
        return contract;
    }

    public void setContract(List<CRMContract> contract) {
        this.contract = contract;
    }
}
