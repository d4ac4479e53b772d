package hu.meldalio.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;
import hu.meldalio.push.setup.Setup;

/**
 * InstanceID callback Service. It is called when the InstanceID changes. It clears
 * the stored push identifiers and schedules a network task if re-registration is needed.
 */

public class PushInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        Tools.log("[BASE]InstanceID token is updated");

        PushManager pushManager = PushManager.getInstance();

        if (pushManager == null) {
            return;
        }

        boolean requireRegistration = false;

        PersistenceManager persistenceManager = pushManager.getPersistenceManager();

        try {
            persistenceManager.open();

            SetupDao setupDao = persistenceManager.getSetupDao();

            // Every stored setup loses its push identifier. Logged-in ones are set back to "login"
            // so that registration runs again.
            for (Setup setup : setupDao.fetchAll()) {
                // invalidate push token, trigger re-registration if logged in
                if (setup.isLoggedIn()) {
                    setup.setStatus("login");
                    requireRegistration = true;
                }

                setup.setPushIdentifier(null);
                setupDao.save(setup);
            }
        } finally {
            persistenceManager.close();
        }

        // The network task is queued only after the database is closed.
        if (requireRegistration) {
            PushFcmTaskService.addNetworkTask(this, PushFcmTaskService.TASK_TAG_NETWORK);
        }
    }
}
