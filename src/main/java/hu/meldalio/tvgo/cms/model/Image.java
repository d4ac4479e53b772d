package hu.meldalio.tvgo.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CMS image: its path on the CMS (src) and its caption (title).
 */
public class Image implements Parcelable {

    public String src;
    public String title;

    public Image() {
    }

    protected Image(Parcel in) {
        src = in.readString();
        title = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeString(title);
    }
}
