package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.ICommand;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.omw.command.util.DateFormatTransformer;
import hu.meldalio.tvgo.omw.entity.ContentRequestType;
import hu.meldalio.tvgo.omw.entity.MetaType;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.Parameter;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.EnumTransform;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;
import org.simpleframework.xml.transform.Transform;

/**
 * Abstract base class for OMW commands. All OMW commands need to extend this to have the
 * proper logic in there.
 * 
 *
 */
public abstract class OrigoMwBaseCommand implements ICommand {
    
    /** The application id. */
    private static String APP_ID                  = "3";
    
    /** The command root package name used with all commands. */
    protected final static String COMMAND_PACKAGE    = "hu.meldalio.tvgo.omw.command.";
    
    public static final String MISSING_RESPONSE   = "miss_resp";
    /** Path to the API that it expects to get its xml request to. */
    static final String XML_API_PATH = "/api/request";
    
    // XML PARAM NAMES
    static final String PARAM_ID           = "id";
    static final String PARAM_SORT         = "sort";
    
    // only used in subclasses
    static final String CONTENT_TYPE_PAGE  = "page";
    
    private static Serializer serializer;
    
    protected String omwApiUrl;
    protected Context ctx;
    
    /**
     * Lazily builds one shared Serializer; synchronized so concurrent commands never build two.
     * Every enum type is read and written through EnumTransform, and all other types fall back to
     * the default matching.
     */
    public static synchronized Serializer getOMWSerializer() {
        
        if ( serializer == null ) {
        
            RegistryMatcher matcher = new RegistryMatcher() {
                
                @SuppressWarnings("rawtypes")
                @Override
                public Transform<?> match(Class type) throws Exception {
                    if ( type.isEnum() ) {
                        return new EnumTransform(type);
                    }
                    return super.match(type);
                }
            };

            // dates that fail to parse are retried with a 'T' instead of the space,
            // or with a midnight time part appended when there is no time at all
            matcher.bind(Date.class, new DateFormatTransformer(ActivityRouter.getDateFormat()) {
                @Override
                public Date read(String newValue) throws Exception {
                    Date date;
                    try {
                        date = super.read(newValue);
                    } catch ( Exception ex ) {
                        // Only one retry is made; if it also fails, its exception goes to the
                        // caller. replace() turns every space into 'T', not just the first.
                        if ( newValue.contains(" ") ) {
                            date = super.read(newValue.replace(" ", "T"));
                        } else {
                            date = super.read( newValue + "T00:00:00" );
                        }
                    }
                    return date;
                }
            });
            
            serializer = new Persister(matcher);
        }
        
        return serializer;
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isRetryAllowed() {
        return true;
    }
    
    /**
     * Returns a base intent configured as {@link OrigoMwBaseCommand} with the OMW API address already set, initiate it with <pre>startService(Intent)</pre>.
     * @param ctx {@link Context}
     * @param cb the {@link ResultReceiver} used for the call
     * @return {@link Intent}
     */
    public static Intent getOmwBaseIntent(Context ctx, ResultReceiver cb) {
        // Stays null when ctx is null, so callers must check before starting the service.
        Intent i = null;
        
        if ( ctx != null ) {
            i = new Intent( Intent.ACTION_SYNC, null, ctx, MEMService.class );
            i.putExtra("receiver", cb);
            i.putExtra("customcommandpackage", COMMAND_PACKAGE);
            // The API address is read from the settings when the intent is built, not when the
            // command runs.
            i.putExtra( "address", OTTClientApplication.getSettings().omwApiUrl );
        }
        return i;
    }
    
    /**
     * Starting a service from the background can throw IllegalStateException on newer Android
     * versions; the call is then dropped and only logged, so the receiver gets no result.
     */
    protected static void startServiceStateSafe(Context ctx, Intent intent, String tag) {
        try {
            ctx.startService(intent);
        } catch (IllegalStateException isex) {
            Log.e(tag, "Call skipped in background");
        }
    }
    
    protected ArrayList<Object> createContentRequest(List<? extends Pair<String, ? extends List<Parameter>>> requestTypes) {
        
        ArrayList<Object> list = new ArrayList<Object>();
        // Request ids count from "1" in list order, so two pairs get "1" and "2". An empty input
        // gives an empty list.
        Integer i = 0;
        for ( Pair<String, ? extends List<Parameter>> content : requestTypes ) {
            ContentRequestType c = new ContentRequestType(content.first, new ArrayList<Parameter>(content.second), (++i).toString());
            list.add(c);
        }
        return list;
    }
    
    /**
     * Every request carries the same meta: APP_ID, the platform "Android" and an empty Device.
     */
    protected MoveRequest createBaseRequest() {
        MoveRequest request = new MoveRequest(); // xml base
        MetaType meta = new MetaType(APP_ID, "Android", null); // set app id
        meta.device = new MetaType.Device();
        request.meta = meta;
        return request;
    }
    
    protected MoveRequest createMoveRequest( ArrayList<Object> objects ) {
        MoveRequest request = createBaseRequest();
        request.contentRequestOrActionRequest = objects;
        return request;
    }
    
    /**
     * Checks if all the required parameter are passed to the service. 
     * <br />
     * Case by case each command may reimplement this validation if some of these are optional.
     * @return boolean if all is in place
     */
    public boolean validate() {
        // Only the API URL is required here; subclasses add their own required fields.
        return omwApiUrl != null;
    }

    /**
     * When implemented in a derived class it will init the instance with all sent fields.
     * <br />
     * Actually in services it's known that the init is called before <code>execute()</code>.
     * @param apiUrl
     * @param ctx
     * @param extras
     */
    public void init(String apiUrl, Context ctx, Intent extras) {
        // Must run before execute(), which uses both the URL and ctx.
        this.omwApiUrl = apiUrl;
        this.ctx = ctx;
    }

}
