/*
 * Adds one Boolean, hasRecommendation, to BaseResponse; it is null, not false, when the JSON omits
 * the key, so check it before unboxing.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class RecoSettingsResponse extends BaseResponse {

    @SerializedName("hasRecommendation")
    private Boolean hasRecommendation = null;

    public Boolean isHasRecommendation() {
        return hasRecommendation;
    }

    public void setHasRecommendation(Boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }
}
