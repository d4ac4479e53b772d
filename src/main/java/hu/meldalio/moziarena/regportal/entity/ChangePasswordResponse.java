/*
 * Response to a password change that adds no fields to ResponseType. Its root is non-strict, so
 * elements that ResponseType does not map are skipped instead of failing the parse.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning" })
@Root(name = "ChangePasswordResponse", strict=false)
public class ChangePasswordResponse extends ResponseType {

    public ChangePasswordResponse() {

    }

    // Parcel reading is fully delegated to ResponseType.
    protected ChangePasswordResponse(Parcel in) {
        super(in);
    }

    // Builds a response that holds only the given result code, through the superclass.
    public ChangePasswordResponse(String resultCode) {
        super(resultCode);
    }

    public static final Creator<ChangePasswordResponse> CREATOR = new Creator<ChangePasswordResponse>() {
        @Override
        public ChangePasswordResponse createFromParcel(Parcel in) {
            return new ChangePasswordResponse(in);
        }

        @Override
        public ChangePasswordResponse[] newArray(int size) {
            return new ChangePasswordResponse[size];
        }
    };
}
