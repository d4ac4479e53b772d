/*
 * Request that switches two notification settings, serialized after the common secure-request
 * elements. Both flags are optional Booleans, and each crosses the parcel as a string through
 * ActivityRouter's boolToString and stringToBool.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"SenderID", "AuthID", "DebugProps", "HasLoanNotification", "HasFavoritesNotification" })
@Root(name = "ChangeNotificationStatusRequest")
public class ChangeNotificationStatusRequest extends SecureRequestType {

    // Both elements are optional in XML, so either flag may be left null.
    @Element(name = "HasLoanNotification", required = false)
    public Boolean hasLoanNotification;
    @Element(name = "HasFavoritesNotification", required = false)
    public Boolean hasFavoritesNotification;

    public ChangeNotificationStatusRequest() {

    }

    // Reads the superclass fields first, then the two flags in the order writeToParcel writes
    // them. stringToBool must invert boolToString for the values to survive the round trip.
    protected ChangeNotificationStatusRequest(Parcel in) {
        super(in);
        hasLoanNotification = ActivityRouter.stringToBool(in.readString());
        hasFavoritesNotification = ActivityRouter.stringToBool(in.readString());
    }

    // Both flags start null and must be assigned separately.
    public ChangeNotificationStatusRequest(String authID, Long requestID) {
        super(authID, requestID);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(ActivityRouter.boolToString(hasLoanNotification));
        dest.writeString(ActivityRouter.boolToString(hasFavoritesNotification));
    }

    public static final Creator<ChangeNotificationStatusRequest> CREATOR = new Creator<ChangeNotificationStatusRequest>() {
        @Override
        public ChangeNotificationStatusRequest createFromParcel(Parcel in) {
            return new ChangeNotificationStatusRequest(in);
        }

        @Override
        public ChangeNotificationStatusRequest[] newArray(int size) {
            return new ChangeNotificationStatusRequest[size];
        }
    };
}
