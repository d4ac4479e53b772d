/*
 * Models the XML reply to an SVOD item detail request: after the inherited result and warning
 * elements, an optional SVODDetail element holds the item's data. Parceling appends that nested
 * object after whatever the superclass writes, and the parcel constructor reads it back in the
 * same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemDetailForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "SVODDetail"})
public class GetSVODItemDetailForUserResponse  extends ResponseType{
    // Stays null when the reply carries no SVODDetail element, so callers must check it before
    // use.
    @Element(name = "SVODDetail", required = false)
    public SVODItemDetailDataType svodDetail;


    public GetSVODItemDetailForUserResponse() {
    }

    public static final Parcelable.Creator<GetSVODItemDetailForUserResponse> CREATOR = new Parcelable.Creator<GetSVODItemDetailForUserResponse>() {
        @Override
        public GetSVODItemDetailForUserResponse createFromParcel(Parcel in) {
            return new GetSVODItemDetailForUserResponse(in);
        }

        @Override
        public GetSVODItemDetailForUserResponse[] newArray(int size) {
            return new GetSVODItemDetailForUserResponse[size];
        }
    };

    protected GetSVODItemDetailForUserResponse(Parcel in) {
        super(in);
        // readParcelable needs the class loader of the nested type to rebuild it, and a null
        // written by writeParcelable comes back as null.
        svodDetail = in.readParcelable(SVODItemDetailDataType.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(svodDetail, flags);
    }
}
