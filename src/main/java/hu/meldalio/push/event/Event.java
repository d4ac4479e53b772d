/*
 * Record of one event reported about a pushed message on a device: message and external ids,
 * device id, event name, processing status and creation time. Events built from a Payload start
 * with no id, the clean status and a fresh timestamp, while the seven-argument constructor
 * rebuilds a stored row with its id and status. getNetworkFields gives the map that EventJob sends
 * to the server.
 */
package hu.meldalio.push.event;

import androidx.collection.ArrayMap;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.Payload;

import java.util.Map;

public class Event {

	public static final String FIELD_CREATED = "created";

    public static final String FIELD_DEVICE_ID = "deviceId";

    public static final String FIELD_EVENT = "event";

    public static final String FIELD_EXTERNAL_ID = "externalId";

    public static final String FIELD_MESSAGE_ID = "messageId";

    public static final String STATUS_CLEAN = "clean";

    public static final String STATUS_INVALID = "invalid";

    public static final String STATUS_PROGRESS = "progress";

    /**
     * Null for events not yet stored; only the full constructor sets a real id.
     */
    private final Long id;

    private final String messageId;

    private final String externalId;

    private final String deviceId;

    private final String event;

    /**
     * Holds one of the STATUS_ constants; EventJob moves an event from clean to progress, then
     * removes it or sets it to clean or invalid.
     */
    private final String status;

    private final Long created;

    public Event(Payload payload, String deviceId, String event) {
        this(payload.getMessageId(), payload.getExternalId(), deviceId, event);
    }
    
    public Event(Long id, String messageId, String externalId, String deviceId, String event, String status, Long created) {
        this.id = id;
        this.messageId = messageId;
        this.externalId = externalId;
        this.deviceId = deviceId;
        this.event = event;
        this.status = status;
        this.created = created;
    }

    /**
     * Fills id with null, status with STATUS_CLEAN and created with Tools.timestamp(), so a new
     * event waits to be sent.
     */
    private Event(String messageId, String externalId, String deviceId, String event) {
        this(null, messageId, externalId, deviceId, event, STATUS_CLEAN, Tools.timestamp());
    }

    public Long getCreated() {
        return created;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEvent() {
        return event;
    }

    public String getExternalId() {
        return externalId;
    }

    public Long getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Only the five wire fields go out; id and status stay local.
     */
    public Map<String, Object> getNetworkFields() {
        Map<String, Object> map = new ArrayMap<String, Object>(4);
        map.put(FIELD_MESSAGE_ID, getMessageId());
        map.put(FIELD_EXTERNAL_ID, getExternalId());
        map.put(FIELD_DEVICE_ID, getDeviceId());
        map.put(FIELD_EVENT, getEvent());
        map.put(FIELD_CREATED, getCreated());
        return map;
    }

    public String getStatus() {
        return status;
    }
    
}
