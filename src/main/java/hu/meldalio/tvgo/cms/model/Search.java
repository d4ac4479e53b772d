package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The search block of a page: the filters that the page's lists can be narrowed by.
 */
public class Search implements Parcelable {

    public List<Filter> filterItems;

    public Search() {
    }

    protected Search(Parcel in) {
        filterItems = in.createTypedArrayList(Filter.CREATOR);
    }

    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(filterItems);
    }
}
