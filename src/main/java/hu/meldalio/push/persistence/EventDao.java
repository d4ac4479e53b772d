package hu.meldalio.push.persistence;

import hu.meldalio.push.event.Event;

import java.util.List;

/**
 * Event Dao interface.
 * 
 */
public interface EventDao {
    /**
     * Store Event
     * 
     * @param event Event
     */
    void save(Event event);
    
    /**
     * Remove Event
     * 
     * @param event Event
     */
    void remove(Event event);
    
    /**
     * Get all Event
     * @return List<Event>
     */
    List<Event> fetchAll();
    
    /**
     * Remove all Event
     * @return TRUE if succeed.
     */
    boolean removeAll(List<Event> events, String status);
    
    /**
     * Get Event from the Queue.
     * @param status Event status
     * @return List<Event>
     */
    List<Event> fetchAllByStatus(String status);
    
    /**
     * Update Event status
     * 
     * @return Status
     */
    boolean updateStatus(List<Event> items, String previousStatus, String newStatus);
}
