/*
 * Request message that carries only the fields named in its Order list, SenderID, AuthID and
 * DebugProps, all inherited from SecureRequestType. It declares no fields of its own. The parcel
 * constructor and writeToParcel therefore delegate straight to the superclass, and the parcel
 * layout is exactly the superclass's.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Class that describes the GetUserSettingsRequest message, on the RegPortal Webservice.
 */
@Root(name = "GetUserSettingsRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps"})
public class GetUserSettingsRequest extends SecureRequestType {

    public static final Parcelable.Creator<GetUserSettingsRequest> CREATOR = new Creator<GetUserSettingsRequest>() {
        @Override
        public GetUserSettingsRequest createFromParcel(Parcel source) {
            return new GetUserSettingsRequest(source);
        }

        @Override
        public GetUserSettingsRequest[] newArray(int size) {
            return new GetUserSettingsRequest[size];
        }
    };

    // Leaves every field unset, as needed when the XML layer creates the object before filling it.
    public GetUserSettingsRequest() {
    }

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected GetUserSettingsRequest(Parcel in) {
        super(in);
    }

    // Passes both identifiers to SecureRequestType, which holds the SenderID and AuthID elements
    // this message sends.
    public GetUserSettingsRequest(String senderId, Long authID) {
        super(senderId, authID);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No own state, so nothing follows the superclass data in the parcel.
        super.writeToParcel(dest, flags);
    }
}
