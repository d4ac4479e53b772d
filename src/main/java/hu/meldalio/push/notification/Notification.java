/*
 * Display settings of one push notification, read from a Bundle, from a Firebase RemoteMessage's
 * data map, or from a plain Map such as the one getPersistenceFields produces. All three public
 * constructors pass the same eleven keys to one private constructor. That constructor keeps the
 * strings as given, turns badge, priority and visibility into integers with a default of 0, and
 * turns vibration into a Long array. The helper methods turn the stored strings into an icon id, a
 * sound Uri, a click Uri and a large icon Bitmap for the notification factories.
 */
package hu.meldalio.push.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.RemoteMessage;

import hu.meldalio.push.common.Tools;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Notification implements Serializable {

	private Long[] vibration;

	private final String icon, largeIcon, led, message, sound, title, url;

	private Integer badge, priority, visibility;

	public Notification(Bundle bundle) {
		this(
			Tools.getStringExtra(bundle, "title", null),
			Tools.getStringExtra(bundle, "message", null),
			Tools.getStringExtra(bundle, "url", null),
			Tools.getStringExtra(bundle, "badge", null),
			Tools.getStringExtra(bundle, "icon", null),
			Tools.getStringExtra(bundle, "largeIcon", null),
			Tools.getStringExtra(bundle, "sound", null),
			Tools.getStringExtra(bundle, "vibration", null),
			Tools.getStringExtra(bundle, "led", null),
			Tools.getStringExtra(bundle, "priority", null),
			Tools.getStringExtra(bundle, "visibility", null)
		);
	}

	public Notification(RemoteMessage remoteMessage) {
		this(
			remoteMessage.getData().get("title"),
			remoteMessage.getData().get("message"),
			remoteMessage.getData().get("url"),
			remoteMessage.getData().get("badge"),
			remoteMessage.getData().get("icon"),
			remoteMessage.getData().get("largeIcon"),
			remoteMessage.getData().get("sound"),
			remoteMessage.getData().get("vibration"),
			remoteMessage.getData().get("led"),
			remoteMessage.getData().get("priority"),
			remoteMessage.getData().get("visibility")
        );
	}

	/**
	 * Takes badge, vibration, priority and visibility as Object because a Map may hold numbers or
	 * lists where a Bundle or RemoteMessage holds strings.
	 */
	private Notification(String title, String message, String url, Object badge, String icon, String largeIcon, String sound, Object vibration, String led, Object priority, Object visibility) {
		this.title = title;
		this.message = message;
		this.url = url;
		setBadge(badge);
		this.icon = icon;
		this.largeIcon = largeIcon;
		this.sound = sound;
		setVibration(vibration);
		this.led = led;
		setPriority(priority);
		setVisibility(visibility);
	}

	@SuppressWarnings("unchecked")
	public Notification(Map map) {
		this(
			(String) map.get("title"),
			(String) map.get("message"),
			(String) map.get("url"),
			map.get("badge"),
			(String) map.get("icon"),
			(String) map.get("largeIcon"),
			(String) map.get("sound"),
			map.get("vibration"),
			(String) map.get("led"),
			map.get("priority"),
			map.get("visibility")
		);
	}

	private void setBadge(Object badge) {
		this.badge = Tools.toInteger(badge, 0);
	}

	private boolean hasIcon() {
		return this.icon != null && !this.icon.isEmpty();
	}

	@SuppressWarnings("unchecked")
	private void setVibration(Object vibration) {
		int i;
		if (vibration instanceof Object[]) {
			Object[] vibrationObjArray = (Object[]) vibration;
			this.vibration = new Long[vibrationObjArray.length];
			for (i = 0; i < vibrationObjArray.length; i++) {
				try {
					// In the array and List forms, an element that fails to parse is logged and
					// its slot stays null.
					this.vibration[i] = Long.parseLong(vibrationObjArray[i].toString());
				} catch (NumberFormatException e) {
					Tools.logError(e);
				}
			}
		} else if (vibration instanceof List) {
			List<Object> vibrationArrayList = (List<Object>) vibration;
			this.vibration = new Long[vibrationArrayList.size()];
			for (i = 0; i < vibrationArrayList.size(); i++) {
				try {
					this.vibration[i] = Long.parseLong(vibrationArrayList.get(i).toString());
				} catch (NumberFormatException e) {
					Tools.logError(e);
				}
			}
		} else if (vibration != null) {
			String vibrationStr = vibration.toString();
			if (!TextUtils.isEmpty(vibrationStr)) {
				String[] vibrationStrArray = vibrationStr.split(",");
				this.vibration = new Long[vibrationStrArray.length];
				for (i = 0; i < vibrationStrArray.length; i++) {
					try {
						this.vibration[i] = Long.parseLong(vibrationStrArray[i]);
					} catch (NumberFormatException e) {
						// In the string form, an unparseable part becomes 0 instead; this includes
						// one with a space such as " 500", since parseLong does not trim.
						this.vibration[i] = (long) 0x00000000;
						Tools.logError(e);
					}
				}
			}
		}
	}

	private void setPriority(Object priority) {
		this.priority = Tools.toInteger(priority, 0);
	}

	private void setVisibility(Object visibility) {
		this.visibility = Tools.toInteger(visibility, 0);
	}

	public Integer getBadge() {
		return this.badge;
	}

	public String getIcon() {
		return this.icon;
	}

	public int getIconResource(Context context) {
		if (hasIcon()) {
			// With a null type the name must carry its type, as in "drawable/ic_push".
			// getIdentifier returns 0 when nothing matches, and NotificationFactory.getSmallIcon
			// then uses the app icon.
			return context.getResources().getIdentifier(this.icon, null, context.getPackageName());
		}
		return 0x00000000;
	}

	public String getLargeIcon() {
		return this.largeIcon;
	}

	public Bitmap getLargeIconBitmap() {
		// Opens and decodes the URL synchronously; any failure is logged and gives null.
		if (hasLargeIcon()) {
			try {
				InputStream in = new URL(this.largeIcon).openStream();
				Bitmap largeIconBitmap = BitmapFactory.decodeStream(in);
				in.close();
				return largeIconBitmap;
			} catch (Exception ex) {
				Tools.logError(ex);
			}
		}
		return null;
	}

	public String getLed() {
		return this.led;
	}

	public int getLedValue() {
		// Parsed as a long, so eight hex digits with the top bit set, such as "FFFF0000", still
		// fit; the cast keeps the low 32 bits, giving opaque red as an ARGB int. Text that is not
		// hex throws NumberFormatException.
		return (int) Long.parseLong(this.led, 16);
	}

	public String getMessage() {
		return this.message;
	}

	@SuppressWarnings("unchecked")
	public Map getPersistenceFields() {
		Map map = new ArrayMap();
		map.put("title", getTitle());
		map.put("message", getMessage());
		map.put("url", getUrl());
		map.put("badge", getBadge());
		map.put("icon", getIcon());
		map.put("largeIcon", getLargeIcon());
		map.put("sound", getSound());
		map.put("vibration", getVibration());
		map.put("led", getLed());
		map.put("priority", getPriority());
		map.put("visibility", getVisibility());
		return map;
	}

	public Integer getPriority() {
		return this.priority;
	}

	public String getSound() {
		return this.sound;
	}

	public Uri getSoundUri(Context context) {
		return Uri.parse(new StringBuilder("android.resource://")
				.append(context.getPackageName()).append("/")
				.append(context.getResources().getIdentifier(this.sound, null, context.getPackageName())).toString());
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}

	public Uri getUrlUri() {
		return Uri.parse(this.url);
	}

	public Long[] getVibration() {
		// Returns a copy, or an empty array when no vibration was set, so callers get no null and
		// cannot change the stored pattern.
		return this.vibration == null ? new Long[0x00000000] : Arrays.copyOf(this.vibration, this.vibration.length);
	}

	public Integer getVisibility() {
		return this.visibility;
	}

	public boolean hasLargeIcon() {
		return this.largeIcon != null && !this.largeIcon.isEmpty();
	}

	public boolean hasLed() {
		return this.led != null && !this.led.isEmpty();
	}

	public boolean hasSound() {
		return this.sound != null && !this.sound.isEmpty();
	}

	public boolean hasUrl() {
		return this.url != null && !this.url.isEmpty();
	}

	public boolean hasVibration() {
		return this.vibration != null && this.vibration.length > 0x00000000;
	}

}
