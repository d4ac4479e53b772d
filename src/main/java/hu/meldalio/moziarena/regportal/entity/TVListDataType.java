/*
 * Wraps the list of TV package summaries from a TVListDataType element and passes it through an
 * Android Parcel as a single typed list.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TVListDataType", strict = false)
@Order(elements = {"pageTVList"})
public class TVListDataType implements Parcelable {

    // Optional: when the list is missing the field stays null, and writeTypedList together with
    // createTypedArrayList carries that null across a Parcel.
    @ElementList(entry = "TVItem", inline = false, required = false)
    public List<TVListItemDataType> pageTVList;

    public TVListDataType() {
        // Empty constructor for SimpleXML
    }

    protected TVListDataType(Parcel in) {
        pageTVList = in.createTypedArrayList(TVListItemDataType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(pageTVList);
    }

    public static final Parcelable.Creator<TVListDataType> CREATOR = new Parcelable.Creator<TVListDataType>() {
        @Override
        public TVListDataType createFromParcel(Parcel in) {
            return new TVListDataType(in);
        }

        @Override
        public TVListDataType[] newArray(int size) {
            return new TVListDataType[size];
        }
    };



}
