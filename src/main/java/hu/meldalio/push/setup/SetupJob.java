package hu.meldalio.push.setup;

import android.content.Context;

import hu.meldalio.push.PushFcmTaskService;
import hu.meldalio.push.PushReceiver;
import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Az egyes szerverek felé irányuló kérések kezelése.
 *
 * Ilyenek a regisztráció törlése, az eszközhöz kapcsolt csatornák módosítása
 * vagy a login folyamat.
 *
 * @see Setup
 *
 */

public class SetupJob
{
    /**
     * Elvégzi a szervernek a login műveletét
     *
     * A válasz státuszától függően ugyanazon azonosítóval ismételten elvégzi a kérést vagy sem.
     *
     * @param context alkalmazás logikai kontextusa
     * @param manager adatbáziskezelő osztály példánya
     *
     * @return Ha a kérésfeldolgozás meghiúsul akkor @{@code false}, ellentétés esetén @{@code true}
     */

    private static boolean runLoginJob(Context context, PersistenceManager manager)
    {
        // Without connectivity the job returns false before touching the database, and run() skips
        // the jobs after it.
        boolean result = PushFcmTaskService.isConnected(context);

        if (!result)
        {
            return false;
        }

        Setup setup = null;

        // Remembered so that a rejected request can put the record back to the status it had
        // before being marked in progress.
        String previousStatus = "";

        try
        {
            manager.open();

            SetupDao setupDao = manager.getSetupDao();

            // The background reload period is passed to the DAO as a long.
            setup = setupDao.fetchLoginJob((long) PushResources.getBackgroundReloadPeriod(context).intValue());

            if (setup != null)
            {
                PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_STARTED", setup);

                previousStatus = setup.getStatus();

                // The record is marked in progress before the database is closed and the network
                // request starts.
                setupDao.updateStatus(setup, Setup.STATUS_PROGRESS);
            }
        }
        catch (Exception exception)
        {
            // A failure here is only broadcast. result stays true, and if setup was already
            // fetched the request still goes ahead.
            PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
        }
        finally
        {
            manager.close();
        }

        if (setup != null)
        {
            Tools.log("[JOB]" + "Login job started");

            // The device data is rebuilt and the current regId is applied before the request, so
            // the server receives the latest values. A null regId keeps the stored identifier.
            setup.reloadDevice();

            String regId = Tools.getRegId();

            if (regId != null)
            {
                setup.setPushIdentifier(regId);
            }

            // The request runs while the database is closed. Access is reopened only to store the
            // outcome.
            Map<String, Object> networkResult = Tools.request(PushResources.getInstance().getLoginUrl(), setup.getNetworkFields());

            Tools.log("[NETWORK]" + "Login response", networkResult);

            try
            {
                manager.open();

                SetupDao setupDao = manager.getSetupDao();

                Map data = (Map) networkResult.get("data");

                switch ((int) networkResult.get("code"))
                {
                    // Only 201 counts as success. Channels from the response replace the local
                    // list, and the whole record is saved as clean.
                    case 201:
                        setup.refreshUpdated();
                        setup.setChannels(data.get(Setup.FIELD_CHANNELS));
                        setup.setStatus(Setup.STATUS_CLEAN);

                        setupDao.save(setup);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_SUCCEEDED", setup);

                        break;
                    // Marked invalid, yet result stays true, so this does not count as a failed
                    // run.
                    case 400:
                        /* Érvénytelen kérés */

                        setupDao.updateStatus(setup, Setup.STATUS_INVALID);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_FAILED", setup);

                        break;
                    default:
                        /* A szerver nem fogadta el a kérést */

                        Tools.logError("[JOB]" + "Login job failed");

                        // Any other code restores the previous status and makes run() report
                        // failure.
                        setupDao.updateStatus(setup, previousStatus);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_FAILED", setup);

                        result = false;

                        break;
                }
            }
            catch (Exception exception)
            {
                Tools.logError("[JOB]" + "Login job failed" + exception);

                PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
            }
            finally
            {
                manager.close();
            }

            Tools.log("[JOB]" + "Login job finished");
        }

        return result;
    }

    /**
     * Elvégzi a szervernek a csatorna befogadására vonatkozó műveletét
     *
     * A login esetével analóg módon a válasz státuszától függően a listán
     * ismételten elvégzi a kérést vagy sem.
     *
     * @param context alkalmazás logikai kontextusa
     * @param manager adatbáziskezelő osztály példánya
     *
     * @return Ha a kérésfeldolgozás meghiúsul akkor @{@code false}, ellentétés esetén @{@code true}
     */

    private static boolean runChannelJob(Context context, PersistenceManager manager)
    {
        boolean result = PushFcmTaskService.isConnected(context);

        if (!result)
        {
            return false;
        }

        Setup setup = null;

        String previousStatus = "";

        try
        {
            manager.open();

            SetupDao setupDao = manager.getSetupDao();

            setup = setupDao.fetchChannelJob();

            if (setup != null)
            {
                // The channel job reuses the login broadcast actions.
                PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_STARTED", setup);

                previousStatus = setup.getStatus();

                setupDao.updateStatus(setup, Setup.STATUS_PROGRESS);
            }
        }
        catch (Exception exception)
        {
            PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
        }
        finally
        {
            manager.close();
        }

        if (setup != null)
        {
            Tools.log("[JOB]" + "Channel job started");

            // The device id is substituted into the channel URL format.
            String requestUrl = String.format(PushResources.getInstance().getChannelUrl(), setup.getDevice().getDeviceId());

            Map<String, Object> networkResult = Tools.request(requestUrl, setup.getNetworkFields());

            Tools.log("[NETWORK]" + "Channel response", networkResult);

            try
            {
                manager.open();

                SetupDao setupDao = manager.getSetupDao();

                switch ((int) networkResult.get("code"))
                {
                    // Only the status is written here. The channel list returned in the response
                    // is not read.
                    case 200:
                        setupDao.updateStatus(setup, Setup.STATUS_CLEAN);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_SUCCEEDED", setup);

                        break;
                    case 400:
                        /* Érvénytelen kérés */

                        setupDao.updateStatus(setup, Setup.STATUS_INVALID);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_FAILED", setup);

                        break;
                    case 404:
                        /* A szerver az eszközt/azonosítót nem ismerte fel */

                        setupDao.updateStatus(setup, setup.isLoggedIn() ? Setup.STATUS_LOGIN : previousStatus);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_FAILED", setup);

                        break;
                    default:
                        /* A szerver nem fogadta el a kérést */

                        Tools.logError("[JOB]" + "Channel job failed");

                        result = false;

                        setupDao.updateStatus(setup, previousStatus);

                        PushReceiver.broadcastAction(context, "hu.meldalio.push.LOGIN_FAILED", setup);

                        result = false;

                        break;
                }
            }
            catch (Exception exception)
            {
                Tools.logError("[JOB]" + "Channel job failed" + exception);

                PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
            }
            finally
            {
                manager.close();
            }

            Tools.log("[JOB]" + "Channel job finished");
        }

        return result;
    }

    /**
     * Elvégzi a szervernek az egyedi azonosító törlésére vonatkozó műveletét
     *
     * @param context alkalmazás logikai kontextusa
     * @param manager adatbáziskezelő osztály példánya
     *
     * @return Ha a kérésfeldolgozás meghiúsul akkor @{@code false}, ellentétés esetén @{@code true}
     */

    private static boolean runDeleteJob(Context context, PersistenceManager manager)
    {
        boolean result = PushFcmTaskService.isConnected(context);

        if (!result)
        {
            return false;
        }

        Setup setup = null;

        String previousStatus = "";

        try
        {
            manager.open();

            SetupDao setupDao = manager.getSetupDao();

            setup = setupDao.fetchDeleteJob();

            if (setup != null)
            {
                previousStatus = setup.getStatus();

                setupDao.updateStatus(setup, Setup.STATUS_PROGRESS);
            }
        }
        catch (Exception exception)
        {
            PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
        }
        finally
        {
            manager.close();
        }

        if (setup != null)
        {
            Tools.log("[JOB]" + "Delete job started");

            String requestUrl = String.format(PushResources.getInstance().getDeleteUrl(), setup.getDevice().getDeviceId());

            // The delete request carries an empty body; the device is identified only through the
            // URL.
            Map<String, Object> networkResult = Tools.request(requestUrl, new HashMap());

            Tools.log("[NETWORK]" + "Delete response", networkResult);

            try
            {
                manager.open();

                switch ((int) networkResult.get("code"))
                {
                    // 404 means the server holds no registration, so it is handled like a
                    // successful delete and local data is purged.
                    case 200:// OK
                    case 404:// Nem létezik regisztráció
                        manager.purge(context);

                        break;
                    default:// Egyéb hiba
                        Tools.logError("[JOB]" + "Delete job failed");

                        // The previous status is restored so the delete record is not left in
                        // progress.
                        manager.getSetupDao().updateStatus(setup, previousStatus);

                        result = false;

                        break;
                }
            }
            catch (Exception exception)
            {
                Tools.logError("[JOB]" + "Delete job failed" + exception);

                PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", exception);
            }
            finally
            {
                manager.close();
            }

            Tools.log("[JOB]" + "Delete job finished");
        }

        return result;
    }

    /**
     * Sorban elindítja a törlés, csatorna és login műveleteket.
     *
     * Egy művelet csak akkor fut le, ha az azt megelőző sikeres volt.
     *
     * @param context alkalmazás logikai kontextusa
     * @param manager adatbáziskezelő osztály példánya
     *
     * @return Ha a kérésfeldolgozás meghiúsul akkor @{@code false}, ellentétés esetén @{@code true}
     */

    public static boolean run(Context context, PersistenceManager manager)
    {
        // Jobs run in the order delete, channel, login, and && skips the rest after the first
        // false. A job that finds no pending record returns true, so the next job still runs.
        boolean result = runDeleteJob(context, manager);

        result = result && runChannelJob(context, manager);
        result = result && runLoginJob(context, manager);

        return result;
    }
}
