/*
 * Describes one playable media file of a video-on-demand item, filled from XML by Simple XML and
 * passed between Android components as a Parcelable. The XML root element is "Picture", and
 * strict=false lets unknown elements be skipped. @Order fixes the element order used when the
 * object is written back to XML. For parcels, writeToParcel and readFromParcel must handle the
 * fields in exactly the same sequence. A null Integer travels as the sentinel Integer.MIN_VALUE,
 * so a real stored Integer.MIN_VALUE also reads back as null.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "Picture", strict = false)
@Order(elements = { "id", "elapsetime", "bitrate", "isdownload",	"definition", "HDCPEnable", "macrovision",	"dimension", "formatOf3D", "supportTerminal", "fileFormat", "encrypt", "CGMSA", "analogOutputEnable" })
public class VodMediaFile implements Parcelable {
	
	// Fields marked required = true must be present in the XML. The others stay null when their
	// element is absent.
	@Element(required = true) public String id;
	@Element(required = false) public Integer elapsetime;
	@Element(required = false) public Integer bitrate;//(optional)
	@Element(required = true)  public Integer isdownload;
	@Element(required = true)  public Integer definition;
	@Element(required = false) public Integer encrypt;
	@Element(required = true)  public Integer HDCPEnable;
	@Element(required = true)  public Integer macrovision;
	@Element(required = true) public Integer dimension;
	@Element(required = false) public Integer formatOf3D;
	@Element(required = false) public String supportTerminal;//:Terminal type supported by file.
	@Element(required = false)  public Integer fileFormat;
	@Element(required = true)  public Integer CGMSA;
	@Element(required = true) public Integer analogOutputEnable;
    
    public VodMediaFile() {}
    
    // Used only by CREATOR to rebuild an instance from a parcel written by writeToParcel.
    private VodMediaFile(Parcel in) {
    	readFromParcel(in);
    }
    
	// Sets the required fields only. The optional ones, such as elapsetime, bitrate, encrypt,
	// formatOf3D, supportTerminal and fileFormat, are left null.
	public VodMediaFile(@Element(name="id") String id, @Element(name="isdownload") Integer isdownload, @Element(name="definition") Integer definition, @Element(name="HDCPEnable") Integer HDCPEnable, @Element(name="macrovision")Integer macrovision, @Element(name="CGMSA")Integer CGMSA, Integer dimension, Integer analogOutputEnable) {
		this.id = id;
		this.isdownload = isdownload;
		this.definition = definition;
		this.HDCPEnable = HDCPEnable;
		this.macrovision = macrovision;
      	this.CGMSA = CGMSA;
      	this.dimension = dimension;
	    this.analogOutputEnable = analogOutputEnable;
	}
    
    // Returns 0 because the parcel carries no file descriptors or other special objects.
    public int describeContents() {
		return 0;
	}
    
    // Reads in the same order writeToParcel writes: id, elapsetime, bitrate, isdownload,
    // definition, encrypt, HDCPEnable, macrovision, CGMSA, dimension, formatOf3D, supportTerminal,
    // fileFormat, analogOutputEnable. Swapping any two reads would shift every later value into
    // the wrong field.
    private void readFromParcel(Parcel in) {
		id = in.readString();
		elapsetime = in.readInt();
		if (elapsetime == Integer.MIN_VALUE)
			elapsetime = null;
		bitrate = in.readInt();
		if (bitrate == Integer.MIN_VALUE)
			bitrate = null;
		isdownload = in.readInt();
		if (isdownload == Integer.MIN_VALUE)
			isdownload = null;
		definition = in.readInt();
		if (definition == Integer.MIN_VALUE)
			definition = null;
		encrypt = in.readInt();
		if (encrypt == Integer.MIN_VALUE)
			encrypt = null;
		HDCPEnable = in.readInt();
		if (HDCPEnable == Integer.MIN_VALUE)
			HDCPEnable = null;
		macrovision = in.readInt();
		if (macrovision == Integer.MIN_VALUE)
			macrovision = null;
		CGMSA = in.readInt();
		if (CGMSA == Integer.MIN_VALUE)
			CGMSA = null;
		dimension = in.readInt();
		if (dimension == Integer.MIN_VALUE)
			dimension = null;
		formatOf3D= in.readInt();
		if (formatOf3D == Integer.MIN_VALUE)
			formatOf3D = null;
		supportTerminal = in.readString();
		fileFormat = in.readInt();
		if (fileFormat == Integer.MIN_VALUE)
			fileFormat = null;
		analogOutputEnable = in.readInt();
		if (analogOutputEnable == Integer.MIN_VALUE)
			analogOutputEnable = null;
	}
    
	public static final Creator<VodMediaFile> CREATOR =  new Creator<VodMediaFile>() {
		public VodMediaFile createFromParcel(Parcel in) {
			return new VodMediaFile(in);
		}

		public VodMediaFile[] newArray(int size) {
			return new VodMediaFile[size];
		}
	};
	
	// Unboxing a null Integer in writeInt throws a NullPointerException, and the catch then writes
	// Integer.MIN_VALUE in its place. For example, a null bitrate is written as MIN_VALUE and
	// restored as null by readFromParcel. Strings are written directly, since writeString accepts
	// null.
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		try { out.writeInt(elapsetime); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(bitrate); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(isdownload); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(definition); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(encrypt); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(HDCPEnable); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(macrovision); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(CGMSA); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(dimension); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(formatOf3D); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		out.writeString(supportTerminal);
		try { out.writeInt(fileFormat); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
		try { out.writeInt(analogOutputEnable); } catch (Exception e) { out.writeInt(Integer.MIN_VALUE); }
	}
}
