/*
 * Request body for registering and logging in a user from a terminal. It carries the user's
 * registration data, the terminal id and type, single sign-on and recommendation flags, a device
 * name and a location. Simple writes it as XML after the inherited SenderID and DebugProps. It can
 * also travel as a Parcelable, with the Boolean flags stored in the parcel as strings through
 * ActivityRouter's converters. The Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Simple follows this list, so Country is written before City even though the city field is
 * declared first. The parcel order is separate and puts city first.
 */
@Root(name = "RegistrateAndLoginUserRequest")
@Order(elements = {"SenderID", "DebugProps", "UserData", "TerminalId", "TerminalType", "IsSSOLoginRequired", "DeviceName", "HasRecommendation", "DeviceInfoToStbSN", "Country", "City"})
public class RegistrateAndLoginUserRequest extends RequestType implements Parcelable {

    @Element(name = "UserData", required = true)
    public UserRegistrationType userData;

    @Element(name = "TerminalId", required = true)
    public String terminalId;

    @Element(name = "TerminalType", required = false)
    public String terminalType;

    @Element(name = "IsSSOLoginRequired", required = false)
    public Boolean isSSOLoginRequired;

    @Element(name = "DeviceName", required = false)
    public String deviceName;

    @Element(name = "HasRecommendation", required = false)
    public Boolean hasRecommendation;

    @Element(name = "DeviceInfoToStbSN", required = false)
    public String deviceInfoToStbSN;

    @Element(name = "City", required = false)
    public String city;

    @Element(name = "Country", required = false)
    public String country;

    public RegistrateAndLoginUserRequest() {
        super();
    }

    // Sets the required user data and terminal id; the optional fields stay null.
    public RegistrateAndLoginUserRequest(String senderID, UserRegistrationType userData, String terminalId) {
        super(senderID);
        this.userData = userData;
        this.terminalId = terminalId;
    }

    protected RegistrateAndLoginUserRequest(Parcel in) {
        super(in);
        // The registration data is rebuilt with its own class loader so Parcel can find its
        // CREATOR.
        userData = in.readParcelable(UserRegistrationType.class.getClassLoader());
        terminalId = in.readString();
        terminalType = in.readString();
        // Each flag is read back with toBoolean from the string that fromBoolean wrote at the same
        // position.
        isSSOLoginRequired = ActivityRouter.toBoolean(in.readString());
        deviceName = in.readString();
        hasRecommendation = ActivityRouter.toBoolean(in.readString());
        deviceInfoToStbSN = in.readString();
        city = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userData, flags);
        dest.writeString(terminalId);
        dest.writeString(terminalType);
        dest.writeString(ActivityRouter.fromBoolean(isSSOLoginRequired));
        dest.writeString(deviceName);
        dest.writeString(ActivityRouter.fromBoolean(hasRecommendation));
        dest.writeString(deviceInfoToStbSN);
        dest.writeString(city);
        dest.writeString(country);
    }

    public static final Parcelable.Creator<RegistrateAndLoginUserRequest> CREATOR = new Parcelable.Creator<RegistrateAndLoginUserRequest>() {
        @Override
        public RegistrateAndLoginUserRequest createFromParcel(Parcel in) {
            return new RegistrateAndLoginUserRequest(in);
        }

        @Override
        public RegistrateAndLoginUserRequest[] newArray(int size) {
            return new RegistrateAndLoginUserRequest[size];
        }
    };
}
