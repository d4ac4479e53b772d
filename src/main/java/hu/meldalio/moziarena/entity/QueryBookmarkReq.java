/*
 * Requests bookmarks, optionally narrowed by a bookmark type and an order type. Both are optional
 * Integer elements, written in that order under a QueryBookmarkReq root. The parcel form holds the
 * two Integers through ActivityRouter's helpers and reads them back in the same order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Without strict=false, Simple XML reads in its default strict mode and fails on an input element
 * that has no matching field.
 */
@Root(name = "QueryBookmarkReq")
@Order(elements = {"bookmarkType", "orderType"})
public class QueryBookmarkReq implements Parcelable {
    @Element(required = false)
    public Integer bookmarkType;
    @Element(required = false)
    public Integer orderType;

    public QueryBookmarkReq() {
    }

    private QueryBookmarkReq(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<QueryBookmarkReq> CREATOR = new Creator<QueryBookmarkReq>() {
        public QueryBookmarkReq createFromParcel(Parcel in) {
            return new QueryBookmarkReq(in);
        }

        public QueryBookmarkReq[] newArray(int size) {
            return new QueryBookmarkReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel in) {
        bookmarkType = ActivityRouter.readInteger(in, bookmarkType);
        orderType = ActivityRouter.readInteger(in, orderType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ActivityRouter.writeInteger(dest,bookmarkType);
        ActivityRouter.writeInteger(dest,orderType);
    }
}
