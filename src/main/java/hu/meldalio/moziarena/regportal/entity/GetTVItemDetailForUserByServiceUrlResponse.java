/*
 * Models the XML reply to a TV item detail lookup by service URL, with an optional TVItemDetail
 * element after the inherited result elements. The nested detail is parceled after the superclass
 * data and rebuilt with its own class loader, so both directions must keep the same field order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVItemDetailForUserByServiceUrlResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "TVItemDetail"})
public class GetTVItemDetailForUserByServiceUrlResponse  extends ResponseType {
    // Stays null when the reply lacks TVItemDetail; it uses the same element name and type as the
    // id-based TV detail reply.
    @Element(name = "TVItemDetail", required = false)
    public TVItemDetailDataType tvItemDetail;

    public GetTVItemDetailForUserByServiceUrlResponse() {
    }

    public static final Parcelable.Creator<GetTVItemDetailForUserByServiceUrlResponse> CREATOR = new Parcelable.Creator<GetTVItemDetailForUserByServiceUrlResponse>() {
        @Override
        public GetTVItemDetailForUserByServiceUrlResponse createFromParcel(Parcel in) {
            return new GetTVItemDetailForUserByServiceUrlResponse(in);
        }

        @Override
        public GetTVItemDetailForUserByServiceUrlResponse[] newArray(int size) {
            return new GetTVItemDetailForUserByServiceUrlResponse[size];
        }
    };

    protected GetTVItemDetailForUserByServiceUrlResponse(Parcel in) {
        super(in);
        // Uses the detail type's class loader because the parcel holds a nested Parcelable of that
        // type.
        tvItemDetail = in.readParcelable(TVItemDetailDataType.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(tvItemDetail, flags);
    }
}
