/*
 * Sends periodic keep-alive requests for the user's session to the registration API and rearms its
 * own RTC alarm. Each job pass checks the keep-alive setting and the session, serializes a
 * KeepAliveRequest to XML with the Persister built in onCreate, and posts it. It then reads the
 * KeepAliveResponse, invalidates the content caches when asked, applies the returned user settings
 * and schedules the next run.
 */
package hu.meldalio.moziarena.service;

import okhttp3.HttpUrl;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.util.Log;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.entity.KeepAliveRequest;
import hu.meldalio.moziarena.regportal.entity.KeepAliveResponse;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.omw.command.util.DateFormatTransformer;

import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.RegistryMatcher;

public class MoveApiKeepAliveIntentService extends JobIntentService {
	
	/**
	 * Shared by all instances. requestContentRefresh sets it to 11, so the next 11 passes use a
	 * one-minute delay and invalidate both content caches.
	 */
	private volatile static int forceRefreshCount = 0;
	
	public static void requestContentRefresh() {
		forceRefreshCount = 11;
	}
	
	private UserPersisterHelper userPersister;
	private Serializer serializer;
	private AlarmManager alarmManager;
	private int nextDelay;
	
	@Override
	protected void onHandleWork(Intent workIntent) {
		// Disabling keep-alive cancels the alarm and drops any pending forced refreshes.
		if (!userPersister.keepAliveEnabled()) {
			alarmManager.cancel(OTTClientApplication.createKeepAliveIntent());
			forceRefreshCount = 0;
			return;
		}
		if (forceRefreshCount > 0) {
			nextDelay = 60000;
			synchronized (this) {
				forceRefreshCount--;
			}
			QueryMyContentCommand.invalidateCache();
			AllChannelCommand.invalidateCache();
		} else {
			nextDelay = 300000;
		}
		boolean needReschedule = true;
		if (userPersister.hasValidSession()) {
			KeepAliveRequest keepAliveRequest = new KeepAliveRequest("android", userPersister.getAuthId());
			StringWriter xmlWriter = new StringWriter();
			try {
				serializer.write(keepAliveRequest, xmlWriter);
				InputStream responseStream = HttpConnector.execute(this, xmlWriter, HttpUrl.parse(OTTClientApplication.getSettings().regApiUrl + "UserService/keepAlive"), true);
				KeepAliveResponse keepAliveResponse;
				try {
					keepAliveResponse = serializer.read(KeepAliveResponse.class, responseStream, false);
				} finally {
					responseStream.close();
				}
				if (keepAliveResponse.needQueryContent != null && keepAliveResponse.needQueryContent) {
					AllChannelCommand.invalidateCache();
					QueryMyContentCommand.invalidateCache();
				}
				// Result code 21 stops rescheduling; any other code keeps it.
				needReschedule = keepAliveResponse.resultCode != 21;
				Date d = new Date();
				// The delay is shortened to the time left before validUntil when that is positive
				// and shorter. Example: validUntil 120000 ms ahead with a 300000 delay gives
				// 120000.
				int responseTime = (int) (keepAliveResponse.validUntil.getTime() - d.getTime());
				if (responseTime < nextDelay && responseTime > 0) {
					nextDelay = responseTime;
				}
				OTTClientApplication.applyUserSettings(keepAliveResponse);
			} catch (Exception e) {
				// Any failure is only logged. The response date is still stored, and the alarm is
				// rearmed with the delay computed so far.
				Log.e("MoveApiKeepAliveIntServ", "error during keepalive call", e);
			}
			userPersister.storeKeepAliveResponseDate(new Date(), true);
		} else {
			// No valid session cancels the alarm, but it is then rearmed below with the delay
			// chosen above.
			needReschedule = true;
			alarmManager.cancel(OTTClientApplication.createKeepAliveIntent());
		}
		if (needReschedule) {
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + nextDelay, OTTClientApplication.createKeepAliveIntent());
		} else {
			alarmManager.cancel(OTTClientApplication.createKeepAliveIntent());
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		userPersister = UserPersisterHelper.getInstance();
		RegistryMatcher matcher = new RegPortalBaseCommand.RegPortalBaseRegistryMatcher();
		// Dates are parsed with millisecond precision and a numeric zone offset, in the US locale.
		matcher.bind(Date.class, new DateFormatTransformer(new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)));
		serializer = new Persister(matcher);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
}
