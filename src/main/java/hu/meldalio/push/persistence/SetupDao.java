package hu.meldalio.push.persistence;

import hu.meldalio.push.setup.Setup;

import java.util.List;

/**
 * Setup Dao interface.
 * 
 */
public interface SetupDao {
    /**
     * Store/Update Setup data
     * 
     * @param setup Setup
     * @return TRUE if succeed
     */
    boolean save(Setup setup);

    /**
     * Get logged in Setup for timestamp
     * @return Setup or NULL
     */
    Setup fetchLoggedIn(Long timestamp);
    
    /**
     * Get Setup for payload
     * 
     * @return Setup or NULL
     */
    Setup fetchForPayload(Long timestamp, String external);
    
    /**
     * Get login job
     * @return Setup or NULL
     */
    Setup fetchLoginJob(Long cleanThreshold);
    
    /**
     * Get Setup by role
     * @return Setup or NULL
     */
    Setup fetchByRole(String role);
    
    /**
     * Get delete job
     * @return Setup
     */
    Setup fetchDeleteJob();
    
    /**
     * Get channel job
     * @return Setup or NULL
     */
    Setup fetchChannelJob();
    
    /**
     * Get confirmation job
     * @return Setup or NULL
     */
    Setup fetchConfirmationJob();
    
    /**
     * Remove Setup
     * @return TRUE if succeed
     */
    boolean remove(Setup setup);
    
    /**
     * Get Setup by external ID
     * @return Setup or NULL
     */
    Setup fetchByExternalId(String external);
    
    /**
     * Update login data of Setup
     * 
     * @return TRUE if succeed
     */
    boolean updateLogin(Setup setup, String status, Long loginStart, Long loginEnd);

    /**
     * Update setup status
     * @return Status
     */
    boolean updateStatus(String external, String oldStatus, String newStatus);
    
    /**
     * Update setup status
     * @param setup Setup
     * @param status Push status
     * @return Status
     */
    boolean updateStatus(Setup setup, String status);
    
    /**
     * Get all Setup
     * @return List<Setup>
     */
    List<Setup> fetchAll();
    
    /**
     * Get device ID
     * @return String
     */
    String fetchDeviceId();
    
    /**
     * Get push identifier
     * @return String
     */
    String fetchPushIdentifier();
    
    /**
     * Get GCM registration job
     * @return Setup or NULL
     */
    Setup fetchGcmRegistrationJob();
    
    /**
     * Delete job
     * @return Status
     */
    boolean setDelete();
    
    /**
     * Update token
     * @return Status
     */
    boolean updateToken(String token);
}
