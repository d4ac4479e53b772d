/*
 * KeepAlive request that carries only the SenderID and AuthID inherited from SecureRequestType,
 * plus DebugProps. It adds no fields. Its parcel constructor and writeToParcel only delegate to
 * the superclass, so the parcel holds exactly the superclass state.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * KeepAlive Request call.
 */
@Root(name = "KeepAliveRequest")
@Order(elements = {"SenderID", "AuthID", "DebugProps"})
public class KeepAliveRequest extends SecureRequestType {

    public static final Parcelable.Creator<KeepAliveRequest> CREATOR = new Creator<KeepAliveRequest>() {
        @Override
        public KeepAliveRequest createFromParcel(Parcel source) {
            return new KeepAliveRequest(source);
        }

        @Override
        public KeepAliveRequest[] newArray(int size) {
            return new KeepAliveRequest[size];
        }
    };

    public KeepAliveRequest() {
    }

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected KeepAliveRequest(Parcel in) {
        super(in);
    }

    // Both identifiers go to SecureRequestType, which provides the SenderID and AuthID elements.
    public KeepAliveRequest(String senderId, Long authID) {
        super(senderId, authID);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No own fields, so nothing is written after the superclass data.
        super.writeToParcel(dest, flags);
    }
}
