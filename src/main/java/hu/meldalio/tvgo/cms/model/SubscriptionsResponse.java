/*
 * Response listing purchasable packages. Live TV packages carry a single offer price and currency,
 * while SVOD packages keep their offers in user segments with up to two price and currency pairs.
 * Extending CmsResponse brings along the success flag, error and meta. SerializedName maps the
 * snake-case JSON keys to camel-case fields, and fields without the annotation use their own
 * names.
 */
package hu.meldalio.tvgo.cms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionsResponse extends CmsResponse{

    public Response reponse;

    public static class Response{
        public Data data;

        public static class Data{
            public List<LiveTvPackage> livetvPackages;
            public List<SvodPackage> svodPackages;

            public static class LiveTvPackage{
                public String id;
                public String name;
                @SerializedName("introduce_title")
                public String introduceTitle;
                @SerializedName("description_title")
                public String descriptionTitle;
                @SerializedName("description_url")
                public String descriptionUrl;
                @SerializedName("offer_price_01")
                public String offerPrice01;
                @SerializedName("offer_currency_01")
                public String offerCurrency01;
            }

            public static class SvodPackage{
                public String id;
                public String name;
                @SerializedName("description_title")
                public String descriptionTitle;
                @SerializedName("description_url")
                public String descriptionUrl;
                /**
                 * Each segment carries its own description highlight and offers.
                 */
                public List<UserSegment> userSegments;

                public static class UserSegment{
                    public String id;
                    public String name;
                    @SerializedName("description_highlight")
                    public String descriptionHighlight;
                    @SerializedName("offer_price_01")
                    public String offerPrice01;
                    @SerializedName("offer_currency_01")
                    public String offerCurrency01;
                    /**
                     * A second price and currency pair, next to the 01 pair above.
                     */
                    @SerializedName("offer_price_02")
                    public String offerPrice02;
                    @SerializedName("offer_currency_02")
                    public String offerCurrency02;
                }
            }
        }
    }
}
