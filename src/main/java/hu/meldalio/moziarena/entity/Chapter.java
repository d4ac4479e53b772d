/*
 * Holds a chapter's id, title, offtime and picture, read leniently from XML, and moves them
 * through a Parcel. Each nullable Integer travels as one int, with Integer.MIN_VALUE standing for
 * null, so writeToParcel and readFromParcel must keep the same field order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Chapter", strict = false)
public class Chapter implements Parcelable {

    @Element(required = false)
    public Integer id;

    @Element(required = false)
    public String title;

    @Element(required = false)
    public Integer offtime;

    @Element(required = false)
    public Picture picture;

    public Chapter() {}

    private Chapter(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in){

        // Reading back Integer.MIN_VALUE means null was written. An id that really was
        // Integer.MIN_VALUE would also come back as null.
        id = in.readInt();
        if (id == Integer.MIN_VALUE)
            id = null;
        title = in.readString();
        offtime = in.readInt();
        if (offtime == Integer.MIN_VALUE)
            offtime = null;
        picture = in.readParcelable(Picture.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Unboxing a null id throws NullPointerException before anything is written. The catch
        // then writes the sentinel, so the slot is still exactly one int.
        try {
            out.writeInt(id);
        }catch (Exception e)
        {
            out.writeInt(Integer.MIN_VALUE);
        }
        out.writeString(title);

        // offtime uses the same guard: a null becomes Integer.MIN_VALUE and is read back as null.
        try{
            out.writeInt(offtime);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeParcelable(picture, flags);
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
