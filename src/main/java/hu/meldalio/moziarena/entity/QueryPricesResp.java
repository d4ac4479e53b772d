/*
 * Holds a price query reply: Result's fields, a status, and a list of DominoPrice entries, parsed
 * from a QueryPricesResp element and parcelable. The parcel starts with whatever Result writes,
 * followed by status and then the price list. The Parcel constructor reads in that order by
 * calling super(in) before readFromParcel.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Puts retcode and retmsg, which are not declared here, ahead of this class's status and
 * priceList.
 */
@Order(elements = { "retcode", "retmsg", "status", "priceList" })
@Root(name = "QueryPricesResp")
public class QueryPricesResp extends Result {

    public static final Creator<QueryPricesResp> CREATOR = new Creator<QueryPricesResp>() {
        @Override
        public QueryPricesResp createFromParcel(Parcel source) {
            return new QueryPricesResp(source);
        }

        @Override
        public QueryPricesResp[] newArray(int size) {
            return new QueryPricesResp[size];
        }
    };

    @Element(required=false)
    public Integer status;
    @ElementList(required=false)
    public ArrayList<DominoPrice> priceList;

    public QueryPricesResp() {
    }

    private QueryPricesResp(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        status = ActivityRouter.readInteger(in, status);
        priceList = in.createTypedArrayList(DominoPrice.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // super must run first so the Result fields sit at the head of the parcel, where the Parcel
    // constructor expects them.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ActivityRouter.writeInteger(dest, status);
        dest.writeTypedList(priceList);
    }
}
