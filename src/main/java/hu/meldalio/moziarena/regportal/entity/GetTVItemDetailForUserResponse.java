/*
 * Models the XML reply to a TV item detail request by id: an optional TVItemDetail element follows
 * the inherited result and warning elements. Parceling writes the nested detail after the
 * superclass data, and the parcel constructor restores it from the same position.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVItemDetailForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "TVItemDetail"})
public class GetTVItemDetailForUserResponse  extends ResponseType{
    // Null when the reply carries no TVItemDetail element.
    @Element(name = "TVItemDetail", required = false)
    public TVItemDetailDataType tvItemDetail;

    public GetTVItemDetailForUserResponse() {
    }

    public static final Parcelable.Creator<GetTVItemDetailForUserResponse> CREATOR = new Parcelable.Creator<GetTVItemDetailForUserResponse>() {
        @Override
        public GetTVItemDetailForUserResponse createFromParcel(Parcel in) {
            return new GetTVItemDetailForUserResponse(in);
        }

        @Override
        public GetTVItemDetailForUserResponse[] newArray(int size) {
            return new GetTVItemDetailForUserResponse[size];
        }
    };

    protected GetTVItemDetailForUserResponse(Parcel in) {
        super(in);
        tvItemDetail = in.readParcelable(TVItemDetailDataType.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null detail is written as a null marker, so a reply without detail still reads back as
        // null after a parcel round trip.
        dest.writeParcelable(tvItemDetail, flags);
    }


}
