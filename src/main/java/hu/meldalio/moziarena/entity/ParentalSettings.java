/*
 * Holds parental control choices and a stamp of when the parental cover was last lifted, and
 * copies them across Parcels as ints and a long. It also reports whether the cover is still lifted
 * within a 15-minute window measured on the elapsed-realtime clock.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

public class ParentalSettings implements Parcelable {
	
	public boolean hideAdultContent;
	public boolean checkPayment;
	public int ageLimit;
	
	// SystemClock.elapsedRealtime() when parental cover was disabled
	public long lastUncoverDate;
	
	/**
	 * 15 * 60 * 1000 = 900,000 milliseconds, the same unit SystemClock.elapsedRealtime returns.
	 */
	private static final int COVER_TIME_LIMIT = 15 * 60 * 1000;
	
	
	public ParentalSettings() { }
	
	
	public ParentalSettings(boolean hideAdultContent, boolean checkPayment, int ageLimit) {
		this.hideAdultContent = hideAdultContent;
		this.checkPayment = checkPayment;
		this.ageLimit = ageLimit;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans travel as 1 or 0; readFromParcel treats only 1 as true.
		dest.writeInt(hideAdultContent ? 1 : 0);
		dest.writeInt(checkPayment ? 1 : 0);
		dest.writeInt(ageLimit);
		dest.writeLong(lastUncoverDate);
	}
	
	
	private void readFromParcel(Parcel in) {
		this.hideAdultContent = in.readInt() == 1 ? true : false;
		this.checkPayment = in.readInt() == 1 ? true : false;
		this.ageLimit = in.readInt();
		this.lastUncoverDate = in.readLong();
	}
	
	
	public ParentalSettings(Parcel in) {
		readFromParcel(in);
	}
	
	
	public static final Parcelable.Creator<ParentalSettings> CREATOR = new Parcelable.Creator<ParentalSettings>() {

		public ParentalSettings createFromParcel(Parcel in) {
			return new ParentalSettings(in);
		}

		public ParentalSettings[] newArray(int size) {
			return new ParentalSettings[size];
		}

	};
	
	
	/**
	 * True only inside the window. Uncovered at 1,000,000 ms with now at 1,500,000 gives 500,000,
	 * below 900,000, so true; a stamp of zero or less, a stamp later than now, or a gap of 900,000
	 * or more gives false.
	 */
	public boolean isCoverDisabled() {
		
		if (lastUncoverDate <= 0) return false;
		
		long now = SystemClock.elapsedRealtime();
		long timeFromStart = now - lastUncoverDate;
		
		if (timeFromStart <= 0) return false;
		
		if (timeFromStart >= COVER_TIME_LIMIT) return false;

		return true;
	}

}
