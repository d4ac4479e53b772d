/*
 * Answer to the IsMoveAPIUserRequest: an optional Exists flag and a required UserStatus. In the
 * parcel, the flag is stored as a string through ActivityRouter, and the status as its value()
 * string. When reading, the status is rebuilt through UserStatus.fromValue, and any exception
 * there leaves it null.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "IsMoveAPIUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Exists",
        "UserStatus"})
public class IsMoveAPIUserResponse extends ResponseType {

    @Element(name = "Exists", required = false)
    public Boolean exists;

    // Required, so the Simple parser rejects a response that lacks UserStatus.
    @Element(name = "UserStatus", required = true)
    public UserStatus userStatus;

    public static final Parcelable.Creator<IsMoveAPIUserResponse> CREATOR = new Creator<IsMoveAPIUserResponse>() {
        @Override
        public IsMoveAPIUserResponse createFromParcel(Parcel source) {
            return new IsMoveAPIUserResponse(source);
        }

        @Override
        public IsMoveAPIUserResponse[] newArray(int size) {
            return new IsMoveAPIUserResponse[size];
        }
    };


    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected IsMoveAPIUserResponse(Parcel in) {
        super(in);
        // Decodes the string written by booleanToString in writeToParcel.
        exists = ActivityRouter.parseBoolean(in.readString());
        try {
            // If fromValue throws for the stored string, the catch below leaves the status null.
            userStatus = UserStatus.fromValue(in.readString());
        } catch (Exception e) {
            userStatus = null;
        }
    }

    public IsMoveAPIUserResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(ActivityRouter.booleanToString(exists));
        // A null status is written as a null string, which the parcel constructor then hands to
        // fromValue inside its try block.
        dest.writeString(userStatus != null ? userStatus.value() : null);
    }
}
