/*
 * Fetches an FCM registration id and writes it into every stored setup, but only while the FCM
 * task service is connected and a pending registration setup exists. Progress is reported as
 * broadcasts: started first, then either failed when no id is available, succeeded after saving,
 * or an error action when saving throws. The database is opened and closed around each use, so the
 * manager's reference count stays balanced.
 */
package hu.meldalio.push.registration;

import android.content.Context;

import hu.meldalio.push.PushFcmTaskService;
import hu.meldalio.push.PushReceiver;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;
import hu.meldalio.push.setup.Setup;

import java.util.List;

/**
 * FCM registration job. Checks registrationID from FCM layer, updates DB.
 */
public class RegistrationJob {

	/**
	 * runs a FCM registration job.
	 *
	 * @param context Android OS context
	 * @return is FCM job started
	 */
	public static boolean run( final Context context, final PersistenceManager persistenceManager ) {

		boolean isRegisterJobStarted = PushFcmTaskService.isConnected( context );

		// When not connected, the method returns false before reading the database.
		if ( !isRegisterJobStarted ) return false;

		Setup setup;

		try {

			persistenceManager.open();

			setup = persistenceManager.getSetupDao().fetchGcmRegistrationJob();

		} finally {

			persistenceManager.close();

		}

		// With no pending setup nothing happens, and the method still returns true.
		if ( setup != null ) {

			Tools.log( "[BASE]Device register for remote notification" );

			PushReceiver.broadcastAction( context, "hu.meldalio.push.REGISTRATION_STARTED" );

			String regId = Tools.getRegId();

			// A missing registration id is the only case that turns the result to false once a
			// setup was found.
			if ( regId == null ) {

				PushReceiver.broadcastAction( context, "hu.meldalio.push.REGISTRATION_FAILED" );
				isRegisterJobStarted = false;

			} else {

				Tools.log( "[BASE]FCM registration regId:", regId );

				try {

					Tools.log( "[DB] Save GCM registration token operation started" );

					persistenceManager.open();

					SetupDao setupDao = persistenceManager.getSetupDao();
					// Every stored setup receives the new push identifier, not only the pending
					// one.
					List<Setup> setups = setupDao.fetchAll();

					for ( Setup storedSetup : setups ) {

						storedSetup.setPushIdentifier( regId );

						// Logged-in setups get status "login"; the status of the others is left as
						// it is.
						if ( storedSetup.isLoggedIn() ) storedSetup.setStatus( "login" );

						setupDao.save( storedSetup );

					}

					PushReceiver.broadcastAction( context, "hu.meldalio.push.REGISTRATION_SUCCEEDED" );

				} catch ( Exception e ) {

					Tools.logError( e );

					PushReceiver.broadcastAction( context, "hu.meldalio.push.ERROR_OCCURRED", e );

				} finally {

					// Close runs even after an exception, which keeps the open count balanced.
					persistenceManager.close();

					Tools.log( "[DB] Save GCM registration token operation finished" );

				}

			}

		}

		return isRegisterJobStarted;
	}

}
