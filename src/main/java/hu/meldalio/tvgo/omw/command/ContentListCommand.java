/*
 * Turns content-list requests into background service calls and then into one API request. The
 * static starters run on the caller's side: each builds a base intent, stores a content type,
 * filters and optional reco panel entries as extras, and hands it to startServiceStateSafe. On the
 * service side, init reads those extras back into fields, validate checks them, and execute turns
 * the fields into a list of content-type/parameter pairs. It posts that list to the /api/request
 * endpoint and returns the response tagged with the request code and the requested period. The
 * extra keys written by the starters and the keys read by init must stay identical.
 */
package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.Parameter;

import java.util.ArrayList;
import java.util.List;

public class ContentListCommand extends OrigoMwBaseCommand {
	/**
	 * Used as the "command" extra by every starter, as the log tag for startServiceStateSafe and
	 * as the value getCommandName returns.
	 */
	private static final String TAG = "ContentListCommand";
	/**
	 * The PARAM_ names are the parameter names sent to the server in execute; the P_ names further
	 * down are intent extra keys, a separate set that only has to match between the starters and
	 * init.
	 */
	private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_CHANNEL_ID = "channelId";
    private static final String PARAM_SERIES_ID = "seriesId";
    private static final String PARAM_SEASON_ID = "seasonId";
    private static final String PARAM_MOVIE_ID = "movieId";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_FREE = "free";
    private static final String PARAM_ORDER = "order";
    private static final String PARAM_SORT = "sort";
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_GROUP_LIMIT = "group_limit";
    private static final String PARAM_START = "start";
    private static final String PARAM_END = "end";
    private static final String PARAM_LAYOUT = "layout";
    private static final String PARAM_RUNNING = "running";
    private static final String PARAM_USER_EMAIL = "userEmail";
    private static final String PARAM_SCENARIO = "scenarioid";
    private static final String PARAM_PAGE_ID = "pageId";

    /**
     * These two parameters, with scenarioid, pageId and userEmail, are sent only inside reco panel
     * entries, never in the main content entry.
     */
    private static final String PARAM_RECO_ENV = "recoEnv";
    private static final String PARAM_NO_CACHE = "nocache";
    
    /**
     * Required: validate fails when no content type extra was given.
     */
    private String contentType;
    private String category;
    private String channelId;
    private String seriesId;
    private String seasonId;
    private String movieId;
    /**
     * The Integer and Boolean fields use null for "not set", and execute then leaves that
     * parameter out of the request.
     */
    private Integer groupLimit;
    private Integer limit;
    private Boolean free;
    private String order;
    private String sort;
    private Integer offset;
    private String start;
    private String end;
    private String layout;
    private String running;
    private List<RecoPanelRequestParams> recoPanels;
    /**
     * Stays 0 when the caller gave no request code; execute copies it into the response so the
     * receiver can tell its requests apart.
     */
    private int requestCode = 0;

    public static final String LAYOUT_COMPACT = "compact";
    public static final String LAYOUT_NORMAL = "normal";

    private static final String P_CONTENT_TYPE = "contentType";
    private static final String P_CHANNEL_ID = "channelId";
    private static final String P_SERIES_ID = "seriesId";
    private static final String P_SEASON_ID = "seasonId";
    private static final String P_CATEGORY = "category";
    private static final String P_MOVIE_ID = "movieId";
    private static final String P_ORDER = "order";
    private static final String P_SORT = "sort";
    private static final String P_OFFSET = "offset";
    private static final String P_LIMIT = "limit";
    private static final String P_GROUP_LIMIT = "group_limit";
    private static final String P_FREE = "free";
    private static final String P_START = "start";
    private static final String P_END = "end";
    private static final String P_LAYOUT = "layout";
    private static final String P_RUNNING = "running";
    private static final String P_RECO_PANELS = "recoPanels";
    private static final String P_REQ_CODE = "requestCode";

    /**
     * The constant's name(), not a separate value, is what goes into the scenarioid parameter.
     */
    public enum ScenarioId {
        TVGO_TV_PAGE,
        TVGO_MOVIES_PAGE,
    }
    
    /**
     * One extra recopanel entry to request alongside the main content; it is parcelable so a list
     * of them can travel as an intent extra.
     */
    public static class RecoPanelRequestParams implements Parcelable {
        public ScenarioId scenarioId;
        public String pageId;
        
        public RecoPanelRequestParams(ScenarioId scenarioId, String pageId) {
            this.scenarioId = scenarioId;
            this.pageId = pageId;
        }

        /**
         * The read order must mirror writeToParcel (pageId first, then the scenario name);
         * Enum.valueOf throws IllegalArgumentException if the name matches no constant.
         */
        private RecoPanelRequestParams(Parcel parcel) {
            pageId = parcel.readString();
            scenarioId = Enum.valueOf(ScenarioId.class, parcel.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // pageId may be null, but scenarioId must be set, because its name() is written
            // unconditionally.
            dest.writeString(pageId);
            dest.writeString(scenarioId.name());
        }
        
        public static final Parcelable.Creator<RecoPanelRequestParams> CREATOR = new Parcelable.Creator<RecoPanelRequestParams>() {

            @Override
            public RecoPanelRequestParams createFromParcel(Parcel source) {
                return new RecoPanelRequestParams(source);
            }

            @Override
            public RecoPanelRequestParams[] newArray(int size) {
                return new RecoPanelRequestParams[size];
            }
        };
        
    }
    
    /**
     * Sorrend lehetséges értékai
     */
    public static enum OrderBy {
        /**
         * getValue is what is sent, under the order parameter for most lists and under sort for
         * articles.
         */
        DATE_DESC("date_desc"), //Felvétel dátuma csökkenő
        DATE_ASC("date_asc"), //Felvétel dátuma növekvő
        ALPHA_DESC("alpha_desc"), //ABC Z-A
        ALPHA_ASC("alpha_asc"), //ABC A-Z
        LIKE_DESC("like_desc"), //Tetszésszám csökkenő
        LIKE_ASC("like_asc"), //Tetszésszám növekvő
        SCORE_DESC("score_desc"), //Értékelés csökkenő
        SCORE_ASC("score_asc"), //Értékelés növekvő
        STARTDATE_DESC("startdate_desc"), //Műsorkezdés szerint csökkenő
        STARTDATE_ASC("startdate_asc"), //Műsorkezdés szerint növekvő
        VISIT("visit");
        
        private final String value;
        private OrderBy(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * getValue becomes the first element of the main content pair in execute.
     */
    public static enum ContentType {
        MOVIE_LIST("movieList"),
        TRAILER_LIST("trailerList"),
        SERIES_LIST("seriesList"),
        SEASON_LIST("seasonList"),
        EPISODE_LIST("episodeList"),
        ARTICLE_LIST("articleList"),
        LIVE_TV_LIST("liveTvList"),
        LIVE_TV_CHANNELS("liveTvChannels"),
        RECO_PANEL("recopanel"),
        CHANNEL_PROGRAM_LIST("channelprogramlist");

        private final String value;
        private ContentType(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * Asks for the live TV programmes at the given moment through the running parameter; with
     * reportStartEnd it adds only the TV page reco panel, whereas fillIntentLiveTvListParams adds
     * two.
     */
    public static void getLiveTvListAtTime(ResultReceiver resultReceiver, Context context, String time, Integer limit, int requestCode, boolean reportStartEnd) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra(P_CONTENT_TYPE, ContentType.LIVE_TV_LIST.getValue());
            intent.putExtra("command", TAG);
            intent.putExtra(P_LIMIT, limit);
            intent.putExtra(P_RUNNING, time);
            // Echoed back in the response's reqCode by execute.
            intent.putExtra(P_REQ_CODE,requestCode);
            if (reportStartEnd) {
                ArrayList<RecoPanelRequestParams> recoList = new ArrayList<RecoPanelRequestParams>();
                recoList.add(new RecoPanelRequestParams(ScenarioId.TVGO_TV_PAGE, PageCommand.PageID.COLLECTION_TV.getValue()));
                intent.putExtra(P_RECO_PANELS, recoList);
            }
            startServiceStateSafe(context, intent, TAG);
        }
    }
    
    /**
     * Same request as getLiveTvListAtTime narrowed to one channel, and it never adds reco panels.
     */
    public static void getLiveTvListAtTimeByChannel(ResultReceiver resultReceiver, Context context, String time, Integer limit, int requestCode, String channelId) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra(P_CONTENT_TYPE, ContentType.LIVE_TV_LIST.getValue());
            intent.putExtra("command", TAG);
            intent.putExtra(P_LIMIT, limit);
            intent.putExtra(P_CHANNEL_ID, channelId);
            intent.putExtra(P_RUNNING, time);
            intent.putExtra(P_REQ_CODE,requestCode);
            startServiceStateSafe(context, intent, TAG);
        }

    }
    
    /**
     * Sends recopanel as the main content with no filters, so execute produces three pairs: an
     * empty recopanel entry and one entry per scenario, both scenarios using the COLLECTION_TV
     * page id.
     */
    public static void getRecoPanelsForEpg(ResultReceiver resultReceiver, Context context){
		Intent intent = getOmwBaseIntent(context, resultReceiver);
		if(intent != null){
			intent.putExtra("command", TAG);
            intent.putExtra(P_CONTENT_TYPE, ContentType.RECO_PANEL.getValue());
            ArrayList<RecoPanelRequestParams> recoList = new ArrayList<RecoPanelRequestParams>();
            recoList.add(new RecoPanelRequestParams(ScenarioId.TVGO_TV_PAGE, PageCommand.PageID.COLLECTION_TV.getValue()));
            recoList.add(new RecoPanelRequestParams(ScenarioId.TVGO_MOVIES_PAGE, PageCommand.PageID.COLLECTION_TV.getValue()));
            intent.putExtra(P_RECO_PANELS, recoList);
            startServiceStateSafe(context, intent, TAG);
		}
		
    }
    
    /**
     * Builds a live TV list request for a channel and time window; the shared parameters are
     * filled by fillIntentLiveTvListParams.
     */
    public static void getLiveTvList(ResultReceiver resultReceiver, Context context, String channelId, OrderBy order, Integer offset, Integer limit, String start, String end, String layout, boolean reportStartEnd) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra(P_CONTENT_TYPE, ContentType.LIVE_TV_LIST.getValue());
            fillIntentLiveTvListParams(channelId, order, offset, limit, start, end, layout, reportStartEnd, intent);
            startServiceStateSafe(context, intent, TAG);
        }
    }

    /**
     * The only starter that sets group_limit; all other extras match getLiveTvList.
     */
    public static void getChannelProgramList(ResultReceiver resultReceiver, Context context, String channelId, OrderBy order, Integer offset, Integer limit, Integer groupLimit, String start, String end, String layout, boolean reportStartEnd) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra(P_CONTENT_TYPE, ContentType.CHANNEL_PROGRAM_LIST.getValue());
            intent.putExtra(P_GROUP_LIMIT, groupLimit);
            fillIntentLiveTvListParams(channelId, order, offset, limit, start, end, layout, reportStartEnd, intent);
            startServiceStateSafe(context, intent, TAG);
        }
    }
    
    /**
     * order is skipped when null, but all the other values are stored even when null; init then
     * reads missing strings as null and missing numbers as the sentinel, so they are left out of
     * the request.
     */
    private static void fillIntentLiveTvListParams(String channelId, OrderBy order, Integer offset, Integer limit, String start, String end, String layout, boolean reportStartEnd, Intent intent) {
        intent.putExtra("command", TAG);
        intent.putExtra(P_CHANNEL_ID, channelId);
        if (order != null)
            intent.putExtra(P_ORDER, order.getValue());
        intent.putExtra(P_OFFSET, offset);
        intent.putExtra(P_LIMIT, limit);
        intent.putExtra(P_START, start);
        intent.putExtra(P_END, end);
        intent.putExtra(P_LAYOUT, layout);
        if (reportStartEnd) {
            ArrayList<RecoPanelRequestParams> recoList = new ArrayList<RecoPanelRequestParams>();
            recoList.add(new RecoPanelRequestParams(ScenarioId.TVGO_TV_PAGE, PageCommand.PageID.COLLECTION_TV.getValue()));
            recoList.add(new RecoPanelRequestParams(ScenarioId.TVGO_MOVIES_PAGE, PageCommand.PageID.COLLECTION_TV.getValue()));
            intent.putExtra(P_RECO_PANELS, recoList);
        }
    }

    /**
     * Only a content type and a limit are sent; a null limit ends up omitted from the request.
     */
    public static void getLiveTvChannels(ResultReceiver resultReceiver, Context context, Integer limit) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra(P_CONTENT_TYPE, ContentType.LIVE_TV_CHANNELS.getValue());
            intent.putExtra("command", TAG);
            intent.putExtra(P_LIMIT, limit);
            startServiceStateSafe(context, intent, TAG);
        }
    }
    
    /**
     * order is dereferenced directly here, so callers must pass a non-null OrderBy, unlike
     * getLiveTvList.
     */
    public static void getMovieList(ResultReceiver resultReceiver, Context context, String category, OrderBy order, Integer offset, Integer limit, Boolean free) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra("command", TAG);
            intent.putExtra(P_CATEGORY, category);
            intent.putExtra(P_CONTENT_TYPE, ContentType.MOVIE_LIST.getValue());
            intent.putExtra(P_ORDER, order.getValue());
            intent.putExtra(P_OFFSET, offset);
            intent.putExtra(P_LIMIT, limit);
            intent.putExtra(P_FREE, free);
            startServiceStateSafe(context, intent, TAG);
        }
    }

    /**
     * Mirrors getMovieList with the series content type; order must likewise be non-null.
     */
    public static void getSeriesList(ResultReceiver resultReceiver, Context context, String category, OrderBy order, Integer offset, Integer limit, Boolean free) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra("command", TAG);
            intent.putExtra(P_CATEGORY, category);
            intent.putExtra(P_CONTENT_TYPE, ContentType.SERIES_LIST.getValue());
            intent.putExtra(P_ORDER, order.getValue());
            intent.putExtra(P_OFFSET, offset);
            intent.putExtra(P_LIMIT, limit);
            intent.putExtra(P_FREE, free);
            startServiceStateSafe(context, intent, TAG);
        }
    }
    
    /**
     * The OrderBy value is stored under the sort key, so the server receives it as sort rather
     * than order.
     */
    public static void getArticleListByCategory(ResultReceiver resultReceiver, Context context, String category, OrderBy order, Integer offset, Integer limit) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra("command", TAG);
            intent.putExtra(P_CATEGORY, category);
            intent.putExtra(P_CONTENT_TYPE, ContentType.ARTICLE_LIST.getValue());
            intent.putExtra(P_SORT, order.getValue());
            intent.putExtra(P_OFFSET, offset);
            intent.putExtra(P_LIMIT, limit);
            startServiceStateSafe(context, intent, TAG);
        }
    }
    
    @Override
    public void init(String apiUrl, Context context, Intent intent) {
        // The parent init runs first; execute relies on the ctx and omwApiUrl it provides.
        super.init(apiUrl, context, intent);
        contentType = intent.getStringExtra(P_CONTENT_TYPE);
        category = intent.getStringExtra(P_CATEGORY);
        channelId = intent.getStringExtra(P_CHANNEL_ID);
        seriesId = intent.getStringExtra(P_SERIES_ID);
        seasonId = intent.getStringExtra(P_SEASON_ID);
        movieId = intent.getStringExtra(P_MOVIE_ID);
        order = intent.getStringExtra(P_ORDER);
        sort = intent.getStringExtra(P_SORT);
        // getIntExtra returns Integer.MIN_VALUE when no int is stored, which is mapped back to
        // null; for example, no offset extra gives offset == null and no offset parameter, so a
        // real offset of Integer.MIN_VALUE cannot be expressed.
        offset = intent.getIntExtra(P_OFFSET, Integer.MIN_VALUE);
        if(offset == Integer.MIN_VALUE)
            offset = null;
        limit = intent.getIntExtra(P_LIMIT, Integer.MIN_VALUE);
        groupLimit = intent.getIntExtra(P_GROUP_LIMIT, Integer.MIN_VALUE);
        if(limit == Integer.MIN_VALUE)
            limit = null;
        if (groupLimit == Integer.MIN_VALUE)
            groupLimit = null;
        // hasExtra keeps free null when absent; getBooleanExtra alone would turn "absent" into
        // false and send free=false.
        if (intent.hasExtra(P_FREE))
            free = intent.getBooleanExtra(P_FREE, false);
        start = intent.getStringExtra(P_START);
        end = intent.getStringExtra(P_END);
        layout = intent.getStringExtra(P_LAYOUT);
        running = intent.getStringExtra(P_RUNNING);
        // Null when no reco panels were requested, which skips the whole reco loop in execute.
        recoPanels = intent.getParcelableArrayListExtra(P_RECO_PANELS);
        requestCode = intent.getIntExtra(P_REQ_CODE,0);
    }

    @Override
    public boolean validate() {
        // The period check is a case-insensitive string comparison, so it is meaningful only for
        // formats that sort lexicographically: start "0900", end "1000" passes, the reverse fails,
        // and a missing start or end always passes.
        return super.validate() && contentType != null &&
                (start == null || end == null || start.compareToIgnoreCase(end) <= 0);
    }

    @Override
    public Parcelable execute() throws CommandException {
        //Command request building-----------
        List<Pair<String, List<Parameter>>> contentList = new ArrayList<Pair<String,List<Parameter>>>();
        // Holds the main entry's parameters; each one is added only when its field is non-null, so
        // an unset filter is omitted rather than sent empty.
        List<Parameter> params = new ArrayList<Parameter>();

        if (category != null) 
            params.add(new Parameter(PARAM_CATEGORY, category));
        if (channelId != null)
            params.add(new Parameter(PARAM_CHANNEL_ID, channelId));
        if (seriesId != null)
            params.add(new Parameter(PARAM_SERIES_ID, seriesId));
        if (seasonId != null)
            params.add(new Parameter(PARAM_SEASON_ID, seasonId));
        if (free != null)
            params.add(new Parameter(PARAM_FREE, free.toString()));
        if (limit != null)
            params.add(new Parameter(PARAM_LIMIT, limit.toString()));
        if (groupLimit != null)
            params.add(new Parameter(PARAM_GROUP_LIMIT, groupLimit.toString()));
        if (movieId != null)
            params.add(new Parameter(PARAM_MOVIE_ID, movieId));
        if (offset != null)
            params.add(new Parameter(PARAM_OFFSET, offset.toString()));
        if (order != null)
            params.add(new Parameter(PARAM_ORDER, order));
        if (sort != null)
            params.add(new Parameter(PARAM_SORT, sort));
        if (start != null)
            params.add(new Parameter(PARAM_START, start));
        if (end != null)
            params.add(new Parameter(PARAM_END, end));
        if (layout != null)
            params.add(new Parameter(PARAM_LAYOUT, layout));
        if (running != null)
            params.add(new Parameter(PARAM_RUNNING, running));
        // The main content entry always comes first in the list, before any reco panels.
        contentList.add(new Pair<String, List<Parameter>>(contentType, params));

        // Each requested panel becomes its own recopanel pair with its own parameter list.
        if(recoPanels != null) {
            UserPersisterHelper userPersister = UserPersisterHelper.getInstance();
            for(RecoPanelRequestParams reco : recoPanels){
            	List<Parameter> panelParams = new ArrayList<Parameter>();
            	panelParams.add(new Parameter(PARAM_SCENARIO, reco.scenarioId.name()));
            	if(reco.pageId != null) 
            		panelParams.add(new Parameter(PARAM_PAGE_ID, reco.pageId));

            	// The real user name is sent only with an active user session and recommendations
            	// enabled; otherwise a fixed guest address is sent.
            	if(userPersister.isUserSession() && OTTClientApplication.recommendationEnabled) 
            		panelParams.add(new Parameter(PARAM_USER_EMAIL, userPersister.getUserName()));
            	else
            		panelParams.add(new Parameter(PARAM_USER_EMAIL, "guest@tvservice.example"));
            	panelParams.add(new Parameter(PARAM_RECO_ENV, OTTClientApplication.recoEnvironment.getValue()));
            	contentList.add(new Pair<String, List<Parameter>>(ContentType.RECO_PANEL.getValue(), panelParams));
            }
        }
        
        // Wraps all collected pairs into a single request, so the main list and every reco panel
        // travel in one HTTP call.
        MoveRequest request = createMoveRequest(createContentRequest(contentList));

        MoveResponse resp = null;
        try {
            // Logs the period only when both bounds are set and connection profiling is on.
            if (start != null && end != null) {
                if (HttpConnector.PROFILE_ENABLED){
                    Log.i("HttpConnectorProfile", "Request period: " + start + " - " + end);
                }
            }
            resp = OTTHelper.executeOMWReq(MoveResponse.class, getOMWSerializer(), ctx, request, omwApiUrl + "/api/request");
        } catch (CommandException e) {
            // Keeps the original error code and cause but replaces the message with the localized
            // load-failure text.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        // Treats a missing response as an error with code "miss_resp" instead of returning null to
        // the caller.
        if (resp == null) {
            throw new CommandException("miss_resp", getDefaultErrorMsg());
        }
        // Copying the request code and the period lets the receiver match the response to its
        // request and to the window it asked for.
        resp.reqCode=requestCode;
        resp.start = start;
        resp.end = end;
        return resp;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    /**
     * Localized message used for every error this command raises.
     */
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.data_load_failed);
    }

}
