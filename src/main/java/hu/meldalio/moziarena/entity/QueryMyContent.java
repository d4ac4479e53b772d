/*
 * Describes one content item (id, type, times, business type) parsed from a Content XML element,
 * with unknown elements ignored, and carried between Android components as a Parcelable.
 * writeToParcel writes seven strings and then one int, and readFromParcel reads them back in that
 * exact order, so any new field must go at the same position in both.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Content", strict = false)
public class QueryMyContent implements Parcelable {

    public static final Creator<QueryMyContent> CREATOR = new Creator<QueryMyContent>() {
        @Override
        public QueryMyContent createFromParcel(Parcel source) {
            return new QueryMyContent(source);
        }

        @Override
        public QueryMyContent[] newArray(int size) {
            return new QueryMyContent[size];
        }
    };

    @Element(required = true)
    public String id;

    @Element(required = false)
    public String name;

    @Element(required = true)
    public String type;

    @Element(required = false)
    public String starttime;

    @Element(required = false)
    public String endtime;

    @Element(required = false)
    public String serstarttime;

    @Element(required = false)
    public String serendtime;

    @Element(required = false)
    public Integer businesstype;

    private QueryMyContent(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Simple XML builds instances through this constructor, matching the two required elements by
     * name; the other fields are filled through their own field annotations.
     */
    public QueryMyContent(@Element(name = "id") String id, @Element(name = "type") String type) {
        this.id = id;
        this.type = type;
    }

    private void readFromParcel(Parcel source) {
        id = source.readString();
        name = source.readString();
        type = source.readString();
        starttime = source.readString();
        endtime = source.readString();
        serstarttime = source.readString();
        serendtime = source.readString();

        // A null businesstype is written as Integer.MIN_VALUE, so that value is mapped back to
        // null here; a real business type equal to Integer.MIN_VALUE also comes back as null.
        businesstype = source.readInt();
        if (businesstype == Integer.MIN_VALUE) {
            businesstype = null;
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
        dest.writeString(type);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeString(serstarttime);
        dest.writeString(serendtime);
        // Unboxing a null businesstype throws a NullPointerException, and the catch turns that
        // into the Integer.MIN_VALUE marker. For example, null writes MIN_VALUE, while 3 writes 3.
        try {
            dest.writeInt(businesstype);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }
    }
}
