/*
 * Groups the optional Verimatrix and Nagra sections of the CA element, and either may be absent
 * and stay null. Both nested objects are parcelled with their class, verimatrix first, so
 * readFromParcel must keep that order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;

/**
 * CA info of the Authenticate response
 */
public class CAInfo  implements Parcelable {

	
	@Element(name = "verimatrix", required = false)
	public Verimatrix verimatrix;
	
	@Element(name = "nagra", required = false)
	public NagraInfo nagra;

    public CAInfo() {
    }
	
	private CAInfo(Parcel in) {
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in)
	{
		// readParcelable needs each nested type's class loader to rebuild it, and it yields null
		// when null was written.
		this.verimatrix = in.readParcelable(Verimatrix.class.getClassLoader());
		this.nagra = in.readParcelable(NagraInfo.class.getClassLoader());
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(verimatrix,flags);
		dest.writeParcelable(nagra,flags);
	}
	
	public static final Creator<CAInfo> CREATOR
    = new Creator<CAInfo>() {
		public CAInfo createFromParcel(Parcel in) {
		    return new CAInfo(in);
		}
		
		public CAInfo[] newArray(int size) {
		    return new CAInfo[size];
		}
	};
}
