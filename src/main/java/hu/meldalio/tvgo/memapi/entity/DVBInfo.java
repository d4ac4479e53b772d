/*
 * Holds one DVB service's tuning and satellite details and moves them across an Android Parcel.
 * writeToParcel and the Parcel constructor use the same fixed field order, mixing strings and
 * ints, and CREATOR is the entry point Android uses to rebuild an instance. A null Integer field
 * is sent as the int Integer.MIN_VALUE and turned back into null on reading.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DVBInfo implements Parcelable{

	public String serviceId;
	
	public Integer frequency;
	
	public Integer symborate;
	
	public String transportStreamId;
	
	public String originalNetworkId;
	
	public Integer polarity;
	
	public String satelliteName;
	
	public String satellitePosition;

	/**
	 * Leaves frequency, symborate, transportStreamId and originalNetworkId null. The Integers
	 * among them are written as Integer.MIN_VALUE and the strings as null strings until they are
	 * set.
	 */
	public DVBInfo(String serviceId, Integer polarity, String satelliteName,
			String satellitePosition) {
		this.serviceId = serviceId;
		this.polarity = polarity;
		this.satelliteName = satelliteName;
		this.satellitePosition = satellitePosition;
	}

	/**
	 * Reads in exactly the order writeToParcel writes, because the parcel holds no field names and
	 * swapping two reads would shift every later value. Integer.MIN_VALUE stands for null, so that
	 * one number cannot be carried as a real value.
	 */
	protected DVBInfo(Parcel in){
		this.serviceId = in.readString();
		this.frequency = Integer.valueOf(in.readInt());
		// Example: a null frequency was written as -2147483648, so reading gives that value and
		// this check resets it to null.
		if(this.frequency.intValue() == Integer.MIN_VALUE){
			this.frequency = null;
		}
		this.symborate = Integer.valueOf(in.readInt());
		if(this.symborate.intValue() == Integer.MIN_VALUE){
			this.symborate = null;
		}
		this.transportStreamId = in.readString();
		this.originalNetworkId = in.readString();
		this.polarity = Integer.valueOf(in.readInt());
		if(this.polarity.intValue() == Integer.MIN_VALUE){
			this.polarity = null;
		}
		this.satelliteName = in.readString();
		this.satellitePosition = in.readString();
	}

	public DVBInfo() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.serviceId);
		// Unboxing a null Integer throws NullPointerException, and the catch writes the
		// Integer.MIN_VALUE null marker instead.
		try{
			dest.writeInt(this.frequency.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		try{
			dest.writeInt(this.symborate.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.transportStreamId);
		dest.writeString(this.originalNetworkId);
		try{
			dest.writeInt(this.polarity.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.satelliteName);
		dest.writeString(this.satellitePosition);
	}
	
	public static final Parcelable.Creator<DVBInfo> CREATOR = new Parcelable.Creator<DVBInfo>() {

		@Override
		public DVBInfo createFromParcel(Parcel source) {
			return new DVBInfo(source);
		}

		@Override
		public DVBInfo[] newArray(int size) {
			return new DVBInfo[size];
		}

	};

}
