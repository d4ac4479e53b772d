/*
 * Enumerates panel kinds, each bound to the camelCase string that identifies it in the data, such
 * as "matchLiveTvList" for MATCH_LIVE_TV_LIST. fromValue compares case-sensitively against each
 * constant in declaration order and throws IllegalArgumentException carrying the input when
 * nothing matches, so "MovieList" or null fails. toString returns the same string, so string
 * conversion yields "movieList" rather than the constant name.
 */
package hu.meldalio.tvgo.omw.entity;

import org.simpleframework.xml.Element;

public enum PanelTypeType {
    BIG_IMAGE("bigImage"),
    MOVIE("movie"), LIVE_TV("liveTv"), SERIES("series"), SERIES_SEASON("seriesSeason"), SERIES_EPISODE("seriesEpisode"), ARTICLE("article"), TRAILER("trailer"),
    MOVIE_LIST("movieList"), LIVE_TV_LIST("liveTvList"), SERIES_LIST("seriesList"), TRAILER_LIST("trailerList"), ARTICLE_LIST("articleList"),
    MOVIE_LIST_SHORT("movieListShort"), LIVE_TV_LIST_SHORT("liveTvListShort"), SERIES_LIST_SHORT("seriesListShort"), TRAILER_LIST_SHORT("trailerListShort"), ARTICLE_LIST_SHORT("articleListShort"),
    SPECIAL("special"), SOON("soon"), LANDING_HEADER("landingHeader"), ADVERTISEMENT("advertisement"), QUERY_RESULT_LIST("queryResultList"), CATEGORY_LIST("categoryList"),
    EPISODE_LIST("episodeList"), BREADCRUMB("breadcrumb"), PACKAGE_LIST("packageList"), LIST("list"), RECO_LIST("recoList"), STICKY_LIST("stickyList"),
    RADIO("radio"), LOCAL_TV("localTv"), SPECIAL_PROMOTION("specialPromotion"), FACEBOOK("facebook"), TWITTER("twitter"), PARTICIPANT_LIST("participantList"),
    MATCH_LIST("matchList"), MATCH_LIVE_TV_LIST("matchLiveTvList"), VERSENYZO_LISTA("versenyzoLista");

    @Element
    private final String value;

    private PanelTypeType(String panelType) {
        value = panelType;
    }

    public static PanelTypeType fromValue(String v) {
        for (PanelTypeType c : PanelTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
	public String toString() {
		return value;
	}

	public String value()
    {
        return this.value;
    }
}
