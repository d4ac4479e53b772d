/*
 * Request body holding a list of user bookmarks. Simple XML maps it to an AddBookmarkReq element,
 * and as a Parcelable it writes and reads just that list.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "AddBookmarkReq")
@Order(elements = {"bookmarkList"})
public class AddBookmarkReq implements Parcelable {

    @ElementList(required = true)
    public ArrayList<UserBookmark> bookmarkList;

    public AddBookmarkReq() {

        // The list is required in the XML, so a new request starts with an empty list instead of
        // null.
        bookmarkList = new ArrayList<UserBookmark>();
    }

    private AddBookmarkReq(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bookmarkList);

    }

    private void readFromParcel(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // parceled null stays null.
        bookmarkList = in.createTypedArrayList(UserBookmark.CREATOR);
    }

    public static final Parcelable.Creator<AddBookmarkReq> CREATOR = new Parcelable.Creator<AddBookmarkReq>() {
        public AddBookmarkReq createFromParcel(Parcel in) {
            return new AddBookmarkReq(in);
        }

        public AddBookmarkReq[] newArray(int size) {
            return new AddBookmarkReq[size];
        }
    };
}
