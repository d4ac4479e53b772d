package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One filter category: its parameter name, its label, the selected option value (null for none)
 * and the options to choose from.
 */
public class Filter implements Parcelable {

    public String name;
    public String title;
    public String value;
    public List<FilterItem> options;

    public Filter() {
    }

    protected Filter(Parcel in) {
        name = in.readString();
        title = in.readString();
        value = in.readString();
        options = in.createTypedArrayList(FilterItem.CREATOR);
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeTypedList(options);
    }

    /**
     * One option of a filter: its label and the value sent for it.
     */
    public static class FilterItem implements Parcelable {

        public String title;
        public String value;

        public FilterItem() {
        }

        protected FilterItem(Parcel in) {
            title = in.readString();
            value = in.readString();
        }

        public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
            @Override
            public FilterItem createFromParcel(Parcel in) {
                return new FilterItem(in);
            }

            @Override
            public FilterItem[] newArray(int size) {
                return new FilterItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(value);
        }
    }
}
