/*
 * Response to a notification settings change with no fields beyond ResponseType. It binds the
 * ChangeNotificationStatusResponse root element and supplies a creator so that unparceling returns
 * this subclass.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning" })
@Root(name = "ChangeNotificationStatusResponse")
public class ChangeNotificationStatusResponse extends ResponseType {

    public ChangeNotificationStatusResponse() {

    }

    // Has nothing of its own to read, because the whole parcel layout belongs to ResponseType.
    protected ChangeNotificationStatusResponse(Parcel in) {
        super(in);
    }

    // Passes resultCode straight to the superclass.
    public ChangeNotificationStatusResponse(String resultCode) {
        super(resultCode);
    }

    public static final Creator<ChangeNotificationStatusResponse> CREATOR = new Creator<ChangeNotificationStatusResponse>() {
        @Override
        public ChangeNotificationStatusResponse createFromParcel(Parcel in) {
            return new ChangeNotificationStatusResponse(in);
        }

        @Override
        public ChangeNotificationStatusResponse[] newArray(int size) {
            return new ChangeNotificationStatusResponse[size];
        }
    };
}
