/*
 * Wraps one list of TVChannelsListItem read from the JSON key tvchannelItem; the list stays null,
 * not empty, when the key is absent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkgTVChannelsList {

    @SerializedName("tvchannelItem")
    private List<TVChannelsListItem> tvchannelItem = null;

    public List<TVChannelsListItem> getTvchannelItem() {
        return tvchannelItem;
    }

    public void setTvchannelItem(List<TVChannelsListItem> tvchannelItem) {
        this.tvchannelItem = tvchannelItem;
    }
}
