package hu.meldalio.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.DefaultNotificationFactory;
import hu.meldalio.push.notification.MessageHandler;
import hu.meldalio.push.notification.NotificationFactory;
import hu.meldalio.push.notification.PayloadJob;
import hu.meldalio.push.persistence.LoginLogDao;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;
import hu.meldalio.push.persistence.sql.SqlManager;
import hu.meldalio.push.setup.Channel;
import hu.meldalio.push.setup.Setup;

import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * 
 * The main Push class, this is the entrance point to the Push subsystem. 
 * Most operations - with a few exceptions - can be controlled from here.
 * 
 */
public class PushManager
{
    
    // Singleton instance
    private static PushManager instance;
    
    // Members
    private final Context context; // Application context
    private final PushResources resources; // Resources object
    private final PersistenceManager persistence; // Storage
    private MessageHandler messageHandler; // Custom message handler for the push messages
    private NotificationFactory notificationFactory; // Notification creator
    private List<Channel> defaultChannels; // Default push channels
    PushForegroundManager foregroundManager; // Foreground scope manager
    
    // Constructor
    private PushManager(final Context context, final String apiKey, final String senderId, final String hmacKey)
    {
    	// The application context is kept for the lifetime of the singleton, and every later
    	// persistence and task call uses it.
    	this.context = context;
    	Tools.initLog(context);
        // Logging is initialised before anything else so that the setup steps below can already
        // log.
        resources = PushResources.initInstance(context);

        // The SQL manager singleton is initialised here before getInstance is read.
        // PushReceiver.storeEvent also relies on this singleton.
        SqlManager.initializeInstance(context);
        persistence = SqlManager.getInstance();

        // Open and close are paired in try/finally, so the database is closed even if the device
        // ID lookup throws.
        try
        {
            persistence.open();
            resources.setDeviceId(persistence.getSetupDao().fetchDeviceId());
        }
        finally
        {
            persistence.close();
        }
        // The HMAC key is Base64 text. Android's Base64.decode throws IllegalArgumentException on
        // malformed input, which aborts construction and leaves the singleton unset.
        resources.setCredentials(apiKey, senderId, Base64.decode(hmacKey, Base64.DEFAULT));

        Tools.log("[SETUP]Device ID:", resources.getDeviceId());

        // A period of zero or less disables background reloading. Only a positive value schedules
        // the setup task.
        if (PushResources.getBackgroundReloadPeriod(context) > 0)
        {
        	PushFcmTaskService.scheduleSetupTask(context, PushResources.getBackgroundReloadPeriod(context));
        }
        
        Integer period = PushResources.getForegroundReloadPeriod(context);
        // The foreground manager is created only for a positive period. Otherwise the field stays
        // null.
        if (period > 0)
        {
            foregroundManager = new PushForegroundManager(period);
        }
    }

    // Setup and Login
    private Setup performLogin(final String userId)
    {
        // The login flow has three outcomes. An existing, already logged-in setup is returned
        // unchanged. An existing setup that is logged out is reactivated. An unknown user gets a
        // new setup. Only the last two set schedule.
        Setup setup = null;
        
        final Long timestamp = Tools.timestamp();
        boolean schedule = false;
        
        try
        {
            Tools.log("[DB]Login operation started");
            persistence.open();

            final SetupDao setupDao = persistence.getSetupDao();
            final LoginLogDao loginLogDao = persistence.getLoginLogDao();

            // A null or empty user ID selects the anonymous path. Anonymous setups are found by
            // role, not by external ID.
            if (TextUtils.isEmpty(userId))
            {
                setup = setupDao.fetchByRole("anonymous");
            }
            else
            {
                setup = setupDao.fetchByExternalId(userId);
            }

            if (setup != null)
            {
                // Reactivation first logs out whatever setup is active, then marks this one logged
                // in with start = now and end = 0.
                if (setup.isLoggedIn() == false)
                {
                    schedule = true;
                    
                    // Clean logout the previous setup
                    setupDao.updateLogin(null, "clean", null, timestamp);
                    setup.setLoginStart(timestamp);
                    setup.setLoginEnd(0L);
                    
                    setupDao.updateLogin(setup, "login", setup.getLoginStart(), setup.getLoginEnd());
                }
            }
            else
            {
                // New user setup
                schedule = true;
                
                // The push identifier is read before the clean logout so that the new setup
                // carries the same identifier.
                String pushIdentifier = setupDao.fetchPushIdentifier();
                setupDao.updateLogin(null, "clean", null, timestamp);

                if (TextUtils.isEmpty(userId))
                {
                    // The external ID becomes "anonymous-" plus a UUID. The next anonymous login
                    // finds this row through its "anonymous" role.
                    setup = new Setup("anonymous-" + Tools.getUUID(), pushIdentifier, "anonymous", timestamp);
                }
                else
                {
                    setup = new Setup(userId, pushIdentifier, "user", timestamp);
                }
                // Default channels apply only to newly created setups. Reactivated setups keep
                // their stored channels.
                if (defaultChannels != null)
                {
                    setup.setChannels(defaultChannels);
                }
                setupDao.save(setup);
                loginLogDao.save(setup);
            }
        }
        finally
        {
            persistence.close();
            Tools.log("[DB]Login operation finished");
        }
        // This runs after the database is closed, and only when the login state changed. Repeating
        // login for an already active user queues no network task.
        if (schedule)
        {
            // Handle the stored payloads
            PayloadJob.handleStored(context, persistence);
            
        	PushFcmTaskService.addNetworkTask(context, "network");
        }
        return setup;
    }

    // Singleton factory
    /**
     * Getter for the PushManager singleton instance
     * 
     * @return current initialized PushManager instance
     */
    public static PushManager getInstance()
    {
        return instance;
    }
    
    /**
     * Push initialization
     * 
     * @param context - current context
     * @param apiKey - API key
     * @param senderId - sender ID
     * @param hmacKey - Base64 encoded shared secret
     * @throws PushConfigurationException
     */
    public static void initInstance(final Context context, final String apiKey, final String senderId, final String hmacKey) throws PushConfigurationException
    {
        initInstance(context, apiKey, senderId, hmacKey, null, null);
    }
    
    /**
     * Push initialization with custom base URL
     * 
     * @param context - current context
     * @param apiKey - API key
     * @param senderId - sender ID
     * @param hmacKey - Base64 encoded shared secret
     * @param baseUrl - custom base URL
     * @throws PushConfigurationException
     */
    public static void initInstance(final Context context, final String apiKey, final String senderId, final String hmacKey, final String baseUrl) throws PushConfigurationException
    {
        initInstance(context, apiKey, senderId, hmacKey, baseUrl, null);
    }
    
    /**
     * Push initialization with custom SSL trust store
     * 
     * @param context - current context
     * @param apiKey - API key
     * @param senderId - sender ID
     * @param hmacKey - Base64 encoded shared secret
     * @param trustManager - SSL certificate trust store
     * @throws PushConfigurationException
     */
    public static void initInstance(final Context context, final String apiKey, final String senderId, final String hmacKey, final X509TrustManager trustManager) throws PushConfigurationException
    {
        initInstance(context, apiKey, senderId, hmacKey, null, trustManager);
    } 
    
    /**
     * Push initialization with custom base URL and SSL trust store
     * 
     * @param context - current context
     * @param apiKey - API key
     * @param senderId - sender ID
     * @param hmacKey - Base64 encoded shared secret
     * @param baseUrl - custom base URL
     * @param trustManager - SSL certificate trust store
     * @throws PushConfigurationException
     */
    public static void initInstance(final Context context, final String apiKey, final String senderId, final String hmacKey, final String baseUrl, final X509TrustManager trustManager) throws PushConfigurationException
    {
        boolean onStartReload = false;
        
        // Only the first call constructs the singleton. Later calls keep the original keys, but
        // they still apply a given trust manager or base URL.
        if (instance == null)
        {
        	instance = new PushManager(context, apiKey, senderId, hmacKey);
            // The start-up reload is decided only when the instance is first created, so repeated
            // init calls never trigger it.
            onStartReload = PushResources.getOnStartReload(context);
        }
        if (trustManager != null)
        {
        	instance.setTrustManager(trustManager);
        }
        // On start the URL can be overwritten
        if (baseUrl != null)
        {
        	// setBaseUrl runs checkConfig itself. The else branch validates the existing
        	// configuration when no URL is given.
        	instance.setBaseUrl(baseUrl);
        }
        else
        {
            PushResources.getInstance().checkConfig();
        }
        if (onStartReload)
        {
        	instance.reload();
        }
    }

    // Public API functions
    /**
     * Performs an anonymous login, using the login() method
     * The anonymous setup will be generated by the Push subsystem
     * 
     * @return the anonymous Setup object
     */
    public Setup anonymousLogin()
    {
        Tools.log("[SETUP]Anonymous login");
        // A null user ID routes performLogin to the anonymous branch.
        return login(null);
    }
    
    /**
     * Gets the registered Channels for the currently logged in Setup
     * 
     * @return current registered Channels  
     */
    public List<Channel> getChannels()
    {
        final Setup setup = getUserSetup();

        if (setup != null)
        {
            // This returns null, not an empty list, when no setup is logged in.
            return setup.getChannels();
        }
        return null;
    }
   
    /**
     * Getter for the application context
     * 
     * @return application context
     */
    public Context getContext()
    {
    	return context;
    }
    
    /**
     * Getter for the MessageHandler
     * 
     * @return current MessageHandler used to process the incoming push messages
     */
    public MessageHandler getMessageHandler()
    {
        return messageHandler;
    }
    
    /**
     * Getter for the NotificationFactory
     * 
     * @return current NotificationFactory used to create notifications
     */
    public NotificationFactory getNotificationFactory()
    {
        // The default factory is created lazily on first access if none was set.
        if (notificationFactory == null)
        {
            setDefaultNotificationFactory();
        }
        return notificationFactory;
    }
    
    /**
     * Getter for the PersistenceManager
     * 
     * @return current PersistenceManager used to work with the persistence layer
     */
    public PersistenceManager getPersistenceManager()
    {
        return persistence;
    }
    
    /**
     * Getter for the stored push identifier
     * 
     * @return push identifier
     */
    public String getPushIdentifier()
    {
        try
        {
            persistence.open();
            return persistence.getSetupDao().fetchPushIdentifier();
        }
        finally
        {
            persistence.close();
        }
    }
    
    /**
     * Getter for the currently active setup
     * 
     * @return currently logged in setup, or null
     */
    public Setup getUserSetup()
    {
        final Long timestamp = Tools.timestamp();
        try
        {
            persistence.open();
            // The current timestamp is passed so the DAO can decide which setup counts as logged
            // in at this moment.
            return persistence.getSetupDao().fetchLoggedIn(timestamp);
        }
        finally
        {
            persistence.close();
        }
    }
    
    /**
     * Performs a user login
     * 
     * @param userId provided user ID
     * @return the logged in Setup object
     */
    public Setup login(final String userId)
    {
        if (userId != null)
        {        
            Tools.log("[Setup]", userId, " login");
        }
        return performLogin(userId);
    }
    
    /**
     * Performs a user logout
     * 
     * The existing setup is kept and can be re-activated on the next login with the same user ID
     * To delete a setup, see the purge() method
     */
    public void logout()
    {
        Tools.log("[SETUP]Logout");
        try
        {
            Tools.log("[DB]Logout operation started");
            persistence.open();
            // A null setup with "clean" logs out the active setup. The row stays, so a later login
            // with the same ID reactivates it.
            persistence.getSetupDao().updateLogin(null, "clean",null, Tools.timestamp());
            Tools.log("[DB]Logout operation finished");
        }
        finally
        {
            persistence.close();
        }
    }
    
    /**
     * Purges the current setup
     * 
     * Marks the saved setup for deletion and schedules a network task
     * @throws Exception
     */
    public void purge() throws Exception
    {
        Tools.log("[SETUP]Delete registration");
        try
        {
            Tools.log("[DB]Delete operation started");
            persistence.open();

            persistence.getSetupDao().setDelete();
            Tools.log("[DB]Delete operation finished");
        }
        finally
        {
            persistence.close();
        }
        // The network task is queued after the database is closed, and only if setDelete did not
        // throw.
        PushFcmTaskService.addNetworkTask(context, "network");
    }
    
    /**
     * Reloads the current active setup
     * 
     * Reloading the setup schedules a network task to resend the current setup to the backend
     */
    public void reload()
    {
        try
        {
            persistence.open();

            final SetupDao setupDao = persistence.getSetupDao();
            final Setup setup = setupDao.fetchLoggedIn(Tools.timestamp());

            if (setup != null)
            {
                // The flag returned by updateLogin decides whether stored payloads are handled and
                // a network task is queued.
                boolean reload = setupDao.updateLogin(setup, "login", setup.getLoginStart(), setup.getLoginEnd());
                
                Tools.log("[SETUP]PushManager reload task added: ", reload);
                if (reload)
                {
                    // Handle the stored payloads
                    PayloadJob.handleStored(context, persistence);
                    PushFcmTaskService.addNetworkTask(context, "network");
                }
            }
            else
            {
                Tools.log("[SETUP]PushManager reload no logged in user, nothing to start");
            }
        }
        finally
        {
            persistence.close();
        }
    }

    // Custom functions

    /**
     * Sets the base URL for the backend 
     * 
     * @param baseUrl
     * @throws PushConfigurationException
     */
    public void setBaseUrl(final String baseUrl) throws PushConfigurationException
    {
        resources.setBaseUrl(baseUrl);
        resources.checkConfig();
    }
    

    /**
     * Sets a PushCertChecker callback, the value is stored in PushResources 
     * 
     * @param certChecker certificate checker callback
     */
    public void setCertChecker(final PushCertManager.PushCertChecker certChecker)
    {
        resources.setCertChecker(certChecker);
    }
    
    /**
     * Saves the provided channels on the currently active setup
     * 
     * The new setup will be saved and will overwrite the current setup
     * The new setup will be sent to the backend 
     * 
     * @param channels channels to be saved on the active setup
     */
    public void setChannels(final List<Channel> channels)
    {
        Tools.log("[SETUP]Set channels");
        try
        {
            Tools.log("[DB]Save channels operation started, channels: ",channels);
            persistence.open();
            final SetupDao setupDao = persistence.getSetupDao();
            final Setup setup = setupDao.fetchLoggedIn(Tools.timestamp());

            if (setup != null)
            {
                // The whole channel list is replaced, not merged, and the "channel" status is set
                // before saving.
                setup.setChannels(channels);
                setup.setStatus("channel");
                Tools.log("[DB]Save channels operation finished, result: ", setupDao.save(setup));

                PushFcmTaskService.addNetworkTask(context, "network");
            }
            else
            {
                Tools.log("[DB]No logged in user, nothing to save");
            }
        }
        finally
        {
            persistence.close();
        }
    }
    
    /**
     * Sets the default channels, these will be set on every newly created setup
     * 
     * @param channels channels to subscribe on login
     */
    public void setDefaultChannels(final List<Channel> channels)
    {
        Tools.log("[BASE]Default channels set");
        // Only setups created after this call receive these channels.
        defaultChannels = channels;
    }

    /**
     * Sets a default message handler
     */
    public void setDefaultMessageHandler()
    {
        Tools.log("[BASE]Default message handler set");
        // Clearing the field makes getMessageHandler return null. No handler object is created
        // here.
        this.messageHandler = null;
    }

    /**
     * Sets a default notification factory
     */
    public void setDefaultNotificationFactory()
    {
        Tools.log("[BASE]Default notification factory set");
        this.notificationFactory = new DefaultNotificationFactory(context, PushResources.getChannelId(context), PushResources.getChannelName(context));
    }

    /**
     * Sets a custom message handler
     * 
     * @param handler to be used to process the incoming push messages
     */
    public void setMessageHandler(final MessageHandler handler)
    {
        Tools.log("[BASE]Custom message handler set");
        this.messageHandler = handler;
    }

    /**
     * Sets a custom notification factory
     * 
     * @param notifFactory custom NotificationFactory implementation
     */
    public void setNotificationFactory(final NotificationFactory notifFactory)
    {
        Tools.log("[BASE]Custom notification factory set");
        this.notificationFactory = notifFactory;
    }

    /**
     * Sets a trust manager implementation, to be used during network communication
     * 
     * @param tm custom X509TrustManager implementation
     */
    public void setTrustManager(final X509TrustManager tm)
    {
        resources.setTrustManager(tm);
    }
}
