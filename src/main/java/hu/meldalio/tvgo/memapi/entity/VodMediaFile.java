/*
 * Describes one playable media file of a VOD item and makes it parcelable, so Vod can carry lists
 * of it through VodMediaFile.CREATOR. Two String fields and twelve nullable Integer fields are
 * written in a fixed order. Each Integer is flattened to one int, with Integer.MIN_VALUE standing
 * for null. readFromParcel reads the same sequence and restores null wherever it sees that
 * sentinel, so the two methods must change in step.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VodMediaFile implements Parcelable {

	public String id;
	public Integer elapsetime;
	public Integer bitrate;
	public Integer isdownload;
	public Integer definition;
	public Integer encrypt;
	public Integer HDCPEnable;
	public Integer macrovision;
	public Integer CGMSA;
	public Integer dimension;
	public Integer formatOf3D;
	public String supportTerminal;
	public Integer fileFormat;
	public Integer analogOutputEnable;
	
	public VodMediaFile() {}
	
	/**
	 * Only id and seven of the Integer flags are set. elapsetime, bitrate, encrypt, formatOf3D,
	 * fileFormat and supportTerminal stay null, and the Integer ones are later parcelled as the
	 * sentinel.
	 */
	public VodMediaFile(String id, Integer isdownload, Integer definition, Integer HDCPEnable, Integer macrovision, Integer CGMSA, Integer dimension, Integer analogOutputEnable) {
		super();
		this.id = id;
		this.isdownload = isdownload;
		this.definition = definition;
		this.HDCPEnable = HDCPEnable;
		this.macrovision = macrovision;
		this.CGMSA = CGMSA;
		this.dimension = dimension;
		this.analogOutputEnable = analogOutputEnable;
	}

	private VodMediaFile(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The sequence is id, ten Integers, supportTerminal, then two more Integers. This is the exact
	 * order of writeToParcel.
	 */
	private void readFromParcel(Parcel in) {
		this.id = in.readString();
		// Each Integer reads one int and maps the sentinel back to null. For example, a bitrate of
		// 4000 is written as 4000 and read as 4000. A null bitrate is written as -2147483648 and
		// read as null. A real value of Integer.MIN_VALUE would also come back as null.
		this.elapsetime = in.readInt(); if(this.elapsetime == Integer.MIN_VALUE) this.elapsetime = null;
		this.bitrate = in.readInt(); if(this.bitrate == Integer.MIN_VALUE) this.bitrate = null;
		this.isdownload = in.readInt(); if(this.isdownload == Integer.MIN_VALUE) this.isdownload = null;
		this.definition = in.readInt(); if(this.definition == Integer.MIN_VALUE) this.definition = null;
		this.encrypt = in.readInt(); if(this.encrypt == Integer.MIN_VALUE) this.encrypt = null;
		this.HDCPEnable = in.readInt(); if(this.HDCPEnable == Integer.MIN_VALUE) this.HDCPEnable = null;
		this.macrovision = in.readInt(); if(this.macrovision == Integer.MIN_VALUE) this.macrovision = null;
		this.CGMSA = in.readInt(); if(this.CGMSA == Integer.MIN_VALUE) this.CGMSA = null;
		this.dimension = in.readInt(); if(this.dimension == Integer.MIN_VALUE) this.dimension = null;
		this.formatOf3D = in.readInt(); if(this.formatOf3D == Integer.MIN_VALUE) this.formatOf3D = null;
		// supportTerminal sits between formatOf3D and fileFormat in both methods. Moving it on
		// only one side would make every later readInt consume string data.
		this.supportTerminal = in.readString();
		this.fileFormat = in.readInt(); if(this.fileFormat == Integer.MIN_VALUE) this.fileFormat = null;
		this.analogOutputEnable = in.readInt(); if(this.analogOutputEnable == Integer.MIN_VALUE) this.analogOutputEnable = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		// Unboxing a null elapsetime throws NullPointerException before writeInt runs. The catch
		// writes the sentinel instead, so each Integer field always takes one int slot. The same
		// pattern repeats for every Integer below.
		try {
			dest.writeInt(this.elapsetime);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.bitrate);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.isdownload);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.definition);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.encrypt);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.HDCPEnable);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.macrovision);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.CGMSA);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.dimension);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.formatOf3D);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.supportTerminal);
		try {
			dest.writeInt(this.fileFormat);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.analogOutputEnable);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
	}

	/**
	 * Vod passes this CREATOR to createTypedArrayList to rebuild its mediafiles and clipfiles
	 * lists.
	 */
	public static final Creator<VodMediaFile> CREATOR = new Creator<VodMediaFile>() {
	    @Override
	    public VodMediaFile createFromParcel(Parcel in) {
	      return new VodMediaFile(in);
	    }

	    @Override
	    public VodMediaFile[] newArray(int size) {
	      return new VodMediaFile[size];
	    }
	};
}
