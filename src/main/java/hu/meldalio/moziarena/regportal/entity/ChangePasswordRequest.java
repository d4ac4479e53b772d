/*
 * Request that carries an old and a new password after the common secure-request elements. Its
 * root is non-strict, so unknown XML elements are ignored when reading. Parceling appends the two
 * strings after the superclass data.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"SenderID", "AuthID", "DebugProps", "NewPassword", "OldPassword" })
@Root(name = "ChangePasswordRequest", strict=false)
public class ChangePasswordRequest extends SecureRequestType {

    @Element(name = "NewPassword", required = true)
    public String newPassword;

    @Element(name = "OldPassword", required = true)
    public String oldPassword;

    public ChangePasswordRequest() {

    }

    // Reads newPassword before oldPassword, matching writeToParcel. Swapping the order on only one
    // side would exchange the two values.
    protected ChangePasswordRequest(Parcel in) {
        super(in);
        newPassword = in.readString();
        oldPassword = in.readString();
    }

    // The argument order differs from the XML order: newPassword, then authID, then oldPassword,
    // then requestID.
    public ChangePasswordRequest(String newPassword, String authID, String oldPassword, Long requestID) {
        super(authID, requestID);
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(newPassword);
        dest.writeString(oldPassword);
    }

    public static final Creator<ChangePasswordRequest> CREATOR = new Creator<ChangePasswordRequest>() {
        @Override
        public ChangePasswordRequest createFromParcel(Parcel in) {
            return new ChangePasswordRequest(in);
        }

        @Override
        public ChangePasswordRequest[] newArray(int size) {
            return new ChangePasswordRequest[size];
        }
    };
}
