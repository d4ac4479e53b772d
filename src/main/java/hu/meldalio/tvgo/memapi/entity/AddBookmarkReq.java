/*
 * Request body holding a list of user bookmarks, made Parcelable so it can pass between Android
 * components; the list is its only state and is written and read as one typed list through
 * UserBookmark.CREATOR.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddBookmarkReq implements Parcelable {
    public ArrayList<UserBookmark> bookmarkList;

    /**
     * Starts with an empty list so callers can add bookmarks without a null check; an instance
     * built from a parcel instead gets null back if a null list was written.
     */
    public AddBookmarkReq() {
        bookmarkList = new ArrayList<>();
    }

    private AddBookmarkReq(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        bookmarkList = in.createTypedArrayList(UserBookmark.CREATOR);
    }

    public static final Creator<AddBookmarkReq> CREATOR = new Creator<AddBookmarkReq>() {
        @Override
        public AddBookmarkReq createFromParcel(Parcel in) {
            return new AddBookmarkReq(in);
        }

        @Override
        public AddBookmarkReq[] newArray(int size) {
            return new AddBookmarkReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bookmarkList);
    }
}
