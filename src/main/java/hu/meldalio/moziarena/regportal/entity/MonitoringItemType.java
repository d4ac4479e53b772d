/*
 * Describes the check result for one monitored item: a name, a status, a message, an optional
 * description and an optional millisecond test time, written as XML elements in the @Order
 * sequence. As a Parcelable, it writes the five values in declaration order and reads them back in
 * the same order. The status passes through its constant name, and a null time passes through a
 * sentinel value.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"ItemName", "Status", "StatusMessage", "StatusDescription", "TestTimeMsec"})
public class MonitoringItemType implements Parcelable {

	@Element(name = "ItemName", required = true)
	public String itemName;
	@Element(name = "Status", required = true)
	public MonitoringItemStatusType status;
	@Element(name = "StatusMessage", required = true)
	public String statusMessage;
	@Element(name = "StatusDescription", required = false)
	public String statusDescription;
	@Element(name = "TestTimeMsec", required = false)
	public Long testTimeMsec;

	public static final Parcelable.Creator<MonitoringItemType> CREATOR = new Parcelable.Creator<MonitoringItemType>() {
		public MonitoringItemType createFromParcel(Parcel in) {
			return new MonitoringItemType(in);
		}

		public MonitoringItemType[] newArray(int size) {
			return new MonitoringItemType[size];
		}
	};

	public MonitoringItemType() {
		
	}

	protected MonitoringItemType(Parcel in) {
		itemName = in.readString();
		// fromValue throws for a null or unknown name. The catch turns that into a null status
		// instead of failing the whole unparcel.
		try {
			status = MonitoringItemStatusType.fromValue(in.readString());
		} catch (Exception e) {
			status = null;
		}
		statusMessage = in.readString();
		statusDescription = in.readString();
		// Long.MIN_VALUE marks a missing test time
		testTimeMsec = in.readLong();
		if (testTimeMsec == Long.MIN_VALUE) {
			testTimeMsec = null;
		}
	}

	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemName);
		// The status is written as its constant name, which is the form fromValue reads back.
		dest.writeString(status.value());
		dest.writeString(statusMessage);
		dest.writeString(statusDescription);
		// Unboxing a null testTimeMsec throws NullPointerException, which the catch turns into the
		// Long.MIN_VALUE sentinel. A time of 1500 is written as 1500 and read back as 1500.
		try {
			dest.writeLong(testTimeMsec);
		} catch(Exception e) {
			dest.writeLong(Long.MIN_VALUE);
		}
	}
	
	// statusDescription and testTimeMsec are left null.
	public MonitoringItemType(String itemName, MonitoringItemStatusType status, String statusMessage) {
		super();
		this.itemName = itemName;
		this.status = status;
		this.statusMessage = statusMessage;
	}
	

}
