/*
 * Request message that sends an email and a TVOD id on top of the SenderID from RequestType. Both
 * elements are marked required in the XML mapping. The parcel holds the superclass state followed
 * by email and then tvodId.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Class that describes the InstallPromotionRequest message, on the RegPortal Webservice.
 *
 */
@Root(name = "InstallPromotionRequest")
@Order(elements = {"SenderID", "DebugProps", "Email", "TvodId"})
public class InstallPromotionRequest extends RequestType {

    // Required, so this must be set before the request is serialized to XML.
    @Element(name = "Email", required = true)
    public String email;

    @Element(name = "TvodId", required = true)
    public String tvodId;


    public static final Parcelable.Creator<InstallPromotionRequest> CREATOR = new Creator<InstallPromotionRequest>() {

        @Override
        public InstallPromotionRequest createFromParcel(Parcel source) {
            return new InstallPromotionRequest(source);
        }

        @Override
        public InstallPromotionRequest[] newArray(int size) {
            return new InstallPromotionRequest[size];
        }
    };


    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected InstallPromotionRequest(Parcel in) {
        // Reads in the same order writeToParcel writes: superclass data, then email, then tvodId.
        super(in);
        this.email = in.readString();
        this.tvodId = in.readString();
    }

    public InstallPromotionRequest() {
    }

    // super(senderId) fills the inherited SenderID; the other two arguments become the required
    // Email and TvodId elements.
    public InstallPromotionRequest(String senderId, String email, String tvodId) {
        super(senderId);
        this.email = email;
        this.tvodId = tvodId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must come first so the parcel constructor's super(in) reads it back
        // correctly.
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
        dest.writeString(this.tvodId);
    }
}
