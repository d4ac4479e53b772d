/*
 * Defines the storage lifecycle of open, optional transaction and close, and provides DAOs for
 * setups, events, payloads and login logs, plus purge.
 */
package hu.meldalio.push.persistence;

import android.content.Context;

/**
 * Persistence manager.
 * 
 */
public interface PersistenceManager {
    /**
     * open connection
     */
    void open();
    
    void beginTransaction();
    
    void setTransactionSuccessful();
    
    void endTransaction();
    
    /**
     * close connection
     */
    void close();

    SetupDao getSetupDao();

    EventDao getEventDao();

    PayloadDao getPayloadDao();

    LoginLogDao getLoginLogDao();
    
    void purge(Context context);
}
