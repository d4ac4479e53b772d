/*
 * Wraps a list of category name strings parsed from XML and carries it through an Android Parcel
 * as a string list.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {})
public class CategoriesType implements Parcelable{
    // With inline set to true, each category entry sits directly inside the enclosing element,
    // with no extra wrapper around the list.
    @ElementList(required = false, entry = "category", inline = true)
    public List<String> category;

    public CategoriesType() {

    }

    private CategoriesType(Parcel parcel) {
        // createStringArrayList gives null where a null list was written, so a missing list stays
        // null after the round trip.
        category = parcel.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(category);
    }

    public static final Creator<CategoriesType> CREATOR = new Creator<CategoriesType>() {
        @Override
        public CategoriesType createFromParcel(Parcel source) {
            return new CategoriesType(source);
        }

        @Override
        public CategoriesType[] newArray(int size) {
            return new CategoriesType[size];
        }
    };
}
