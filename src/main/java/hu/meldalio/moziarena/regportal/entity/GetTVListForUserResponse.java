/*
 * Models the XML reply to a TV list request, with an optional TVList element after the inherited
 * result and warning elements. The nested list is parceled after the superclass data, and the
 * parcel constructor reads it back from that same position.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetTVListForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "TVList"})
public class GetTVListForUserResponse  extends ResponseType{
    // Null when the reply has no TVList element, so callers need to check it before use.
    @Element(name = "TVList", required = false)
    public TVListDataType tvList;

    public GetTVListForUserResponse() {
    }

    public static final Parcelable.Creator<GetTVListForUserResponse> CREATOR = new Parcelable.Creator<GetTVListForUserResponse>() {
        @Override
        public GetTVListForUserResponse createFromParcel(Parcel in) {
            return new GetTVListForUserResponse(in);
        }

        @Override
        public GetTVListForUserResponse[] newArray(int size) {
            return new GetTVListForUserResponse[size];
        }
    };

    protected GetTVListForUserResponse(Parcel in) {
        super(in);
        tvList = in.readParcelable(SVODListDataType.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the nested list's class name and data, or a null marker when
        // tvList is null.
        dest.writeParcelable(tvList, flags);
    }

}
