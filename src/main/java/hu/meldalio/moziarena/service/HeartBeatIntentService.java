/*
 * Makes one heartbeat call to the MEM EPG server per scheduled job and rearms the alarm for the
 * next one. Each pass checks the heartbeat setting and the session, then calls HeartBit. The
 * channel and favorite caches then compare their versions with the response. Finally it records
 * the call time and sets an RTC alarm after the interval the server gave.
 */
package hu.meldalio.moziarena.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.util.Log;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.FavoriteListCommand;
import hu.meldalio.moziarena.entity.HeartBitResp;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;

import java.util.Date;

public class HeartBeatIntentService extends JobIntentService {
	
	private UserPersisterHelper userPersister;
	private AlarmManager alarmManager;
	
	@Override
	protected void onHandleWork(Intent workIntent) {
		if (!userPersister.heartBeatEnabled()) {
			alarmManager.cancel(OTTClientApplication.createHeartBeatIntent());
			return;
		}
		// The default of 60 seconds is kept when the call fails before the interval is read.
		int nextDelay = 60000;
		boolean needReschedule = true;
		if (userPersister.hasValidSession()) {
			try {
				HeartBitResp response = OTTHelper.executeMEMReq(this, userPersister.getMEMAddress()+"/EPG/XML/HeartBit", null, HeartBitResp.class, false);
				// nextcallinterval is in seconds, so for example 120 becomes a 120000 ms delay.
				nextDelay = response.nextcallinterval * 1000;
				// channelversion is split on '|' and needs at least two parts. Fewer parts throw,
				// and the generic catch still reschedules.
				String channelVersions[] = response.channelversion.split("\\|");
				AllChannelCommand.checkCacheVersion(channelVersions[0]);
				AllChannelCommand.checkCacheVersion(channelVersions[1]);
				FavoriteListCommand.checkCacheVersion(response.favoversion);
			} catch (CommandException e) {
				Log.e("HeartBeatIntentService", "error during heartbeat call", e);
				// Error code "-2" stops rescheduling; any other command error keeps the cycle
				// going.
				needReschedule = !e.getErrorCode().equals("-2");
			} catch (Exception e) {
				Log.e("HeartBeatIntentService", "error during heartbeat call", e);
			}
			userPersister.storeHeartBeatResponse(new Date(), true);
		} else {
			// Without a valid session the alarm is cancelled, but needReschedule stays true, so
			// the set below arms it again 60 seconds later.
			alarmManager.cancel(OTTClientApplication.createHeartBeatIntent());
		}
		if (needReschedule) {
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + nextDelay, OTTClientApplication.createHeartBeatIntent());
		} else {
			alarmManager.cancel(OTTClientApplication.createHeartBeatIntent());
		}
	}
	
	@Override
	public boolean onStopCurrentWork() {
		Log.i("HeartBeatIntentService", "Renew session failed in background");
		alarmManager.cancel(OTTClientApplication.createHeartBeatIntent());
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		userPersister = UserPersisterHelper.getInstance();
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}
}
