/*
 * Holds parental-control settings (an adult-content flag, a payment-check flag, an age limit) and
 * the moment of the last uncover, and moves them through an Android Parcel. The two booleans
 * travel as ints 1 or 0, then the age limit, then the timestamp, and readFromParcel must keep that
 * order. isCoverDisabled measures the stored moment against the boot-relative clock.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

public class ParentalSettings implements Parcelable {

	public static final Parcelable.Creator<ParentalSettings> CREATOR = new Parcelable.Creator<ParentalSettings>() {

		public ParentalSettings createFromParcel(Parcel in) {
			return new ParentalSettings(in);
		}

		public ParentalSettings[] newArray(int size) {
			return new ParentalSettings[size];
		}
	};
	
	/**
	 * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900,000.
	 */
	private static final int COVER_TIME_LIMIT = 15 * 1000 * 60;
	public boolean hideAdultContent;
	public boolean checkPayment;
	public int ageLimit;
	/**
	 * Compared with SystemClock.elapsedRealtime, so it must be stamped from that clock; zero or
	 * less means no uncover recorded.
	 */
	public long lastUncoverDate;

	public ParentalSettings() {
	}

	public ParentalSettings(Parcel parcel) {
		readFromParcel(parcel);
	}

	public ParentalSettings(boolean hideAdultContent, boolean checkPayment, int ageLimit) {
		this.hideAdultContent = hideAdultContent;
		this.checkPayment = checkPayment;
		this.ageLimit = ageLimit;
	}

	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in) {
		hideAdultContent = in.readInt() == 1;
		checkPayment = in.readInt() == 1;
		ageLimit = in.readInt();
		lastUncoverDate = in.readLong();
	}
	
	/**
	 * True only while fewer than 900,000 ms have passed since the stamp; stamped at 1,000,000 and
	 * checked at 1,500,000 gives diff 500,000, so true; a diff of zero or less gives false.
	 */
	public boolean isCoverDisabled() {
		if (this.lastUncoverDate <= 0)
			return false;
		
		long diff = SystemClock.elapsedRealtime() - lastUncoverDate;
		return (diff > 0 && diff < COVER_TIME_LIMIT);
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(hideAdultContent ? 1 : 0);
		dest.writeInt(checkPayment ? 1 : 0);
		dest.writeInt(ageLimit);
		dest.writeLong(lastUncoverDate);
	}

}
