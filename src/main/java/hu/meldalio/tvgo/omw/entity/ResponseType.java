/*
 * Holds a response's required id and created attributes and an optional error element, as read by
 * Simple XML, and copies the same three fields across an Android Parcel. writeToParcel and the
 * Parcel constructor must use the same order: error, then id, then created as epoch milliseconds.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"error"})
public class ResponseType implements Parcelable{

    @Attribute(name = "id", required = true)
    public String id;
    @Attribute(name = "created", required = true)
    public Date created;

    @Element(required = false)
    public ErrorType error;

    public static final Creator<ResponseType> CREATOR = new Creator<ResponseType>() {
        @Override
        public ResponseType createFromParcel(Parcel in) {
            return new ResponseType(in);
        }

        @Override
        public ResponseType[] newArray(int size) {
            return new ResponseType[size];
        }
    };

    public ResponseType() {
    }

    public ResponseType(String id, Date created) {
        this.id = id;
        this.created = created;
    }

    protected ResponseType(Parcel in) {
        this.error = in.readParcelable(ErrorType.class.getClassLoader());
        this.id = in.readString();
        // Long.MIN_VALUE is the marker writeToParcel uses for a null date. A real date at exactly
        // that millisecond would also come back as null.
        Long created = in.readLong();
        if (created == Long.MIN_VALUE) {
            this.created = null;
        } else {
            this.created = new Date(created);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.error, flags);
        dest.writeString(this.id);
        // A null created throws on getTime, so the catch writes the Long.MIN_VALUE marker instead.
        try {
            dest.writeLong(this.created.getTime());
        } catch (Exception e) {
            dest.writeLong(Long.MIN_VALUE);
        }
    }
}
