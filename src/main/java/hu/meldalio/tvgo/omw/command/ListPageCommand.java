/*
 * Runs search-page queries through the same service path as the other commands. getSearchPage
 * packs a search path, a query and a fixed limit into an intent; init reads the query and limit
 * back; execute then sends a single "page" entry whose parameters are the inherited id, the query
 * as q and the limit. It returns the response, or throws a CommandException with the localized
 * default message.
 */
package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Pair;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.Parameter;

import java.util.ArrayList;
import java.util.List;

public class ListPageCommand extends PageCommand {
	private static final String TAG = "ListPageCommand";
    /**
     * PARAM_ names are sent to the server; P_ names are the intent extra keys shared by
     * getSearchPage and init.
     */
    private static String PARAM_QUERY = "q";
    private static String PARAM_LIMIT = "limit";
    private static String P_QUERY = "query";
    private static String P_LIMIT = "limit";

    /**
     * Each value is a path string that getSearchPage stores under the "id" extra.
     */
    public enum SearchPageID {
    	SEARCH_ALL ("/kereses/"),
    	SEARCH_MOVIE ("/film-kereses/"),
    	SEARCH_SERIES ("/sorozat-kereses/"),
    	SEARCH_TV ("/teve-kereses/"),
    	SEARCH_TRAILER ("/elozetes-kereses/"),
    	SEARCH_ARTICLE ("/cikk-kereses/");
    	
    	private String value;
    	private SearchPageID(String value) {
    		this.value = value;
    	}
    	public String getValue() {
    		return value;
    	}
    }
    private String query;
    private Integer limit;

    /**
     * The limit is always 50000, so callers cannot page through search results.
     */
    public static void getSearchPage(ResultReceiver resultReceiver, Context context, SearchPageID id, String query) {
        Intent intent = getOmwBaseIntent(context, resultReceiver);
        if (intent != null) {
            intent.putExtra("command", TAG);
            intent.putExtra("id", id.getValue());
            intent.putExtra(P_QUERY, query);
            intent.putExtra(P_LIMIT, 50000);
            startServiceStateSafe(context, intent, TAG);
        }
    }

    @Override
    public void init(String apiUrl, Context context, Intent intent) {
        super.init(apiUrl, context, intent);
        query = intent.getStringExtra(P_QUERY);
        // Integer.MIN_VALUE marks "no limit extra" and becomes null, so no limit parameter is
        // sent.
        limit = intent.getIntExtra(P_LIMIT, Integer.MIN_VALUE);
        if(limit == Integer.MIN_VALUE)
            limit = null;
    }

    @Override
    public Parcelable execute() throws CommandException {
        //Command request building-----------
        List<Pair<String, List<Parameter>>> contentList = new ArrayList<Pair<String,List<Parameter>>>();
        List<Parameter> params = new ArrayList<Parameter>();
        // id comes from PageCommand and is added unconditionally, unlike the optional query and
        // limit.
        params.add(new Parameter("id", id));
        if (query != null)
            params.add(new Parameter(PARAM_QUERY, query));
        if (limit != null)
            params.add(new Parameter(PARAM_LIMIT, String.valueOf(limit)));
        contentList.add(new Pair<String, List<Parameter>>("page", params));

        MoveRequest request = createMoveRequest(createContentRequest(contentList));
        MoveResponse resp = null;
        try {
            resp = OTTHelper.executeOMWReq(MoveResponse.class, getOMWSerializer(), ctx, request, omwApiUrl + "/api/request");
        } catch (CommandException e) {
            // Keeps the error code and cause while swapping in the localized message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        if (resp == null) {
            throw new CommandException("miss_resp", getDefaultErrorMsg());
        }
        return resp;
    }
}
