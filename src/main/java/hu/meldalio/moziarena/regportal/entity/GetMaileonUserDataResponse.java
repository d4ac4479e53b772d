/*
 * Reply holding the inherited result fields plus one optional ContactResult string. It is mapped
 * from XML and can be parceled to pass between components.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetMaileonUserDataResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "ContactResult" })
public class GetMaileonUserDataResponse extends ResponseType {

    // Kept as plain text, and it stays null when the ContactResult element is absent.
    @Element(name="ContactResult", required = false)
    public String contactResult;

    public GetMaileonUserDataResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel.writeString accepts null, so a missing contactResult comes back as null.
        dest.writeString(contactResult);
    }

    // Reads the single extra string back after the parent's fields.
    protected GetMaileonUserDataResponse(Parcel in) {
        super(in);
        contactResult = in.readString();
    }

    public static final Parcelable.Creator<GetMaileonUserDataResponse> CREATOR = new Parcelable.Creator<GetMaileonUserDataResponse>() {
        @Override
        public GetMaileonUserDataResponse createFromParcel(Parcel in) {
            return new GetMaileonUserDataResponse(in);
        }

        @Override
        public GetMaileonUserDataResponse[] newArray(int size) {
            return new GetMaileonUserDataResponse[size];
        }
    };
}
