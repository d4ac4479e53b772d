package hu.meldalio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.event.Event;
import hu.meldalio.push.notification.Payload;
import hu.meldalio.push.persistence.sql.SqlManager;
import hu.meldalio.push.setup.Setup;

/**
 * Broadcast listener used to receive broadcasted information from the Push subsystem
 * 
 * To receive the broadcasts, the current BroadcastReceiver needs to be registered in the AndroidManifest file 
 */
public class PushReceiver extends BroadcastReceiver
{
	/**
	 * Result of a execution, represented via {@link Exception}
	 */
	public static final String FIELD_ERROR               						 = "error";
	/**
	 * Firebase message, represented via {@link RemoteMessage}
	 */
	public static final String FIELD_MESSAGE             						 = "message";
	/**
	 * Push message, represented via {@link Payload}
	 */
	public static final String FIELD_PAYLOAD             						 = "payload";
	/**
	 * Push setup, represented via {@link Setup}
	 */
	public static final String FIELD_SETUP               						 = "setup";

	// --- Notification ---

	/** 
	 * A notification message was received
	 */
	public static final String ACTION_NOTIFICATION_RECEIVED 					 = "hu.meldalio.push.NOTIFICATION_RECEIVED";
	/** 
	 * A notification was fired on the device
	 */
	public static final String ACTION_NOTIFICATION_FIRED                		 = "hu.meldalio.push.NOTIFICATION_FIRED";
	/** 
	 * A notification was opened
	 */
	public static final String ACTION_NOTIFICATION_OPENED                		 = "hu.meldalio.push.NOTIFICATION_OPENED";
	/** 
	 * A notification was dismissed
	 */
	public static final String ACTION_NOTIFICATION_DISMISSED        	         = "hu.meldalio.push.NOTIFICATION_DISMISSED";

	// --- Message ---

	/**
	 * A data message was received
	 */
	public static final String ACTION_MESSAGE_RECEIVED                       	 = "hu.meldalio.push.MESSAGE_RECEIVED";
	/**
	 * A data message was fired
	 */
	public static final String ACTION_MESSAGE_FIRED							 	 = "hu.meldalio.push.MESSAGE_FIRED";
	/**
	 * A data message was opened
	 */
	public static final String ACTION_MESSAGE_OPENED                             = "hu.meldalio.push.MESSAGE_OPENED";
	/**
	 * A data message was dismissed
	 */
	public static final String ACTION_MESSAGE_DISMISSED           	 			 = "hu.meldalio.push.MESSAGE_DISMISSED";
	
	// --- Other messages ---

	/**
	 * A dropped payload was received
	 */
	public static final String ACTION_DROPPED_RECEIVED                           = "hu.meldalio.push.DROPPED_RECEIVED";
	/**
	 * The push message was unsupported
	 */
	public static final String ACTION_UNKNOWN_RECEIVED                           = "hu.meldalio.push.UNKNOWN_RECEIVED";

	// --- Setup ---

	/**
	 * The login process (registration) process started
	 */
	public static final String ACTION_REGISTRATION_STARTED 						 = "hu.meldalio.push.REGISTRATION_STARTED";
	/**
	 * The login process (registration) process returned a success
	 */
	public static final String ACTION_REGISTRATION_SUCCEEDED					 = "hu.meldalio.push.REGISTRATION_SUCCEEDED";
	/**
	 * The login process (registration) process returned a failure
	 */
	public static final String ACTION_REGISTRATION_FAILED						 = "hu.meldalio.push.REGISTRATION_FAILED";
	
	/**
	 * A confirmation for a push notification / message was received
	 */
	public static final String ACTION_CONFIRMATION_RECEIVED                      = "hu.meldalio.push.CONFIRMATION_RECEIVED";
	/**
	 * The push confirmation succeeded
	 */
	public static final String ACTION_CONFIRMATION_SUCCEEDED 					 = "hu.meldalio.push.CONFIRMATION_SUCCEEDED";
	/**
	 * The push confirmation failed
	 */
	public static final String ACTION_CONFIRMATION_FAILED 						 = "hu.meldalio.push.CONFIRMATION_FAILED";

	/**
	 * The setup send process started 
	 */	
	public static final String ACTION_SETUP_SEND_STARTED 						 = "hu.meldalio.push.LOGIN_STARTED";
	/**
	 * The setup was sent successfully 
	 */
	public static final String ACTION_SETUP_SEND_SUCCEEDED 						 = "hu.meldalio.push.LOGIN_SUCCEEDED";
	/**
	 * The setup failed to send 
	 */
	public static final String ACTION_SETUP_SEND_FAILED 						 = "hu.meldalio.push.LOGIN_FAILED";

	/**
	 * General Push related error
	 */
	public static final String ACTION_ERROR_OCCURRED                             = "hu.meldalio.push.ERROR_OCCURRED";

	/**
	 * Every action constant defined above has its own case, and each one routes to the matching
	 * protected callback.
	 */
	private void dispatchAction(final Context context, final Intent intent)
	{
		final String action = intent.getAction();
		
		// Switching on a String throws NullPointerException for an intent without an action. The
		// case labels work only because the constants are compile-time static final Strings.
		switch (action)
		{
			// --- Notification ---

			case ACTION_NOTIFICATION_RECEIVED:      onNotificationReceived(context, intent); 	 break;
			case ACTION_NOTIFICATION_FIRED:         onNotificationFired(context, intent); 		 break;
			case ACTION_NOTIFICATION_OPENED:        onNotificationOpened(context, intent);       break;
			case ACTION_NOTIFICATION_DISMISSED: 	onNotificationDismissed(context, intent);    break;

			// --- Message ---

			case ACTION_MESSAGE_RECEIVED: 	    	onMessageReceived(context, intent);      	 break;
			case ACTION_MESSAGE_FIRED: 	     		onMessageFired(context, intent);      	     break;
			case ACTION_MESSAGE_OPENED:             onMessageOpened(context, intent);            break;
			case ACTION_MESSAGE_DISMISSED:    		onMessageDismissed(context, intent);         break;

			// --- Other messages ---

			case ACTION_DROPPED_RECEIVED:   		onDroppedReceived(context, intent);          break;
			case ACTION_UNKNOWN_RECEIVED:           onUnknownReceived(context, intent);          break;

			// --- Registration ---

			case ACTION_REGISTRATION_STARTED:       onRegistrationStarted(context, intent);      break;
			case ACTION_REGISTRATION_SUCCEEDED:     onRegistrationSucceeded(context, intent);    break;
			case ACTION_REGISTRATION_FAILED: 	    onRegistrationFailed(context, intent);       break;

			// --- Confirmation ---

			case ACTION_CONFIRMATION_RECEIVED:      onConfirmationReceived(context, intent);     break;
			case ACTION_CONFIRMATION_SUCCEEDED: 	onConfirmationSucceeded(context, intent);    break;
			case ACTION_CONFIRMATION_FAILED: 	    onConfirmationFailed(context, intent);       break;

			// --- Send setup ---

			case ACTION_SETUP_SEND_STARTED:         onSetupSendStarted(context, intent);         break;
			case ACTION_SETUP_SEND_SUCCEEDED: 	    onSetupSendSucceeded(context, intent);       break;
			case ACTION_SETUP_SEND_FAILED: 	        onSetupSendFailed(context, intent);          break;

			// --- Error ---

			case ACTION_ERROR_OCCURRED:             onErrorOccurred(context, intent);            break;
			// Unrecognised actions are logged only. No callback runs.
			default:
				Tools.logError("Unhandled action " + action);
			break;
		}
	}
	
	/**
	 * Stores an event for notification or message receipt, open or dismissal
	 *
	 * @param context application context
	 * @param intent broadcasted intent
	 * @param action broadcasted action
	 */
	private static void storeEvent(final Context context, final Intent intent, final String action)
	{
        // Only RECEIVED, OPENED and DISMISSED events for notifications and messages are persisted.
        // Fired, registration, confirmation, setup and error actions store nothing.
        String event = null;
        Payload payload = null;

		switch (action)
		{
            case ACTION_NOTIFICATION_RECEIVED:
			case ACTION_MESSAGE_RECEIVED:
				event = "RECEIVED";
				break;
			
			case ACTION_NOTIFICATION_OPENED:
			case ACTION_MESSAGE_OPENED:
				event = "OPENED";
				break;

			case ACTION_NOTIFICATION_DISMISSED:
			case ACTION_MESSAGE_DISMISSED:
				event = "DISMISSED";
				break;
		}
		
        if (event != null)
        {
            SqlManager instance = SqlManager.getInstance();

            // An event is stored only when a Payload sits under FIELD_PAYLOAD. Without one the
            // action is broadcast but not recorded.
            if (intent.hasExtra(FIELD_PAYLOAD))
            {
                payload = (Payload)intent.getSerializableExtra(FIELD_PAYLOAD);
            }
            if (payload != null)
            {
                try
                {
					// The event is tied to the current device ID. The "event" network task is
					// queued only after a successful save, and the database is closed in all
					// cases.
					instance.open();
					instance.getEventDao().save(new Event(payload, PushResources.getInstance().getDeviceId(), event));
					
					PushFcmTaskService.addNetworkTask(context, "event");
				}
                finally
                {
                    instance.close();
                }
            }
        }
	}
	
	/**
	 * Broadcasts an action 
	 * 
	 * Broadcasting an action will send the defined Intent to the broadcast receivers in the specified context
	 * 
	 * @param context application context
	 * @param actionValue action to broadcast
	 */
	public static void broadcastAction(final Context context, final String actionValue)
	{
		// This overload attaches no extras, so storeEvent never finds a payload and records
		// nothing.
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		context.sendBroadcast(intent);
		
		storeEvent(context, intent, actionValue);
	}
	
	/**
	 * @param context application context
	 * @param actionValue action to broadcast
	 * @param data custom data
	 */
	public static void broadcastAction(final Context context, final String actionValue, final Bundle data)
	{
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		intent.setPackage(context.getPackageName());
		// A null bundle adds no extras. An event is stored only if the bundle itself holds a
		// Payload under FIELD_PAYLOAD.
		if (data != null)
		{
			intent.putExtras(data);
		}
		
		storeEvent(context, intent, actionValue);

		context.sendBroadcast(intent);
	}
	
	/**
	 * @param context application context
	 * @param actionValue action to broadcast
	 * @param message broadcasted message
	 */
	public static void broadcastAction(final Context context, final String actionValue, final RemoteMessage message)
	{
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		intent.setPackage(context.getPackageName());
		// The RemoteMessage goes under FIELD_MESSAGE, so storeEvent records no event for this
		// overload.
		if (message != null)
		{
			intent.putExtra(FIELD_MESSAGE, message);
		}
		
		storeEvent(context, intent, actionValue);

		context.sendBroadcast(intent);
	}
	
	/**
	 * @param context application context
	 * @param actionValue action to broadcast
	 * @param payload broadcasted payload
	 */
	public static void broadcastAction(final Context context, final String actionValue, final Payload payload)
	{
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		intent.setPackage(context.getPackageName());
		// This is the overload that leads to stored events. For example, ACTION_MESSAGE_OPENED
		// with a non-null payload saves an "OPENED" event.
		if (payload != null)
		{
			intent.putExtra(FIELD_PAYLOAD, payload);
		}
		
		storeEvent(context, intent, actionValue);
		
		context.sendBroadcast(intent);
	}
	
	/**
	 * @param context application context
	 * @param actionValue action to broadcast
	 * @param setup broadcasted setup
	 */
	public static void broadcastAction(final Context context, final String actionValue, final Setup setup)
	{
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		intent.setPackage(context.getPackageName());
		// A setup is sent under FIELD_SETUP only. No setup action is in storeEvent's list, so
		// nothing is stored.
		if (setup != null)
		{
			intent.putExtra(FIELD_SETUP, setup);
		}
		
		storeEvent(context, intent, actionValue);
		
		context.sendBroadcast(intent);
	}	
	
	/**
	 * @param context application context
	 * @param actionValue action to broadcast
	 * @param error broadcasted error
	 */
	public static void broadcastAction(final Context context, final String actionValue, final Exception error)
	{
		final Intent intent = new Intent();

		intent.setAction(actionValue);
		intent.setPackage(context.getPackageName());
		// The exception is attached as a Serializable extra under FIELD_ERROR. Error actions are
		// never stored as events.
		if (error != null)
		{
			intent.putExtra(FIELD_ERROR, error);
		}
		
		storeEvent(context, intent, actionValue);

		context.sendBroadcast(intent);
	}

	/**
	 * Broadcast receiver implementation
	 */
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// onReceive runs on the main thread, so overriding callbacks should return quickly.
		dispatchAction(context, intent);
	}

	// Specific action callbacks, to be implemented in child classes

	// --- Notification ---

	protected void onNotificationReceived(final Context context, final Intent intent)
	{
	}

	/**
	 * All callbacks are empty by default. A subclass overrides only the actions it handles.
	 */
	protected void onNotificationFired(final Context context, final Intent intent)
	{
	}

	protected void onNotificationOpened(final Context context, final Intent intent)
	{
	}

	protected void onNotificationDismissed(final Context context, final Intent intent)
	{
	}

	// --- Message ---

	protected void onMessageReceived(final Context context, final Intent intent)
	{
	}
	
	protected void onMessageFired(final Context context, final Intent intent)
	{
	}

	protected void onMessageOpened(final Context context, final Intent intent)
	{
	}

	protected void onMessageDismissed(final Context context, final Intent intent)
	{
	}

	// --- Other messages ---

	protected void onDroppedReceived(final Context context, final Intent intent)
	{
	}

	protected void onUnknownReceived(final Context context, final Intent intent)
	{
	}

	// --- Registration ---

	protected void onRegistrationStarted(final Context context, final Intent intent)
	{
	}

	protected void onRegistrationSucceeded(final Context context, final Intent intent)
	{
	}

	protected void onRegistrationFailed(final Context context, final Intent intent)
	{
	}

	// --- Confirmation ---

	protected void onConfirmationReceived(final Context context, final Intent intent)
	{
	}

	protected void onConfirmationSucceeded(final Context context, final Intent intent)
	{
	}

	protected void onConfirmationFailed(final Context context, final Intent intent)
	{
	}

	// --- Send setup ---

	protected void onSetupSendStarted(final Context context, final Intent intent)
	{
	}

	protected void onSetupSendSucceeded(final Context context, final Intent intent)
	{
	}

	protected void onSetupSendFailed(final Context context, final Intent intent)
	{
	}

	// --- Error ---

	protected void onErrorOccurred(final Context context, final Intent intent)
	{
	}

}
