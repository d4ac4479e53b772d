/*
 * Base request body for CMS calls, carrying app, operating system and device data in meta;
 * subclasses add the actual content request. Gson sends each constant of the two sort enums as the
 * string in its SerializedName annotation.
 */
package hu.meldalio.tvgo.cms.model;

import com.google.gson.annotations.SerializedName;

public class CmsRequest {

    public enum Order {
        @SerializedName("channelPosition")
        CHANNEL_POSITION,
        @SerializedName("channelId")
        CHANNEL_ID,
        @SerializedName("channelExternalId")
        CHANNEL_EXTERNAL_ID,
        @SerializedName("alpha")
        ALPHA
    }

    public enum GroupOrder {
        @SerializedName("startdate")
        START_DATE,
        @SerializedName("like")
        LIKE,
        @SerializedName("score")
        SCORE,
        @SerializedName("alpha")
        ALPHA
    }

    public Meta meta;

    public static class Meta {
        public String appId;
        public String os;
        public String osVersion;
        public Device device;

        /**
         * Brand, type and model of the device making the request.
         */
        public static class Device {
            public String brand;
            public String type;
            public String model;
        }
    }
}
