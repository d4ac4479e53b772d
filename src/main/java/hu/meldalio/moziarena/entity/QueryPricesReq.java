/*
 * Builds a price query for one content item and a list of product ids, serialized by Simple XML as
 * QueryPricesReq and passable as a Parcelable. The Order annotation fixes the element order. The
 * parcel holds two strings followed by a string list, and readFromParcel reads them back in that
 * order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "contentId", "contentType", "productIds" })
@Root(name = "QueryPricesReq")
public class QueryPricesReq implements Parcelable {

    public static final Creator<QueryPricesReq> CREATOR = new Creator<QueryPricesReq>() {
        @Override
        public QueryPricesReq createFromParcel(Parcel source) {
            return new QueryPricesReq(source);
        }

        @Override
        public QueryPricesReq[] newArray(int size) {
            return new QueryPricesReq[size];
        }
    };

    @Element(required=true)
    public String contentId;
    @Element(required=true)
    public String contentType;
    // Each product id becomes a child element named string; because the list is required, a null
    // list fails serialization.
    @ElementList(entry="string", required=true)
    public ArrayList<String> productIds;

    // No-argument constructor that lets Simple XML create the object before setting fields from
    // the document.
    public QueryPricesReq() {
    }

    private QueryPricesReq(Parcel in) {
        readFromParcel(in);
    }

    public QueryPricesReq(String contentId, String contentType, ArrayList<String> productIds) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.productIds = productIds;
    }

    private void readFromParcel(Parcel in) {
        contentId = in.readString();
        contentType = in.readString();
        // createStringArrayList returns a new list matching what writeStringList wrote, including
        // null when the written list was null.
        productIds = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeStringList(productIds);
    }
}
