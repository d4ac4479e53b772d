/*
 * Adds one playUrl string to BaseResponse; Gson leaves it null when the JSON lacks that key.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class OrderVodResponse extends BaseResponse {

    @SerializedName("playUrl")
    private String playUrl = null;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
