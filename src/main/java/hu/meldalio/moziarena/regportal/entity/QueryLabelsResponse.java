/*
 * Response to a labels query: the inherited ResponseType elements plus an optional CampaignList of
 * Campaign entries, read by Simple and passable as a Parcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "QueryLabelsResponse")
@Order(elements = "CampaignList")
public class QueryLabelsResponse extends ResponseType {

    /**
     * Not inline, so the entries sit inside a CampaignList wrapper element. When the element is
     * absent from the XML, the field stays null.
     */
    @ElementList(name = "CampaignList", required = false)
    public List<Campaign> campaignList;

    public QueryLabelsResponse() {
        super();
    }

    protected QueryLabelsResponse(Parcel in) {
        super(in);
        campaignList = in.createTypedArrayList(Campaign.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(campaignList);
    }

    public static final Parcelable.Creator<QueryLabelsResponse> CREATOR = new Parcelable.Creator<QueryLabelsResponse>() {
        @Override
        public QueryLabelsResponse createFromParcel(Parcel in) {
            return new QueryLabelsResponse(in);
        }

        @Override
        public QueryLabelsResponse[] newArray(int size) {
            return new QueryLabelsResponse[size];
        }
    };
}
