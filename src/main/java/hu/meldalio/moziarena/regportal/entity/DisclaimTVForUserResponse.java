/*
 * Reply holding the result fields shared through ResponseType plus one success flag. It is read
 * from XML and can be passed between components as a Parcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DisclaimTVForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Success" })
public class DisclaimTVForUserResponse extends ResponseType {

    // This is a primitive, so an absent Success element leaves it false rather than null.
    @Element(name="Success", required = false)
    public boolean success;

    public DisclaimTVForUserResponse() {
    }

    // Sets the inherited resultMessage directly, and the other inherited result fields keep their
    // defaults.
    public DisclaimTVForUserResponse(boolean success, String resultMessage) {
        this.success = success;
        this.resultMessage = resultMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as the text "true" or "false" rather than as an int.
        dest.writeString(success ? "true" : "false");
    }

    protected DisclaimTVForUserResponse(Parcel in) {
        super(in);

        // Any string other than exactly "true", including null, turns into false.
        success = "true".equals(in.readString());
    }

    public static final Parcelable.Creator<DisclaimTVForUserResponse> CREATOR = new Parcelable.Creator<DisclaimTVForUserResponse>() {
        @Override
        public DisclaimTVForUserResponse createFromParcel(Parcel in) {
            return new DisclaimTVForUserResponse(in);
        }

        @Override
        public DisclaimTVForUserResponse[] newArray(int size) {
            return new DisclaimTVForUserResponse[size];
        }
    };
}
