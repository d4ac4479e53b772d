package hu.meldalio.push.persistence;

import hu.meldalio.push.notification.Payload;

import java.util.List;

/**
 * Payload Dao interface.
 * 
 */
public interface PayloadDao {
    /**
     * Store Payload
     * 
     * @param payload Payload
     */
    void save(Payload payload);
    
    /**
     * Remove Payload
     * 
     * @param payload Payload
     */
    void remove(Payload payload);
    
    /**
     * Get all payload
     * @return List<Payload>
     */
    List<Payload> fetchAll();
    
    /**
     * Remove all payload
     * @return TRUE if succeed.
     */
    boolean removeAll(List<Payload> payloads);
    
    /**
     * Get payload from the Queue.
     * @param statuses Payload status
     * @return List<Payload>
     */
    List<Payload> fetchAllByStatus(String... statuses);
    
    /**
     * Update payload status
     * 
     * @return Status
     */
    boolean updateStatus(List<Payload> items, String previousStatus, String newStatus);
}
