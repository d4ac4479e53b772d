/*
 * Sends a pending confirmation to the push server, but only while the FCM task service reports a
 * connection. The pending setup is read in a short open/close section, and its token joined with
 * the device id is hashed and posted to the confirmation URL built from that device id. A 500
 * response leaves storage untouched and yields false. Any other status clears the stored token and
 * broadcasts either a success action or a failure action.
 */
package hu.meldalio.push.registration;

import android.content.Context;

import androidx.collection.ArrayMap;

import hu.meldalio.push.PushFcmTaskService;
import hu.meldalio.push.PushReceiver;
import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.setup.Setup;

import java.util.Map;

/**
 * Runnable confirmation job. Sends confirmation to the server and removes token from DB.
 */
public class ConfirmationJob {

	/**
	 * runs a FCM connection confirmation job.
	 *
	 * @param context Android OS context
	 * @return is confirmation job started
	 */
	public static boolean run( final Context context, final PersistenceManager persistenceManager ) {

		// When not connected, the method returns false without touching the database.
		boolean isJobStarted = PushFcmTaskService.isConnected( context );

		if ( !isJobStarted ) return false;

		Setup setup;

		try {

			// Each database use is wrapped in open and close, with close in finally, to keep the
			// manager's reference count balanced.
			persistenceManager.open();

			setup = persistenceManager.getSetupDao().fetchConfirmationJob();

		} finally {

			persistenceManager.close();

		}

		// With no pending setup nothing is sent, but the result stays true.
		if ( setup != null ) {

			Tools.log( "[JOB]Confirmation job started" );

			/* Create URI */
			String url = String.format( PushResources.getInstance().getConfirmationUrl(), setup.getDevice().getDeviceId() );

			/* Make request */
			Map data = new ArrayMap<>();

			// The hash input is token, colon, device id; for example token "t1" and device "d9"
			// give the hash of "t1:d9".
			data.put( "hashedToken", Tools.generateHash( setup.getToken() + ":" + setup.getDevice().getDeviceId() ) );

			Map<String, Object> response = Tools.request( url, data );

			Tools.log( "[NETWORK]Confirmation response", response );

			/* Handle response */
			final Integer statusCode = (Integer)response.get( "code" );
			String confirmationAction;

			// statusCode is unboxed here; on 500 the stored token is left as it was and the method
			// reports false.
			if ( statusCode == 500 ) {

				Tools.logError( "[JOB]Confirmation job failed" );
				isJobStarted = false;

			} else {

				try {

					persistenceManager.open();

					// Every status other than 500 clears the token, failures included.
					persistenceManager.getSetupDao().updateToken( null );

				} finally {

					persistenceManager.close();

				}

				// Only 200 counts as success; for example a 404 clears the token and broadcasts
				// the failure action.
				if ( statusCode == 200 ) {

					confirmationAction = "hu.meldalio.push.CONFIRMATION_SUCCEEDED";

				} else {

					Tools.logError( "[JOB]Confirmation job failed" );
					confirmationAction = "hu.meldalio.push.CONFIRMATION_FAILED";

				}

				PushReceiver.broadcastAction( context, confirmationAction );
			}

			Tools.log( "[JOB]Confirmation job finished" );

		}

		return isJobStarted;

	}

}
