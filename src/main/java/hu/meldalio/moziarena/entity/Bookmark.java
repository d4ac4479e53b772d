/*
 * Describes one bookmark entry, a VOD or timeshift item with its sync time, poster and bookmark
 * type, for XML binding and for passing as a Parcel. Instead of a shared helper, the Integer
 * fields are handled by hand: a null is encoded as Integer.MIN_VALUE. On write, the exception
 * thrown by unboxing null is caught and the marker is written; on read, the marker is mapped back
 * to null.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"id", "name", "introduce", "time", "type", "ratingid", "picture", "fathervodid", "updatetime", "seriesname", "bookMarkType", "pvrId"})
public class Bookmark  implements Parcelable {

    /**
     * 点播ID或时移ID --VOD ID or timeshift ID
     */
    @Element(name = "id", required = true)
    public String id;

    /**
     * 点播名称或时移名称 --Name of movie or timeshift name
     */
    @Element(name = "name", required = true)
    public String name;

    /**
     * 节目简介 --Program Introduction
     */
    @Element(name = "introduce", required = false)
    public String introduce;

    /**
     * 同步时间-- Synchronization time
     */
    @Element(name = "time", required = true)
    public Integer time;

    /**
     * 点播类型或时移类型 -- Type or time-shifting of on-demand type
     */
    @Element(name = "type", required = true)
    public String type;

    /**
     * 分级 -- rating
     */
    @Element(name = "ratingid", required = false)
    public Integer ratingid;

    /**
     * 海报 -- Poster
     */
    @Element(name = "picture", required = false)
    public Picture picture;

    /**
     * 父id --Father ID
     */
    @Element(name = "fathervodid", required = false)
    public String fathervodid;

    /**
     * 更新时间 - update time
     */
    @Element(name = "updatetime", required = false)
    public String updatetime;

    /**
     * 剧集名 -- set name
     */
    @Element(name = "seriesname", required = false)
    public String seriesname;

    /**
     * 当前书签的类型 -- Bookmark type
     */
    @Element(name = "bookMarkType", required = true)
    public Integer bookMarkType;

    /**
     * pvr ID
     */
    @Element(name = "pvrId", required = false)
    public Integer pvrId;

	public Bookmark()
	{
		
	}
	
	// Sets the five fields marked required, and the optional ones stay null.
	public Bookmark(String a_Id, String a_Name, Integer a_Time, String a_Type, Integer a_BookmarkType)
	{
		id = a_Id;
		name = a_Name;
		time = a_Time;
		type = a_Type;
		bookMarkType = a_BookmarkType;
	}
	
	// Reads in writeToParcel's order, and each Integer field is read as a raw int.
	private Bookmark(Parcel in) {
        id = in.readString();
        name = in.readString();
        introduce = in.readString();

        time = Integer.valueOf(in.readInt());
        // Integer.MIN_VALUE is the null marker, so a stored value of Integer.MIN_VALUE also reads
        // back as null. For example, a null time is written as -2147483648 and turned back into
        // null here, while 120 stays 120.
        if (time.intValue() == Integer.MIN_VALUE)
        {
        	time = null;
        }
        type = in.readString();

        ratingid = Integer.valueOf(in.readInt());
        if (ratingid.intValue() == Integer.MIN_VALUE)
        {
        	ratingid = null;
        }
        picture = (Picture) in.readParcelable(Picture.class.getClassLoader());
        fathervodid = in.readString();
        updatetime = in.readString();
        seriesname = in.readString();
        
        bookMarkType = Integer.valueOf(in.readInt());
        if (bookMarkType.intValue() == Integer.MIN_VALUE)
        {
        	bookMarkType = null;
        }
        pvrId = Integer.valueOf(in.readInt());
        if (pvrId.intValue() == Integer.MIN_VALUE)
        {
        	pvrId = null;
        }
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(introduce);
		
		// Unboxing a null time throws NullPointerException before writeInt runs. The catch then
		// writes the marker, so exactly one int is written either way and the layout stays
		// aligned.
		try{
			dest.writeInt(time);
		}catch(Exception e)
		{
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(type);
		
		try{
			dest.writeInt(ratingid);
		}catch(Exception e)
		{
			dest.writeInt(Integer.MIN_VALUE);
		}
		
		// The poster is flattened with its class so readParcelable can rebuild it, and a null
		// picture round-trips as null.
		dest.writeParcelable(picture, flags);
		dest.writeString(fathervodid);
		dest.writeString(updatetime);
		dest.writeString(seriesname);
		
		try{
			dest.writeInt(bookMarkType);
		}catch(Exception e)
		{
			dest.writeInt(Integer.MIN_VALUE);
		}
		try{
			dest.writeInt(pvrId);
		}catch(Exception e)
		{
			dest.writeInt(Integer.MIN_VALUE);
		}
	}
	
	// Looked up by Android under the name CREATOR; createFromParcel goes through the private
	// Parcel constructor.
	public static final Creator<Bookmark> CREATOR
	= new Creator<Bookmark>() {
	public Bookmark createFromParcel(Parcel in) {
	    return new Bookmark(in);
	}
	
	public Bookmark[] newArray(int size) {
	    return new Bookmark[size];
	}
};

}
