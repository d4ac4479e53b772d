/*
 * Holds one version of a content item: campaign, ids, title, validity dates, score, duration, VOD
 * and package details and price, all optional in XML. Parcelling writes each boxed number or date
 * as its type's MIN_VALUE sentinel when it is null, and the Parcel constructor maps the sentinel
 * back to null, reading fields in the same order they were written. The two-argument constructor
 * builds a partial instance with only externalId and title set.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class VersionType implements Parcelable {

	@Element(name = "campaign", required = false) public CampaignType campaign;

	@Attribute(name = "externalId", required = false) public Integer externalId;

	@Attribute(name = "title", required = false) public String title;

	@Attribute(name = "startDate", required = false) public Date startDate;

	@Attribute(name = "endDate", required = false) public Date endDate;

	@Attribute(name = "score", required = false) public Double score;

	@Attribute(name = "duration", required = false) public Integer duration;

	@Attribute(name = "vodType", required = false) public String vodType;

	@Attribute(name = "category", required = false) public String category;

	@Attribute(name = "packageName", required = false) public String packageName;

	@Attribute(name = "packageExternalId", required = false) public Integer packageExternalId;

	@Attribute(name = "price", required = false) public Integer price;

	public static final Parcelable.Creator<VersionType> CREATOR = new Parcelable.Creator<VersionType>() {
		public VersionType createFromParcel(Parcel parcel) {
			return new VersionType(parcel);
		}
		public VersionType[] newArray(int size) {
			return new VersionType[size];
		}
	};

	public VersionType() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeParcelable(campaign, flags);
		// Each try block relies on unboxing or getTime throwing NullPointerException for a null
		// field; the catch then writes the matching MIN_VALUE sentinel.
		try {
			parcel.writeInt(externalId);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}
		parcel.writeString(title);
		try {
			parcel.writeLong(startDate.getTime());
		} catch (Exception e) {
			parcel.writeLong(Long.MIN_VALUE);
		}
		try {
			parcel.writeLong(endDate.getTime());
		} catch (Exception e) {
			parcel.writeLong(Long.MIN_VALUE);
		}
		// Double.MIN_VALUE is the smallest positive double, not the most negative one; a score
		// exactly equal to it reads back as null.
		try {
			parcel.writeDouble(score);
		} catch (Exception e) {
			parcel.writeDouble(Double.MIN_VALUE);
		}
		try {
			parcel.writeInt(duration);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}
		parcel.writeString(vodType);
		parcel.writeString(category);
		parcel.writeString(packageName);
		try {
			parcel.writeInt(packageExternalId);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}
		try {
			parcel.writeInt(price);
		} catch (Exception e) {
			parcel.writeInt(Integer.MIN_VALUE);
		}
	}

	/**
	 * Mirrors writeToParcel field by field; any change to one side must be made on the other in
	 * the same position.
	 */
	protected VersionType(Parcel parcel) {
		campaign = (CampaignType) parcel.readParcelable(CampaignType.class.getClassLoader());
		externalId = parcel.readInt();
		externalId = externalId == Integer.MIN_VALUE ? null : externalId;
		title = parcel.readString();
		// time is reused for startDate and then endDate; Long.MIN_VALUE means null, and any other
		// value, such as 0, becomes a Date at that epoch millisecond.
		Long time = parcel.readLong();
		startDate = time == Long.MIN_VALUE ? null : new Date(time);
		time = parcel.readLong();
		endDate = time == Long.MIN_VALUE ? null : new Date(time);
		score = parcel.readDouble();
		// The == comparison unboxes score, which is never null right after readDouble; the
		// sentinel written for a null score becomes null again.
		score = score == Double.MIN_VALUE ? null : score;
		duration = parcel.readInt();
		duration = duration == Integer.MIN_VALUE ? null : duration;
		vodType = parcel.readString();
		category = parcel.readString();
		packageName = parcel.readString();
		packageExternalId = parcel.readInt();
		packageExternalId = packageExternalId == Integer.MIN_VALUE ? null : packageExternalId;
		price = parcel.readInt();
		// Example: a price of 1490 stays 1490, while the sentinel written for a null price becomes
		// null.
		price = price == Integer.MIN_VALUE ? null : price;
	}

	/**
	 * Sets only externalId and title; every other field stays null.
	 */
	public VersionType(Integer externalId, String title) {
		super();
		this.externalId = externalId;
		this.title = title;
	}

}
