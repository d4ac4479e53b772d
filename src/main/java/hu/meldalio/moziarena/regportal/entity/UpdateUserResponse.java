/*
 * Response to a user update with no fields of its own: the XML root UpdateUserResponse holds only
 * the result, debug and warning elements listed in @Order, and the Parcel form is only the
 * superclass part.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "UpdateUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning"})

public class UpdateUserResponse extends ResponseType {


    public UpdateUserResponse() {
    }

    protected UpdateUserResponse(Parcel in) {
        super(in);
    }

    public static final Creator<UpdateUserResponse> CREATOR = new Creator<UpdateUserResponse>() {
        @Override
        public UpdateUserResponse createFromParcel(Parcel in) {
            return new UpdateUserResponse(in);
        }

        @Override
        public UpdateUserResponse[] newArray(int size) {
            return new UpdateUserResponse[size];
        }
    };

    public UpdateUserResponse(String senderID) {
        super(senderID);
    }
}
