/*
 * Models the XML reply to a UPS registration URL request, carrying the URL in an optional
 * UPSRegistrationUrl element on top of the inherited response data. Parceling appends that string
 * after the superclass data, and the parcel constructor reads it back from the same place.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetUPSRegistrationUrlResponse")
@Order(elements = {"UPSRegistrationUrl"})
public class GetUPSRegistrationUrlResponse extends  ResponseType{
    // Null when the reply carries no UPSRegistrationUrl element.
    @Element(name = "UPSRegistrationUrl", required = false)
    public  String upsRegistrationUrl;

    public GetUPSRegistrationUrlResponse() {
    }

    public static final Parcelable.Creator<GetUPSRegistrationUrlResponse> CREATOR = new Parcelable.Creator<GetUPSRegistrationUrlResponse>() {
        @Override
        public GetUPSRegistrationUrlResponse createFromParcel(Parcel in) {
            return new GetUPSRegistrationUrlResponse(in);
        }

        @Override
        public GetUPSRegistrationUrlResponse[] newArray(int size) {
            return new GetUPSRegistrationUrlResponse[size];
        }
    };

    protected GetUPSRegistrationUrlResponse(Parcel in) {
        super(in);
        upsRegistrationUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        // i is the usual parcel flags value and is passed on unchanged to the superclass.
        dest.writeString(upsRegistrationUrl);
    }
}
