/*
 * Reply with the inherited result fields and two optional flags for loan and favorites
 * notifications, parsed from XML and passed between components as a Parcelable. Both flags are
 * boxed, so an absent element leaves null. Each flag crosses the parcel as a string made by
 * ActivityRouter.booleanToString and turned back by ActivityRouter.stringToBoolean.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetNotificationStatusResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "HasLoanNotification", "HasFavoritesNotification" })
public class GetNotificationStatusResponse extends ResponseType {

    @Element(name="HasLoanNotification", required = false)
    public Boolean hasLoanNotification;

    @Element(name="HasFavoritesNotification", required = false)
    public Boolean hasFavoritesNotification;

    public GetNotificationStatusResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The loan flag is written before the favorites flag. The Parcel constructor must read
        // them in this same order, or the two values swap.
        dest.writeString(ActivityRouter.booleanToString(hasLoanNotification));
        dest.writeString(ActivityRouter.booleanToString(hasFavoritesNotification));
    }

    protected GetNotificationStatusResponse(Parcel in) {
        super(in);
        // The order matches writeToParcel: loan first, then favorites.
        hasLoanNotification = ActivityRouter.stringToBoolean(in.readString());
        hasFavoritesNotification = ActivityRouter.stringToBoolean(in.readString());
    }

    public static final Parcelable.Creator<GetNotificationStatusResponse> CREATOR = new Parcelable.Creator<GetNotificationStatusResponse>() {
        @Override
        public GetNotificationStatusResponse createFromParcel(Parcel in) {
            return new GetNotificationStatusResponse(in);
        }

        @Override
        public GetNotificationStatusResponse[] newArray(int size) {
            return new GetNotificationStatusResponse[size];
        }
    };
}
