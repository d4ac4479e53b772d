package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * TV channel data type.
 */
@Root(name = "TVChannelsListItemDataType", strict = false)
@Order(elements = { "channelId", "channelName", "channelIcon" })
public class TVChannelsListItemDataType implements Parcelable {

	/**
	 * Channel ID.
	 */
	@Element(required = true)
	public String channelId;
	
	/**
	 * Channel name.
	 */
	@Element(required = true)
	public String channelName;
	
	/**
	 * Channel icon.
	 */
	@Element(required = false)
	public String channelIcon;
	
	/**
	 * Default constructor.
	 */
	public TVChannelsListItemDataType() {
		super();
	}

	/**
	 * Parcel constructor.
	 * @param in
	 *            Parcel read
	 */
	protected TVChannelsListItemDataType(Parcel in) {
		// Fields are read in the same order writeToParcel writes them; any change must be made in
		// both places.
		channelId = in.readString();
		channelName = in.readString();
		channelIcon = in.readString();
	}

	/**
	 * Constructor.
	 * @param channelId 
	 *            Channel ID
	 * @param channelName
	 *            Channel name
	 * @param channelIcon
	 *            Channel icon
	 */
	public TVChannelsListItemDataType(String channelId, String channelName, String channelIcon) {
		// channelId and channelName are required in the XML mapping; channelIcon may be null.
		super();
		this.channelId = channelId;
		this.channelName = channelName;
		this.channelIcon = channelIcon;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null channelIcon is written as null and read back as null, so the optional icon
		// survives the round trip.
		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(channelIcon);
	}

	/**
	 * Creator for Parcelable interface.
	 */
	public static final Parcelable.Creator<TVChannelsListItemDataType> CREATOR = new Parcelable.Creator<TVChannelsListItemDataType>() {
		public TVChannelsListItemDataType createFromParcel(Parcel in) {
			return new TVChannelsListItemDataType(in);
		}

		public TVChannelsListItemDataType[] newArray(int size) {
			return new TVChannelsListItemDataType[size];
		}
	};
}
