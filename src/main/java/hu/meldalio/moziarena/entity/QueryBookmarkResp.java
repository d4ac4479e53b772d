/*
 * Holds the reply to a bookmark query, read from a QueryBookmarkResp XML element by Simple XML and
 * passed between Android components as a Parcelable. The Parcel constructor lets Result read its
 * own fields first, then readFromParcel reads the total count and the bookmark list in the same
 * order that writeToParcel writes them after super.writeToParcel.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Fixes element order for serialization; retcode and retmsg are not declared in this class, so
 * they come from Result.
 */
@Order(elements = { "retcode", "retmsg", "countTotal", "bookmarkList" })
@Root(name="QueryBookmarkResp")
public class QueryBookmarkResp extends Result {

    public static final Parcelable.Creator<QueryBookmarkResp> CREATOR = new Parcelable.Creator<QueryBookmarkResp>() {
        @Override
        public QueryBookmarkResp createFromParcel(Parcel parcel) {
            return new QueryBookmarkResp(parcel);
        }

        @Override
        public QueryBookmarkResp[] newArray(int size) {
            return new QueryBookmarkResp[size];
        }
    };

    @Element(required=false)
    public Integer countTotal;
    @ElementList(required=false)
    public ArrayList<UserBookmark> bookmarkList;

    public QueryBookmarkResp() {
    }

    private QueryBookmarkResp(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    // Must stay in step with writeToParcel: count first, then the typed list. Swapping either side
    // would misalign every later read.
    private void readFromParcel(Parcel in) {
        countTotal = ActivityRouter.readInteger(in, countTotal);
        bookmarkList = in.createTypedArrayList(UserBookmark.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ActivityRouter.writeInteger(dest, countTotal);
        dest.writeTypedList(bookmarkList);
    }

}
