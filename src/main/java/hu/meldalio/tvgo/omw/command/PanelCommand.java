/*
 * Requests one panel from the OMW API in two phases. getPanel, on the caller side, packs the panel
 * id and an optional page id into a service intent, and init later fills the command from those
 * extras before execute runs. execute wraps the values in a single "panel" content request, posts
 * it as XML to the API path and returns the response only when its first entry carries no error.
 * Failures are rethrown as a CommandException carrying the localized service-unavailable message.
 */
package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Pair;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.Parameter;

import java.util.ArrayList;

/**
 * Acquires the result of the <pre>Panel</pre> type in response.
 * 
 *
 */
public class PanelCommand extends OrigoMwBaseCommand {
    
    /**
     * Intent extra key for the page id; it differs from the pageId name used in the XML request,
     * so the two constants are not interchangeable.
     */
    private static   String P_PAGE_ID = "page_id";
    private static   String P_ID      = "id";
    private static final String CONTENT_TYPE_PANEL   = "panel";
    private static final String PARAM_PAGE_ID       = "pageId";
    
    public static String TAG = "PanelCommand";
    
    protected String id;
    /**
     * Raw page value, e.g. "cimlap" for FRONT_PAGE; stays null when getPanel was given no page.
     */
    private   String pageId;
        
    /**
     * Requests the <pre>Panel</pre> with the given id, optionally within the given page.
     * @param cb machinery for internal broadcasting
     * @param ctx {@link Context}
     * @param id 
     * @param pageId 
     */
    public static void getPanel(ResultReceiver cb, Context ctx, String id, PageCommand.PageID pageId) {
        // A null context yields a null intent, in which case nothing is started.
        Intent i = getOmwBaseIntent(ctx, cb);
        if ( i != null ) {
            // Same string as TAG.
            i.putExtra("command", "PanelCommand");
            i.putExtra(P_ID, id);
            if ( pageId != null ) {
                // The enum's string is stored, e.g. COLLECTION_MOVIES becomes "/filmek/".
                i.putExtra(P_PAGE_ID, pageId.getValue());
            }
            startServiceStateSafe(ctx, i, TAG);
        }
    }
    
    /**
     * Calls in the response for Panel information.
     */
    @Override
    public Parcelable execute() throws CommandException {
        ArrayList<Pair<String, ArrayList<Parameter>>> requests = new ArrayList<Pair<String, ArrayList<Parameter>>>();
        ArrayList<Parameter> p = new ArrayList<Parameter>();
        
        p.add(new Parameter(PARAM_ID, id));
        if ( pageId != null ) {
            // Left out entirely when absent, so the request then carries only the id parameter.
            p.add(new Parameter(PARAM_PAGE_ID, pageId));
        }

        requests.add(new Pair<String, ArrayList<Parameter>>(CONTENT_TYPE_PANEL, p));
        
        MoveRequest request = this.createMoveRequest(createContentRequest(requests));
        MoveResponse response;
       
        try {
            
            response = OTTHelper.executeOMWReq(MoveResponse.class, getOMWSerializer(), ctx, request, omwApiUrl + XML_API_PATH);
            
        } catch (CommandException e) {
            // Keeps the original error code and cause but replaces the message with the default
            // one.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }
        
        if ( response == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }
        
        if ( response.contentResponseOrActionResponse == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }
        
        if ( response.contentResponseOrActionResponse.get(0) == null ) {
            throw new CommandException( MISSING_RESPONSE, getDefaultErrorMsg() );
        }

        // A server-reported numeric error code becomes the exception's code as a string.
        if ( response.contentResponseOrActionResponse.get(0).error != null ) {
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

    public void init(String apiUrl, Context ctx, Intent extras) {
        super.init(apiUrl, ctx, extras);
        
        this.id = extras.getStringExtra(P_ID);
        this.pageId = extras.getStringExtra(P_PAGE_ID);
    }
    
    public boolean validate() {
        // pageId is optional, so only the API URL and the panel id are required.
        return super.validate() && id != null;
    }
}
