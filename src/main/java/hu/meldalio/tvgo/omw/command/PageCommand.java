package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Pair;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.Parameter;

import java.util.ArrayList;

/**
 * Acquires the result of the <pre>Page</pre> type in response.
 * 
 *
 */
public class PageCommand extends OrigoMwBaseCommand {
    
    static final String  P_ID   = "id";
    private static final String  P_SORT = "sort";
    private static final String PARAM_USER_EMAIL = "userEmail";
    public static enum ThemePageID {
        COLLECTION_MOVIES_BASE ("/film"),
        COLLECTION_ARTICLES_BASE ("/cikk"),
        COLLECTION_TRAILERS_BASE ("/elozetes"),
        COLLECTION_SERIES_BASE ("/sorozat"),
        COLLECTION_TV_BASE ("/teve");        
        
        private String value;
        ThemePageID(String v){
            this.value = v;
        }
        public String getValue() {
            return this.value;
        }

    };
    public static enum PageID {
        FRONT_PAGE ("cimlap"),
        COLLECTION_MOVIES ("/filmek/"),
        COLLECTION_ARTICLES ("/cikkek/"),
        COLLECTION_TRAILERS ("/elozetesek/"),
        COLLECTION_SERIES ("/sorozatok/"),
        COLLECTION_TV ("/tevek/"),
        COLLECTION_RADIOS ("/radiok/"),
        COLLECTION_LOCAL_TVS ("/helyi-tevek/");
        
        private String value;
        PageID(String v){
            this.value = v;
        }
        public String getValue() {
            return this.value;
        }
        
    };    
    
    public static enum RecoEnv {
        LIVE ("live"),
        TEST ("test"),
        EMPTY ("");    
    
        private String value;
        RecoEnv(String v){
            this.value = v;
        }
        public String getValue() {
            return this.value;
        }
    };

    private static final String TAG = "PageCommand";    
    
    protected String sort;
    protected String id;
    private static final String P_RECO_ENV  = "recoEnv";    

    private String recoEnv;

    /**
     * The "command" extra holds TAG, the same name getCommandName() returns; the id and recoEnv
     * extras use the keys init() reads back.
     */
    protected static void addPageParamsToIntent(String id,String recoEnv, Intent i) {
        i.putExtra("command", TAG);
        i.putExtra(P_ID, id);
        i.putExtra(P_RECO_ENV, recoEnv);
    }
    
    /**
     * The <pre>Page</pre> type result. It has description and consists {@link hu.meldalio.tvgo.omw.entity.PanelType} objects in its list, and
     * each of those have information about the media items they list as well. In all <pre>PageType</pre> id it's <pre>cimlap</pre> which is the key
     * for the application's home page. Every other page has specific value which is used the start page of the thematic menu items. 
     * @param cb machinery for internal broadcasting
     * @param ctx {@link Context}
     * @param menuId id for the main or thematic menu item
     * @param sortBy 
     * @param recoEnv 
     */
    public static void getPage(ResultReceiver cb, Context ctx, String menuId, String sortBy,String recoEnv) {
        // Nothing is sent when ctx is null. sortBy may be null, and execute() then leaves out the
        // sort parameter.
        Intent i = getOmwBaseIntent(ctx, cb);
        if ( i != null ) {
            
            addPageParamsToIntent(menuId, recoEnv, i);
            i.putExtra(P_SORT, sortBy);
            startServiceStateSafe(ctx, i, TAG);
        }
    }
    
    /**
     * Implemented to acquire the response to create the page containing the media items for this request. 
     */
    @Override
    public Parcelable execute() throws CommandException {
        
        ArrayList<Pair<String, ArrayList<Parameter>>> requests = new ArrayList<Pair<String, ArrayList<Parameter>>>();
        ArrayList<Parameter> p = new ArrayList<Parameter>();
        
        // id is always sent; validate() rejects a missing one, so it is non-null here after
        // init().
        p.add(new Parameter(P_ID, id));
        
        if (sort != null) {
            p.add(new Parameter(P_SORT, sort));
        }
        // recoEnv and userEmail are only sent together, and only for a non-null, non-empty recoEnv
        // that differs from the value of RecoEnv.EMPTY.
        if ( recoEnv != null && recoEnv.length() > 0 && !recoEnv.equals(RecoEnv.EMPTY.getValue()) ){
        	p.add(new Parameter(P_RECO_ENV, recoEnv));
        	// userEmail is sent only when the session is active AND the setting is true
        	UserPersisterHelper upm = UserPersisterHelper.getInstance();
        	// Without a user session, or with recommendations disabled, a fixed guest address is
        	// sent instead of the user name.
        	if ( upm.isUserSession() && OTTClientApplication.recommendationEnabled )
        		p.add(new Parameter(PARAM_USER_EMAIL, upm.getUserName()) );
        	else
        		p.add(new Parameter(PARAM_USER_EMAIL, "guest@guest.example") );
        }

        requests.add(new Pair<String, ArrayList<Parameter>>(CONTENT_TYPE_PAGE, p));
        
        MoveRequest request = this.createMoveRequest(createContentRequest(requests));
        MoveResponse response;
       
        try {
            
            // The XML request is posted to the API URL plus XML_API_PATH, using the shared
            // serializer.
            response = OTTHelper.executeOMWReq(MoveResponse.class, getOMWSerializer(), ctx, request, omwApiUrl + XML_API_PATH );
            
        } catch (CommandException e) {
            // Keeps the original error code and cause but replaces the message with the generic,
            // user-facing one.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        
        if ( response == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }
        
        if ( response.contentResponseOrActionResponse == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }
        
        // Only the first response entry is inspected, since exactly one content request was sent.
        if ( response.contentResponseOrActionResponse.get(0) == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }

        if ( response.contentResponseOrActionResponse.get(0).error != null ) {
            // An error in the response becomes a CommandException whose error code is the numeric
            // code as text.
            throw new CommandException( Integer.toString(response.contentResponseOrActionResponse.get(0).error.code ), getDefaultErrorMsg() );
        }
        
        return response;
    }

    /**
     * {@inheritDoc}
     */
    public String getCommandName() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.service_not_available);
    }
    
    /**
     * extras must not be null. Missing extras leave the fields null, and a missing id fails
     * validate().
     */
    public void init(String apiUrl, Context ctx, Intent extras) {
        super.init(apiUrl, ctx, extras);
        
        this.id = extras.getStringExtra(P_ID);
        this.sort = extras.getStringExtra(P_SORT);
        this.recoEnv = extras.getStringExtra(P_RECO_ENV);
    }
    
    public boolean validate() {
        return super.validate() && id != null;
    }
}
