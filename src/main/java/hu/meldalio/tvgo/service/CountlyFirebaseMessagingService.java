/*
 * Logs each incoming Firebase message's data payload and each new token, then passes all three
 * callbacks to the PushFcmListenerService superclass. Deleted-message notices go straight through.
 * A new token reaches the superclass before it is logged.
 */
package hu.meldalio.tvgo.service;

import com.google.firebase.messaging.RemoteMessage;

import hu.meldalio.push.PushFcmListenerService;
import hu.meldalio.tvgo.util.TvgoLog;

public class CountlyFirebaseMessagingService extends PushFcmListenerService
{

    @Override
    public void onDeletedMessages()
    {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        TvgoLog.d("CountlyMessagingService", "got new message: " + message.getData());
        TvgoLog.i("CountlyMessagingService", "Message wasn't sent from Countly server, so it cannot be handled by Countly SDK");
        super.onMessageReceived(message);
    }

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        TvgoLog.d("CountlyMessagingService", "got new token: " + token);
    }

}
