/*
 * Sends stored events to the server in one batch and settles their status by the response code. A
 * run checks connectivity, fetches the clean events and moves them to progress in one open/close
 * of the PersistenceManager, then posts their network fields to the events URL. It then reopens
 * the store to remove the batch, put it back to clean or mark it invalid. The boolean result tells
 * the caller whether to retry.
 */
package hu.meldalio.push.event;

import android.content.Context;

import hu.meldalio.push.PushFcmTaskService;
import hu.meldalio.push.PushReceiver;
import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.EventDao;
import hu.meldalio.push.persistence.PersistenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventJob {

    @SuppressWarnings("unchecked")
	public static boolean run(Context context, PersistenceManager pm) {
        boolean retry = true;
        List<Event> events = null;
        try {
            boolean connected = PushFcmTaskService.isConnected(context);
            if (!connected) {
				return false;
			}
            try {
                pm.open();
                EventDao dao = pm.getEventDao();
                events = dao.fetchAllByStatus(Event.STATUS_CLEAN);
                if (events != null && events.size() > 0) {
                    // Moving the batch to progress before the request means a later fetch of clean
                    // events does not pick up the same rows while this batch is being sent.
                    dao.updateStatus(events, Event.STATUS_CLEAN, Event.STATUS_PROGRESS);
                }
            } finally {
                pm.close();
            }
            if (events != null && events.size() > 0) {
                Tools.log("[JOB]Event report job started");
                List<Object> requestData = new ArrayList<Object>();
                for (Event event : events) {
                    requestData.add(event.getNetworkFields());
                }
                PushResources resources = PushResources.getInstance();
                Map<String, Object> response = Tools.request(resources.getEventsUrl(), requestData);
                Tools.log("[NETWORK]Event report response", response);
                try {
                    pm.open();
                    EventDao dao = pm.getEventDao();
                    // A response without an Integer code throws here; the catch logs and
                    // broadcasts it, and the events stay in progress.
                    int code = (Integer) response.get("code");
                    // 200 and 400 both drop the batch; 500 puts it back to clean for a later run,
                    // and any other code marks it invalid and broadcasts an error.
                    if (code == 200 || code == 400) {
                        if (!dao.removeAll(events, Event.STATUS_PROGRESS)) {
                            Tools.logError("[JOB]Event report remove failed");
                        }
                    } else if (code != 500) {
                        retry = false;
                        if (!dao.updateStatus(events, Event.STATUS_PROGRESS, Event.STATUS_INVALID)) {
                            Tools.logError("[JOB]Event report status update failed");
                        }
                        PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED",
                                new Exception("[JOB]Event report send failed" + response));
                    } else {
                        retry = false;
                        if (!dao.updateStatus(events, Event.STATUS_PROGRESS, Event.STATUS_CLEAN)) {
                            Tools.logError("[JOB]Event report status update failed");
                        }
                    }
                } catch (Exception ex) {
                    Tools.logError("[JOB]Event report job failed" + ex);
                    PushReceiver.broadcastAction(context, "hu.meldalio.push.ERROR_OCCURRED", ex);
                } finally {
                    pm.close();
                }
                Tools.log("[JOB]Event report job finished");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
        return retry;
    }

    // Rethrows checked exceptions of the callees without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
