package hu.meldalio.push.persistence;

import hu.meldalio.push.setup.Setup;

/**
 * Login log Dao interface.
 * 
 */
public interface LoginLogDao {
    /**
     * Store login log entry for Setup
     */
    void save(Setup setup);
}
