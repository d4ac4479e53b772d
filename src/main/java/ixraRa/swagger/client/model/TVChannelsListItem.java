/*
 * One channel entry with id, name and icon strings, each filled by Gson from the JSON key of the
 * same name; it is the element type of the list in PkgTVChannelsList, and any field the JSON omits
 * stays null.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class TVChannelsListItem {

    @SerializedName("channelId")
    private String channelId = null;

    @SerializedName("channelName")
    private String channelName = null;

    @SerializedName("channelIcon")
    private String channelIcon = null;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }
}
