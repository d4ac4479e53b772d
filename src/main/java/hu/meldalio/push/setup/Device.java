/*
 * Describes the current device for the push server as an id, an OS type and a list of channels
 * used as properties. The no-argument constructor fills these from PushResources and adds app
 * version, OS version, model, time zone and, when known, location. The map constructor rebuilds a
 * device from the shape that getFields produces. Properties are unique by channel name and type,
 * so adding one again replaces it in place.
 */
package hu.meldalio.push.setup;

import android.location.Location;

import androidx.collection.ArrayMap;

import hu.meldalio.push.common.PushResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Device implements Serializable {

	public final static String FIELD_DEVICE_ID	= "deviceId";

	private final static long serialVersionUID	= 2487911547303577444L;
	private String deviceId;
	private String osType;
	private List<Channel> properties;

	/**
	 * Device ctor.
	 */
	public Device() {

		// Properties start empty, so the add calls below fill a fresh list.
		setDeviceId( PushResources.getInstance().getDeviceId() );
		setOsType( PushResources.getOsType() );
		setProperties( new ArrayList<Channel>() );

		addAppVersion();

		addOsVersion();

		addModel();

		addTimeZone();

		addLocation();

	}

	/**
	 * Device ctor.
	 *
	 * @param fields Device fields.
	 */
	public Device( final Map fields ) {

		// deviceId and osType must be present, since the setters call toString on them.
		setDeviceId( fields.get( "deviceId" ) );
		setOsType( fields.get( "osType" ) );
		// Items may be maps, as produced by getFields, or Channel objects; any other item is
		// dropped.
		setProperties( fields.get( "properties" ) );

	}

	private void addAppVersion() {

		String appVersion = PushResources.getInstance().getAppVersion();
		addProperty( new Channel( "appVersion", Collections.singletonList( appVersion ), Channel.Type.E ) );

	}

	/**
	 * Channel equality is on name and type, so a second "model" E channel replaces the first at
	 * the same index.
	 */
	private void addProperty( final Channel channel ) {

		int index = properties.indexOf( channel );

		if ( index < 0 ) {
			properties.add( channel );
		} else {
			properties.set( index, channel );
		}

	}

	private void setDeviceId( Object deviceId ) {

		this.deviceId = deviceId.toString();

	}

	private void addOsVersion() {

		String osVersion = PushResources.getSdkVersion() + "";
		addProperty( new Channel( "osVersion", Collections.singletonList( osVersion ), Channel.Type.E ) );

	}

	private void setOsType( Object osType ) {

		this.osType = osType.toString();

	}

	private void addModel() {

		addProperty( new Channel( "model", Collections.singletonList( PushResources.getModel() ), Channel.Type.E ) );

	}

	private void setProperties( Object object ) {

		List<Channel> channels = new ArrayList<>();

		// A missing or non-list value yields an empty property list.
		if ( object instanceof List ) {

			for ( Object item : (List)object ) {

				if ( item instanceof Map ) {
					channels.add( new Channel( (Map)( item ) ) );
				} else if ( item instanceof Channel ) {
					channels.add( (Channel)item );
				}

			}

		}

		this.properties = channels;

	}

	private void addTimeZone() {

		addProperty( new Channel( "timeZone", Collections.singletonList( PushResources.getTimezoneId() ), Channel.Type.E ) );

	}

	private void addLocation() {

		Location location = PushResources.getInstance().getLocation();
		if ( location != null ) {

			// Stored as one E value of latitude and longitude joined by a comma.
			addProperty( new Channel( "location", Collections.singletonList( location.getLatitude() + "," + location.getLongitude() ), Channel.Type.E ) );

		}

	}

	private String getOsType() {

		return osType;

	}

	/**
	 * Adds osType property.
	 */
	public void addPlatformProperty() {

		// Exposes osType as a "platform" property, replacing any earlier one.
		addProperty( new Channel( "platform", Collections.singletonList( osType ), Channel.Type.E ) );

	}

	/**
	 * Return deviceId.
	 *
	 * @return device identifier
	 */
	public String getDeviceId() {

		return deviceId;

	}

	/**
	 * Return device fields.
	 *
	 * @return Device fields in a map.
	 */
	public Map getFields() {

		// The keys match what the map constructor reads, so new Device(d.getFields()) rebuilds the
		// same id, OS type and properties.
		Map fields = new ArrayMap<>();

		fields.put( FIELD_DEVICE_ID, getDeviceId() );
		fields.put( "osType", getOsType() );

		List channels = new ArrayList();
		for ( Channel channel : getProperties() ) {
			channels.add( channel.getFields() );
		}
		fields.put( "properties", channels );

		return fields;

	}

	/**
	 * Return device properties.
	 *
	 * @return List of channels
	 */
	public List<Channel> getProperties() {

		// Returns the live list, so changes made by a caller alter this device.
		return properties;

	}

	@Override
	public String toString() {

		return "Device:" + getFields().toString();
	}

}
