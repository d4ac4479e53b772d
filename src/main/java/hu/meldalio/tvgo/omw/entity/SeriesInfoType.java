/*
 * Carries a required id attribute and optional externalId and title elements from XML, and copies
 * these three strings through a Parcel. The Parcel constructor reads externalId, title and id in
 * the same order writeToParcel writes them. SeasonInfoType reuses this constructor through super,
 * so changing the order affects both types.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class SeriesInfoType implements Parcelable {

    @Attribute(name = "id", required = true)
    public String id;

    @Element(required = false)
    public String externalId;

    @Element(required = false)
    public String title;

    public static final Creator<SeriesInfoType> CREATOR = new Creator<SeriesInfoType>() {
        @Override
        public SeriesInfoType createFromParcel(Parcel in) {
            return new SeriesInfoType(in);
        }

        @Override
        public SeriesInfoType[] newArray(int size) {
            return new SeriesInfoType[size];
        }
    };

    public SeriesInfoType() {
    }

    public SeriesInfoType(String id) {
        this.id = id;
    }

    protected SeriesInfoType(Parcel in) {
        externalId = in.readString();
        title = in.readString();
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(externalId);
        dest.writeString(title);
        dest.writeString(id);
    }
}
