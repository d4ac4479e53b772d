/*
 * Carries a content query result, a total count and a list of QueryMyContent items, parsed from a
 * VodListResp XML element and parcelable for passing between components. The list is parceled with
 * QueryMyContent.CREATOR, so each element is written and read through that class's own
 * writeToParcel and Parcel constructor.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="VodListResp", strict=false)
public class QueryMyContentResp implements Parcelable {

    public static final Creator<QueryMyContentResp> CREATOR = new Creator<QueryMyContentResp>() {
        @Override
        public QueryMyContentResp createFromParcel(Parcel source) {
            return new QueryMyContentResp(source);
        }

        @Override
        public QueryMyContentResp[] newArray(int size) {
            return new QueryMyContentResp[size];
        }
    };

    @Element(required=false)
    public Integer counttotal;

    @ElementList(required=false)
    public List<QueryMyContent> contentlist;

    private QueryMyContentResp(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Simple XML parses through this constructor, which takes the counttotal element; contentlist
     * is filled from its annotated field.
     */
    public QueryMyContentResp(@Element(name = "counttotal") Integer counttotal) {
        this.counttotal = counttotal;
    }

    /**
     * Reads the count before the list, matching the write order in writeToParcel.
     */
    private void readFromParcel(Parcel source) {
        counttotal = ActivityRouter.readInteger(source, counttotal);
        contentlist = source.createTypedArrayList(QueryMyContent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ActivityRouter.writeInteger(dest, counttotal);
        dest.writeTypedList(contentlist);
    }
}
