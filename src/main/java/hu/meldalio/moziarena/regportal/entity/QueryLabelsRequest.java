/*
 * XML request asking for the labels of one content item, identified by ContentId, after the
 * SenderID and DebugProps elements inherited from RequestType. Its parcel form is the RequestType
 * data followed by the content id string.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "QueryLabelsRequest")
@Order(elements = {"SenderID", "DebugProps", "ContentId"})
public class QueryLabelsRequest extends RequestType {

    @Element(name = "ContentId", required = true)
    public String contentId;

    public QueryLabelsRequest() {
        super();
    }

    // ContentId is a required element, so contentId should be non-null before Simple writes the
    // XML.
    public QueryLabelsRequest(String senderID, String contentId) {
        super(senderID);
        this.contentId = contentId;
    }

    protected QueryLabelsRequest(Parcel in) {
        super(in);
        contentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contentId);
    }

    public static final Parcelable.Creator<QueryLabelsRequest> CREATOR = new Parcelable.Creator<QueryLabelsRequest>() {
        @Override
        public QueryLabelsRequest createFromParcel(Parcel in) {
            return new QueryLabelsRequest(in);
        }

        @Override
        public QueryLabelsRequest[] newArray(int size) {
            return new QueryLabelsRequest[size];
        }
    };
}
