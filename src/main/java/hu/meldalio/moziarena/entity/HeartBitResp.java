/*
 * Heartbeat reply that says whether the user is still valid and when to call next. It also carries
 * a set of version strings plus optional parameters, reminders and personal-data versions. Simple
 * XML can build it only through the annotated three-argument constructor and then fills the
 * optional fields. The Parcelable form writes every field in declaration order, and readFromParcel
 * reads them in exactly that order, so a new field must go at the same position in both methods.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "HeartBitResp", strict = false)
public class HeartBitResp implements Parcelable {
	@Element(required = true)
	public String uservalid;
	
	@Element(required = true)
	public Integer nextcallinterval;
	
	/**
	 * 渠道版本号
	 */
	@Element(required = true)
	public String channelversion;
	
	@Element(required = false)
	public Parameters parameters;
	
	@ElementList(required = false)
	public List<ReminderContent> reminderContents;
	
	@Element(required = false)
	public String favoversion;
	
	@Element(required = false)
	public String lockversion;
	
	@Element(required = false)
	public String bookmarkversion;
	
	@Element(required = false)
	public String profileversion;
	
	@Element(required = false)
	public String pvrversion;
	
	@Element(required = false)
	public String ppvversion;
	
	@Element(required = false)
	public String remotepvrversion;
	
	@Element(required = false)
	public String programListVersion;

	@Element(required = false)
	public String reminderversion;

	/**
	 * Because inline is false, the list sits inside its own wrapper element with each entry named
	 * version; it is null when absent.
	 */
	@ElementList(entry = "version", required = false, inline = false)
	public List<NamedParameter> personalDataVersions;
	
	@Element(required = false)
	public String userid;
	
	@Element(required = false)
	public String areaid;

	@Element(required = false)
	public String usergroup;

	@Element(required = false)
	public Integer opt;
	
	/**
	 * Hands all field reads to readFromParcel.
	 */
	private HeartBitResp(Parcel source) {
		readFromParcel(source);
	}
	
	/**
	 * The parameter annotations let Simple XML pass the three required elements into the
	 * constructor. Simple XML then sets the remaining optional fields on the object.
	 */
	public HeartBitResp(
			@Element(name = "uservalid") String uservalid, 
			@Element(name= "nextcallinterval") Integer nextcallinterval, 
			@Element(name= "channelversion") String channelversion) {
		super();
		this.uservalid = uservalid;
		this.nextcallinterval = nextcallinterval;
		this.channelversion = channelversion;
	}

	private void readFromParcel(Parcel source) {
		this.uservalid = source.readString();
		// An int equal to Integer.MIN_VALUE is taken to mean no value and becomes null. For
		// example, a stored 30 reads back as 30, while MIN_VALUE reads back as null.
		this.nextcallinterval = source.readInt(); if (this.nextcallinterval == Integer.MIN_VALUE) this.nextcallinterval = null;
		this.channelversion = source.readString();
		// Uses Parameters' class loader to find the nested Parcelable; a null written by
		// writeParcelable reads back as null.
		this.parameters = source.readParcelable(Parameters.class.getClassLoader());
		this.reminderContents = source.createTypedArrayList(ReminderContent.CREATOR);
		this.favoversion = source.readString();
		this.lockversion = source.readString();
		this.bookmarkversion = source.readString();
		this.profileversion = source.readString();
		this.pvrversion = source.readString();
		this.ppvversion = source.readString();
		this.remotepvrversion = source.readString();
		this.programListVersion = source.readString();
		this.reminderversion = source.readString();
		this.personalDataVersions = source.createTypedArrayList(NamedParameter.CREATOR);
		this.userid = source.readString();
		this.areaid = source.readString();
		this.usergroup = source.readString();
		this.opt = ActivityRouter.readBoxed(source, opt);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uservalid);
		ActivityRouter.writeBoxed(dest, nextcallinterval);
		dest.writeString(this.channelversion);
		// Passes the caller's flags on to the nested Parameters object.
		dest.writeParcelable(parameters, flags);
		dest.writeTypedList(this.reminderContents);
		dest.writeString(this.favoversion);
		dest.writeString(this.lockversion);
		dest.writeString(this.bookmarkversion);
		dest.writeString(this.profileversion);
		dest.writeString(this.pvrversion);
		dest.writeString(this.ppvversion);
		dest.writeString(this.remotepvrversion);
		dest.writeString(this.programListVersion);
		dest.writeString(this.reminderversion);
		dest.writeTypedList(this.personalDataVersions);
		dest.writeString(this.userid);
		dest.writeString(this.areaid);
		dest.writeString(this.usergroup);
		ActivityRouter.writeBoxed(dest, opt);
	}
	
	public static final Parcelable.Creator<HeartBitResp> CREATOR = new Parcelable.Creator<HeartBitResp>() {
		@Override
		public HeartBitResp createFromParcel(Parcel source) {
			return new HeartBitResp(source);
		}

		@Override
		public HeartBitResp[] newArray(int size) {
			return new HeartBitResp[size];
		}
	};
}
