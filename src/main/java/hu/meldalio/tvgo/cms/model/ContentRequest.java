/*
 * Names the kind of content a CMS request asks for; subclasses fix the type and add parameters.
 * Each ContentType constant is sent as the string in its SerializedName annotation.
 */
package hu.meldalio.tvgo.cms.model;

import com.google.gson.annotations.SerializedName;

public class ContentRequest {

    public enum ContentType {
        @SerializedName("page")
        PAGE,
        @SerializedName("channelProgramList")
        CHANNEL_PROGRAM_LIST,
        @SerializedName("movieListByIds")
        MOVIE_LIST_BY_IDS,
        @SerializedName("seriesListByIds")
        SERIES_LIST_BY_IDS,
        @SerializedName("seasonListByIds")
        SEASON_LIST_BY_IDS,
        @SerializedName("episodeListByIds")
        EPISODE_LIST_BY_IDS,
        @SerializedName("liveTvListByIds")
        LIVE_TV_LIST_BY_IDS,
        @SerializedName("channelListByIds")
        CHANNEL_LIST_BY_IDS,
        @SerializedName("contentListByIds")
        CONTENT_LIST_BY_IDS,
        @SerializedName("csomagok")
        SUBSCRIPTIONS,
        @SerializedName("contentListByParamters")
        CONTENT_LIST_BY_PARAMS,
    }

    /**
     * Null after the no-argument constructor. The page and search request subclasses set it to
     * CONTENT_LIST_BY_PARAMS.
     */
    public ContentType contentType;

    public ContentRequest() {
    }

    public ContentRequest(ContentType contentType) {
        this.contentType = contentType;
    }
}
