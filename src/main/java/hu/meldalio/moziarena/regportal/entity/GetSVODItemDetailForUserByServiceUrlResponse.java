/*
 * Reply holding the inherited result fields plus one optional SVODItemDetailDataType, parsed from
 * XML and passed between components as a Parcelable. The nested detail is written after the
 * parent's fields with writeParcelable and restored with readParcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemDetailForUserByServiceUrlResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "SVODItemDetail" })
public class GetSVODItemDetailForUserByServiceUrlResponse extends ResponseType {

    // Stays null when the SVODItemDetail element is absent from the XML.
    @Element(name="SVODItemDetail", required = false)
    public SVODItemDetailDataType svodItemDetail;

    public GetSVODItemDetailForUserByServiceUrlResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class so the reader can recreate it, and it accepts
        // a null detail, which reads back as null.
        dest.writeParcelable(svodItemDetail, flags);
    }

    protected GetSVODItemDetailForUserByServiceUrlResponse(Parcel in) {
        super(in);
        // The class loader of SVODItemDetailDataType lets Android locate that type's CREATOR.
        svodItemDetail = in.readParcelable(SVODItemDetailDataType.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetSVODItemDetailForUserByServiceUrlResponse> CREATOR = new Parcelable.Creator<GetSVODItemDetailForUserByServiceUrlResponse>() {
        @Override
        public GetSVODItemDetailForUserByServiceUrlResponse createFromParcel(Parcel in) {
            return new GetSVODItemDetailForUserByServiceUrlResponse(in);
        }

        @Override
        public GetSVODItemDetailForUserByServiceUrlResponse[] newArray(int size) {
            return new GetSVODItemDetailForUserByServiceUrlResponse[size];
        }
    };
}
