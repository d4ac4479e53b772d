/*
 * Models the XML reply to an SVOD list request, holding an optional SVODList element after the
 * inherited result and warning elements. The nested list object is parceled after the superclass
 * data and restored with its own class loader in the same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODListForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "SVODList"})
public class GetSVODListForUserResponse  extends  ResponseType{
    // Null when the reply has no SVODList element, so readers must check it before use.
    @Element(name = "SVODList", required = false)
    public SVODListDataType svodList;

    public GetSVODListForUserResponse() {
    }

    public static final Creator<GetSVODListForUserResponse> CREATOR = new Creator<GetSVODListForUserResponse>() {
        @Override
        public GetSVODListForUserResponse createFromParcel(Parcel in) {
            return new GetSVODListForUserResponse(in);
        }

        @Override
        public GetSVODListForUserResponse[] newArray(int size) {
            return new GetSVODListForUserResponse[size];
        }
    };

    protected GetSVODListForUserResponse(Parcel in) {
        super(in);
        svodList = in.readParcelable(SVODListDataType.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records a null marker when svodList is null, and readParcelable turns
        // that back into null.
        dest.writeParcelable(svodList, flags);
    }
}
