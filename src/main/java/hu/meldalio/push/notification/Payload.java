/*
 * Envelope of one received push message: its ids, type, timing fields, channel and device filters,
 * custom data text, a Notification and a processing status. A Bundle or a Firebase RemoteMessage
 * builds it as a fresh message with status clean. A Map builds it with status and creation time
 * taken from the map, and the notification may come as a nested map. Every constructor passes its
 * values to the thirteen-argument one, whose setters turn loosely typed values into Longs,
 * Integers, filter lists and a Notification. Event copies the message and external ids from it
 * when an event is recorded.
 */
package hu.meldalio.push.notification;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import hu.meldalio.push.common.JsonUtils;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.setup.ChannelFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Payload implements Serializable {

    public static final String FIELD_CHANNEL_FILTER = "userFilters";

    public static final String FIELD_COLLAPSE_KEY = "collapse_key";

    public static final String FIELD_CREATED = "created";

    public static final String FIELD_CUSTOM_DATA = "customData";

    public static final String FIELD_DATA_ON_SERVER = "dataOnServer";

    public static final String FIELD_DEVICE_FILTER = "deviceFilters";

    public static final String FIELD_EXPIRATION_DATE = "expirationDate";

    public static final String FIELD_EXTERNAL_ID = "externalId";

    public static final String FIELD_MESSAGE = "data";

    public static final String FIELD_MESSAGE_ID = "messageId";

    public static final String FIELD_NOTIFICATION = "notification";

    public static final String FIELD_STATUS = "status";

    public static final String FIELD_TIMESTAMP = "timestamp";

    public static final String FIELD_TYPE = "messageType";

    /**
     * These status strings match Event's strings for clean, invalid and progress.
     */
    public static final String STATUS_CLEAN = "clean";

    public static final String STATUS_DATA = "data";

    public static final String STATUS_INVALID = "invalid";

    public static final String STATUS_PROGRESS = "progress";

    public static final String TYPE_CONFIRMATION = "confirmation";

    public static final String TYPE_MESSAGE = "message";

    public static final String TYPE_NOTIFICATION = "notification";

    /**
     * Read from "userFilters" and built by toChannelFilters, so never null.
     */
    private List<ChannelFilter> channelFilters;

    private final String collapseKey;

    /**
     * Read from "deviceFilters" and built the same way as the channel filters.
     */
    private List<ChannelFilter> deviceFilters;

    private Integer dataOnServer;

    private Long expirationDate;

    private String externalId;

    private String message;

    private final String messageId;

    private Notification notification;

    private String status;

    private Long timestamp, created;

    private final String type;
    
    /**
     * The collapse key comes from the "collapse_key" extra. Status is always clean and created is
     * null, so setCreated falls back to Tools.timestamp().
     */
    public Payload(Bundle bundle) {
        this(
        		bundle.getString(FIELD_MESSAGE_ID),
        		bundle.getString(FIELD_COLLAPSE_KEY),
                bundle.getString(FIELD_TYPE),
                bundle.getString(FIELD_EXTERNAL_ID),
                bundle.getString(FIELD_EXPIRATION_DATE),
                bundle.getString(FIELD_TIMESTAMP),
                bundle.getString(FIELD_CHANNEL_FILTER),
                bundle.getString(FIELD_DEVICE_FILTER),
                bundle.getString(FIELD_DATA_ON_SERVER),
                firstNonEmpty(bundle.getString(FIELD_MESSAGE), bundle.getString(FIELD_CUSTOM_DATA)),
                new Notification(bundle),
                STATUS_CLEAN,
                null
        );
    }

    /**
     * Only the collapse key comes from RemoteMessage.getCollapseKey(); every other field, the
     * Notification included, is read from the message's data map.
     */
    public Payload(RemoteMessage remoteMessage) {
        this(
                remoteMessage.getData().get(FIELD_MESSAGE_ID),
                remoteMessage.getCollapseKey(),
                remoteMessage.getData().get(FIELD_TYPE),
                remoteMessage.getData().get(FIELD_EXTERNAL_ID),
                remoteMessage.getData().get(FIELD_EXPIRATION_DATE),
                remoteMessage.getData().get(FIELD_TIMESTAMP),
                remoteMessage.getData().get(FIELD_CHANNEL_FILTER),
                remoteMessage.getData().get(FIELD_DEVICE_FILTER),
                remoteMessage.getData().get(FIELD_DATA_ON_SERVER),
                firstNonEmpty(remoteMessage.getData().get(FIELD_MESSAGE), remoteMessage.getData().get(FIELD_CUSTOM_DATA)),
                new Notification(remoteMessage),
                STATUS_CLEAN,
                null
        );
    }

    /**
     * The setters give Tools.toLong and Tools.toInteger a default of 0 for expirationDate,
     * timestamp and dataOnServer, and Tools.timestamp() for created.
     */
    public Payload(String messageId, String collapseKey, String type, String externalId, Object expirationDate,
                    Object timestamp, Object channelFilters, Object deviceFilters, Object dataOnServer,
                    String message, Object notification, String status, Object created) {
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.type = type;
        this.externalId = externalId;
        setExpirationDate(expirationDate);
        setTimestamp(timestamp);
        setChannelFilters(channelFilters);
        setDeviceFilters(deviceFilters);
        setDataOnServer(dataOnServer);
        this.message = message;
        setNotification(notification);
        this.status = status;
        setCreated(created);
    }

    @SuppressWarnings("unchecked")
	public Payload(Map map) {
        this(
                (String) map.get(FIELD_MESSAGE_ID),
                (String) map.get(FIELD_COLLAPSE_KEY),
                (String) map.get(FIELD_TYPE),
                (String) map.get(FIELD_EXTERNAL_ID),
                map.get(FIELD_EXPIRATION_DATE),
                map.get(FIELD_TIMESTAMP),
                map.get(FIELD_CHANNEL_FILTER),
                map.get(FIELD_DEVICE_FILTER),
                map.get(FIELD_DATA_ON_SERVER),
                firstNonEmpty((String) map.get(FIELD_MESSAGE), (String) map.get(FIELD_CUSTOM_DATA)),
                map.get(FIELD_NOTIFICATION),
                (String) map.get(FIELD_STATUS),
                map.get(FIELD_CREATED)
        );
    }

    /**
     * Returns preferred unless it is null or empty, so a "data" value of "" with a "customData"
     * value of "{\"a\":1}" gives the customData text.
     */
    private static String firstNonEmpty(String preferred, String fallback) {
        return (preferred != null && !preferred.isEmpty()) ? preferred : fallback;
    }

    /**
     * Any other value, null included, leaves notification null, so getNotification returns null
     * for a Map without a notification entry.
     */
    private void setNotification(Object object) {
        if (object instanceof Notification) {
            notification = (Notification) object;
        } else if (object instanceof Map) {
            notification = new Notification((Map) object);
        }
    }

    private void setDeviceFilters(Object object) {
        deviceFilters = toChannelFilters(object);
    }

    private void setChannelFilters(Object object) {
        channelFilters = toChannelFilters(object);
    }

    @SuppressWarnings("unchecked")
	private List<ChannelFilter> toChannelFilters(Object object) {
        List channelFilters, result = new ArrayList();
        if (object instanceof List) {
            channelFilters = (List) object;
        } else if (object instanceof String) {
            try {
                channelFilters = (List) JsonUtils.jsonToCollection(object);
            } catch (JSONException ex) {
                channelFilters = null;
                Tools.logError(ex);
            }
        } else {
            channelFilters = null;
        }
        if (channelFilters == null) {
            return result;
        }
        for (Object filter : channelFilters) {
            if (filter instanceof Map) {
                result.add(new ChannelFilter((Map) filter));
            } else if (filter instanceof ChannelFilter) {
                result.add((ChannelFilter) filter);
            }
        }
        return result;
    }

    /**
     * The raw value may be a String from a Bundle or a number from a Map; Tools.toLong receives it
     * as it is.
     */
    private void setTimestamp(Object object) {
        timestamp = Tools.toLong(object, 0L);
    }

    private void setExpirationDate(Object object) {
        expirationDate = Tools.toLong(object, 0L);
    }

    private void setCreated(Object object) {
        created = Tools.toLong(object, Tools.timestamp());
    }

    public List<ChannelFilter> getChannelFilter() {
        return channelFilters;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public Long getCreated() {
        return created;
    }

    public Integer getDataOnServer() {
        return dataOnServer;
    }

    public List<ChannelFilter> getDeviceFilter() {
        return deviceFilters;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    /**
     * True only for a positive dataOnServer; the value given by the default of 0 counts as false.
     */
    public boolean isDataOnServer() {
        return dataOnServer > 0;
    }

    /**
     * Public, so the flag can be changed after parsing, with the same default of 0 as during
     * construction.
     */
    public void setDataOnServer(Object object) {
        dataOnServer = Tools.toInteger(object, 0);
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
