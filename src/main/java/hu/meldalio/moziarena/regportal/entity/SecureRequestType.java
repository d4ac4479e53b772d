/*
 * Base for requests that carry an AuthID on top of the fields of RequestType. Subclasses call the
 * super constructors and super.writeToParcel first. The parent's fields therefore come before
 * authID in the parcel, and subclass fields come after it.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"SenderID", "DebugProps", "AuthID"})
public class SecureRequestType extends RequestType {

    @Element(name = "AuthID", required = true)
    public Long authID;


    public SecureRequestType() {
    }

    public SecureRequestType(String senderId, Long authId) {
        super(senderId);
        this.authID = authId;
    }


    public static final Parcelable.Creator<SecureRequestType> CREATOR = new Parcelable.Creator<SecureRequestType>() {
        public SecureRequestType createFromParcel(Parcel in) {
            return new SecureRequestType(in);
        }

        public SecureRequestType[] newArray(int size) {
            return new SecureRequestType[size];
        }
    };

    protected SecureRequestType(Parcel in) {
        super(in);
        // authID has no initializer and is still unset here, so the second argument passed to
        // ActivityRouter.readLong is null.
        authID = ActivityRouter.readLong(in,authID);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Must stay after the super call so it matches the read order in the Parcel constructor.
        ActivityRouter.writeLong(out,authID);
    }
}
