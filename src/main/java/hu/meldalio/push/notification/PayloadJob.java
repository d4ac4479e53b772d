/*
 * Routes an incoming push payload of type notification or message. handle looks up the matching
 * setup and drops payloads that are expired or filtered out. The rest are either stored for later
 * or shown through showNotification or dispatchMessage, with a broadcast at each stage. Payloads
 * whose body is still on the server are saved with status "data". run later fetches those bodies
 * over the network, saves them as "clean" and calls handleStored, which removes clean and invalid
 * rows and feeds each one back through handle. Every database access opens the PersistenceManager
 * and closes it in a finally block.
 */
package hu.meldalio.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import hu.meldalio.push.PushEventReceiver;
import hu.meldalio.push.PushFcmTaskService;
import hu.meldalio.push.PushManager;
import hu.meldalio.push.PushReceiver;
import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.PayloadDao;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.setup.ChannelFilter;
import hu.meldalio.push.setup.Device;
import hu.meldalio.push.setup.Setup;

import java.util.List;
import java.util.Map;

/**
 * Notification message handler operation and Stored payload job.
 * 
 */
public class PayloadJob {
    
    /**
     * Display the notification in the notification area.
     */
    private static void showNotification(Context context, Payload payload) {
        // With no factory installed nothing is posted; the caller still counts the notification as
        // processed.
        NotificationFactory factory = PushManager.getInstance().getNotificationFactory();
        
        if (factory == null) {
            Tools.log("Notification arrived, but no NotificationFactory were found");
            return;
        }
        
        // A null builder means the factory chose not to build a notification, so nothing is posted
        // here.
        NotificationCompat.Builder builder = factory.createNotification(payload);

        if (builder == null) {
            Tools.log("Notification arrived, but no NotificationCompat.Builder were found, application handle notification");
            return;
        }
        
        Notification notification = builder.build();
        // Two request codes are drawn because Android tells PendingIntents apart by request code
        // and intent, not by extras. Without them, a broadcast with the same action could reuse an
        // earlier PendingIntent and deliver stale extras.
        int[] rnd = Tools.getRandom(2);
        Intent intent = new Intent(context, PushEventReceiver.class);
        intent.setAction("CONTENT_INTENT");
        // The factory's own content intent travels as an extra, so PushEventReceiver gets the tap
        // first and can still fire the original intent.
        intent.putExtra("intent", notification.contentIntent);
        intent.putExtra("payload", payload);
        // Flags of 0 keep any existing PendingIntent that matches, which is why the request code
        // from rnd matters here.
        notification.contentIntent = PendingIntent.getBroadcast(context.getApplicationContext(), rnd[0], intent, 0);
        
        intent = new Intent(context, PushEventReceiver.class);
        intent.setAction("DELETE_INTENT");
        // The delete intent is wrapped in the same way, so a swipe-away reaches PushEventReceiver
        // along with the payload.
        intent.putExtra("intent", notification.deleteIntent);
        intent.putExtra("payload", payload);
        notification.deleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), rnd[1], intent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an ID that is already showing replaces that notification, so the factory's
        // ID decides whether notifications stack or overwrite.
        notificationManager.notify(factory.getNotificationId(), notification);
    }
    
    /**
     * Pass the arrived message for handling to registered MessageHandler.
     */
    private static void dispatchMessage(Context context, Payload payload) {
        PushManager pushManager = PushManager.getInstance();
        
        try {
            // Without a handler the message is reported as dismissed, so listeners still learn how
            // it ended.
            if (pushManager.getMessageHandler() == null) {
                PushReceiver.broadcastAction(context, "hu.meldalio.push.MESSAGE_DISMISSED", payload);
                Tools.log("Unhandled message arrived, please set message handler");
            } else {
                // The handler's Boolean has three meanings: true broadcasts MESSAGE_OPENED, false
                // broadcasts MESSAGE_DISMISSED, and null suppresses both broadcasts.
                Boolean opened = pushManager.getMessageHandler().handleMessage(payload);

                if (opened == null) {
                   return; 
                }
                
                if (opened) {
                    PushReceiver.broadcastAction(context, "hu.meldalio.push.MESSAGE_OPENED", payload);
                } else {
                    PushReceiver.broadcastAction(context, "hu.meldalio.push.MESSAGE_DISMISSED", payload);
                }
            }
        } catch (Exception ex) {
            // Handler exceptions are logged and swallowed, so handle still marks the message as
            // processed.
            Tools.logError(ex);
        }
    }
    
    /**
     * Handling payload data, filtering (if needed) and store payload
     * before handling, register notification and fire message to user. 
     * Return map of payload process result.
     */
    public static Map<String, Boolean> handle(Context context, PersistenceManager persistenceManager, Payload payload) {
        // Any other payload type skips all processing, and the result reports handled, processed
        // and network all as false.
        boolean needHandled = "notification".equals(payload.getType()) || "message".equals(payload.getType());
        boolean processSuccess = false;
        boolean retrySuccess = false;

        if (needHandled) {
            Tools.log("[PUSH]Handler operation started with payload", payload);
            Long now = Tools.timestamp();
            Long expiredAt = payload.getExpirationDate();
            Setup setup;

            try {
                persistenceManager.open();
                // The setup lookup has no catch, so a database failure propagates to the caller;
                // the finally block still closes the connection.
                setup = persistenceManager.getSetupDao().fetchForPayload(payload.getTimestamp(), payload.getExternalId());
            } finally {
                persistenceManager.close();
            }
            
            Tools.log("[PUSH]Handler operation started with setup", setup);
            Device device = null;
            
            if (setup != null) {
                device = setup.getDevice();
                // The platform property is added before the device filter runs, so payload device
                // filters can match on it.
                device.addPlatformProperty();
            }
            
            // filtering payload based on setup device and channels and on payload expiration timestamp
            if (setup == null || (expiredAt != 0 && now >= expiredAt) 
                    || !ChannelFilter.check(payload.getDeviceFilter(), device.getProperties())
                    || !ChannelFilter.check(payload.getChannelFilter(), setup.getChannels())){

                // Reached when no setup matches, when the payload has expired, or when the device
                // or channel filter rejects it. An expiration of 0 means the payload never
                // expires. The setup null test comes first, so device and setup are never
                // dereferenced when absent. A dropped payload still counts as processed.
                Tools.log("[PUSH]Handler dropped push message");
                PushReceiver.broadcastAction(context, "hu.meldalio.push.DROPPED_RECEIVED", payload);
                processSuccess = true;
            } else {
                // The payload is deferred when the setup is not logged in or when its body must
                // first be fetched from the server.
                boolean handleLater = !setup.isLoggedIn() || payload.isDataOnServer();
                // The network flag mirrors data-on-server, which schedules the fetch task at the
                // end of handle.
                retrySuccess = payload.isDataOnServer();

                // The setup's external ID is copied onto the payload before saving, so a stored
                // copy carries it when it is later re-handled.
                payload.setExternalId(setup.getExternalId());
                
                // allow to fire notification/message to user or just save the payload in database
                if (handleLater) {
                    try {
                        Tools.log("[DB]Save push message or notification operation started");
                        persistenceManager.open();
                        // Status "data" queues the payload for run's download. Status "clean"
                        // waits for handleStored.
                        payload.setStatus(payload.isDataOnServer() ? "data" : "clean");
                        // A failed save is only logged, so the payload is neither shown nor kept
                        // in storage.
                        persistenceManager.getPayloadDao().save(payload);
                    } catch (Exception ex) {
                        Tools.logError(ex);
                    } finally {
                        persistenceManager.close();
                        Tools.log("[DB]Save push message or notification operation finished");
                    }
                }
                
                if ("notification".equals(payload.getType())) {
                    Tools.log("[PUSH]Handler Notification received");
                    // RECEIVED is broadcast even for deferred payloads; FIRED is broadcast only
                    // when the notification is actually shown.
                    PushReceiver.broadcastAction(context, "hu.meldalio.push.NOTIFICATION_RECEIVED", payload);
                    
                    if (!handleLater) {
                        Tools.log("[PUSH]Handler Notification fired");
                        PushReceiver.broadcastAction(context, "hu.meldalio.push.NOTIFICATION_FIRED", payload);
                        showNotification(context, payload);
                        // A deferred payload leaves processed false: for example, a notification
                        // arriving while logged out is saved as "clean" and reported as
                        // handled=true, processed=false.
                        processSuccess = true;
                    }
                }

                if ("message".equals(payload.getType())) {
                    Tools.log("[PUSH]Handler Message received");
                    // Messages follow the same pattern as notifications, but they go to the
                    // registered handler instead of the notification area.
                    PushReceiver.broadcastAction(context, "hu.meldalio.push.MESSAGE_RECEIVED", payload);
                    
                    if (!handleLater) {
                        Tools.log("[PUSH]Handler Message fired");
                        PushReceiver.broadcastAction(context, "hu.meldalio.push.MESSAGE_FIRED", payload);
                        dispatchMessage(context, payload);
                        processSuccess = true;
                    }
                }
            }
        }
       
        // The result map has three keys: "handled" means the type was recognised, "processed"
        // means the payload was dropped or fired, and "network" means a server fetch was
        // scheduled.
        Map<String, Boolean> handled = new ArrayMap<>();
        handled.put("handled", needHandled);
        handled.put("processed", processSuccess);
        handled.put("network", retrySuccess);
        Tools.log("Payload result:", handled);
        
        if (retrySuccess) {
            PushFcmTaskService.addNetworkTask(context, "network");
        }
        
        return handled;
    }
    
    /**
     * Handle stored messages and notifications.
     */
    public static void handleStored(Context context, PersistenceManager persistenceManager) {
        List<Payload> payloads;

        try {
            persistenceManager.open();
            PayloadDao dao = persistenceManager.getPayloadDao();
            // Both "clean" and "invalid" rows are collected, then deleted before re-handling.
            // handle saves any payload that still has to wait, so deleting first avoids duplicate
            // rows.
            payloads = dao.fetchAllByStatus("clean", "invalid");
            dao.removeAll(payloads);
        } finally {
            persistenceManager.close();
        }

        if (payloads != null && payloads.size() > 0) {
            Tools.log("[PUSH]Stored push Notification or Message were found");
            
            for (Payload payload : payloads) {
                // Each stored payload goes through the full filter again, so a payload that has
                // expired since it was saved is now dropped.
                PayloadJob.handle(context, persistenceManager, payload);
            }
        }
    }
    
    /**
     * Handle payloads data on server
     */
    public static boolean run(Context context, PersistenceManager persistenceManager) {
        // Without a connection nothing is fetched, and false tells the caller the job did not run.
        boolean networkConnected = PushFcmTaskService.isConnected(context);
        
        if (!networkConnected) {
            return false;
        }
        
        List<Payload> payloads;
        
        try {
            persistenceManager.open();
            PayloadDao dao = persistenceManager.getPayloadDao();
            // Only payloads whose body is still on the server are picked up here.
            payloads = dao.fetchAllByStatus("data");
            
            if (payloads != null && payloads.size() > 0) {
                // updateStatus is called with "clean" as the previous status and "progress" as the
                // new one.
                dao.updateStatus(payloads, "clean", "progress");
            }
        } finally {
            persistenceManager.close();
        }
        
        if (payloads == null || payloads.size() <= 0) {
            return networkConnected;
        }
        
        Tools.log("[JOB]Message (data on server) job started");
        // Counts the payloads whose body was fetched, which decides whether handleStored runs
        // afterwards.
        int restore = 0;

        for (Payload item : payloads) {
            String url = String.format(PushResources.getInstance().getMessageUrl(), item.getMessageId());
            // set to data revert state
            item.setStatus("data");
            // Items are saved by default, so after a failure they go back to storage with status
            // "data".
            boolean persist = true;
            
            // Once one request fails, networkConnected stays false, and the remaining items skip
            // their request and are re-saved unchanged.
            if (networkConnected) {
                Map<String, Object> response = Tools.request(url, null);
                Tools.log("[NETWORK]Message (data on server) response", response);
                // Any code other than 200 or 404 stops further requests. For example, with three
                // items answering 200, 500 and then none, the first becomes "clean", the second
                // and third stay "data", restore is 1, and run returns false.
                int code = (Integer) response.get("code");

                if (code != 200 && code != 404) {
                    Tools.log("[JOB]Message (data on server) job failed");
                    networkConnected = false;
                } else if (code == 200) {
                    // A 200 response replaces the message with the server's "body" if present.
                    // Either way the item is marked as having no server data and as "clean".
                    Map<String, String> data = (Map<String, String>) response.get("data");

                    if (data.containsKey("body")) {
                        item.setMessage(data.get("body"));
                    }

                    item.setDataOnServer(false);
                    item.setStatus("clean");
                    persist = true;
                    restore++;
                } else {
                    // A 404 means the server has no body for this message, so the row is deleted
                    // instead of saved.
                    persist = false;
                }
            }
            
            try {
                persistenceManager.open();
                PayloadDao dao = persistenceManager.getPayloadDao();

                if (persist) {
                    dao.save(item);
                } else {
                    dao.remove(item);
                }
            } finally {
                persistenceManager.close();
            }
        }

        Tools.log("[JOB]Message (data on server) job finished");
        
        // handleStored fetches "clean" rows, which includes the items just downloaded, and shows
        // them through handle.
        if (restore > 0) {
            handleStored(context, persistenceManager);
        }
        
        // Returns false if any request failed during the loop, which tells the caller to retry
        // later.
        return networkConnected;
    }
}
