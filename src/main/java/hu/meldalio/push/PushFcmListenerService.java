/*
 * Receives FCM messages and token changes for the push library, doing nothing while PushManager is
 * not initialized. Each message is wrapped in a Payload and handed to PayloadJob.handle, whose map
 * reports whether it was handled and whether remote work is due. An unhandled confirmation push
 * stores the token it carries and always asks for network work; other unhandled pushes are
 * rebroadcast as unknown. A new token is written to every stored setup, and both paths end by
 * asking PushFcmTaskService for a network task when needed.
 */
package hu.meldalio.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.Payload;
import hu.meldalio.push.notification.PayloadJob;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;
import hu.meldalio.push.setup.Setup;

import java.util.Map;

/**
 * FCM/Google Play Service callback Service. It receives push messages and
 * schedules network task.
 */
public class PushFcmListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushManager pushManager = PushManager.getInstance();

        if (pushManager == null) {
            return;
        }

        PersistenceManager persistenceManager = pushManager.getPersistenceManager();

        Tools.log("[PUSH]RAW push received. From:", message.getFrom()
                    , ", CollapseKey:", message.getCollapseKey()
                    , ", MessageType:", message.getMessageType()
                    , ", SentTime:", message.getSentTime()
                    , ", Data:", message.getData()
                    , ", Notification:", message.getNotification());

        Payload payload = new Payload(message);

        // The map must hold both the "handled" and "network" keys, because their values are
        // unboxed into primitives below.
        Map<String, Boolean> result = PayloadJob.handle(
                getApplicationContext()
                , persistenceManager
                , payload);

        boolean handled = result.get("handled");
        boolean hasNetwork = result.get("network");

        if (handled) {
            Tools.log("[PUSH]Notification or Message push received");
        } else {
            // Reached only when PayloadJob did not handle the message; the token comes from the
            // "token" entry of the data map.
            if ("confirmation".equals(payload.getType())) {
                Tools.log("[PUSH]Registration push received");

                Tools.log("[DB]Save registration token operation started");
                persistenceManager.open();
                SetupDao setupDao = persistenceManager.getSetupDao();
                setupDao.updateToken((String) message.getData().get("token"));
                persistenceManager.close();
                Tools.log("[DB]Save registration token operation finished");
                PushReceiver.broadcastAction(getApplicationContext(), "hu.meldalio.push.CONFIRMATION_RECEIVED", message);

                // Set to true so that storing the token is always followed by network work, even
                // if PayloadJob reported none.
                hasNetwork = true;
            } else {
                Tools.log("[PUSH]Unknown push received");
                PushReceiver.broadcastAction(getApplicationContext(), "hu.meldalio.push.UNKNOWN_RECEIVED", message);
            }
        }

        if (hasNetwork) {
            Tools.log("[PUSH]Message has remote content or confirmation");
            PushFcmTaskService.addNetworkTask(getApplicationContext(), PushFcmTaskService.TASK_TAG_NETWORK);
        }
    }

    /**
     * A new FCM token, as Firebase hands it on: every stored setup takes it as its push identifier
     * and a logged-in setup logs in again with it, as RegistrationJob does with the token it reads.
     */
    @Override
    public void onNewToken(String token) {
        PushManager pushManager = PushManager.getInstance();

        if (pushManager == null) {
            return;
        }

        // Becomes true if any setup was logged in; a single network task then covers all of them.
        boolean requireLogin = false;

        PersistenceManager persistenceManager = pushManager.getPersistenceManager();

        try {
            persistenceManager.open();

            SetupDao setupDao = persistenceManager.getSetupDao();

            for (Setup setup : setupDao.fetchAll()) {
                setup.setPushIdentifier(token);

                if (setup.isLoggedIn()) {
                    setup.setStatus("login");
                    requireLogin = true;
                }

                setupDao.save(setup);
            }
        } finally {
            // Closing in finally releases the store even if a save throws.
            persistenceManager.close();
        }

        if (requireLogin) {
            PushFcmTaskService.addNetworkTask(getApplicationContext(), PushFcmTaskService.TASK_TAG_NETWORK);
        }
    }
}
