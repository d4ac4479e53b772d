/*
 * Adds one string, read from the JSON key promotionUrl, to BaseResponse; it stays null when the
 * key is absent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class SvodPromotionUrlResponse extends BaseResponse {

    @SerializedName("promotionUrl")
    private String promotionUrl = null;

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }
}
