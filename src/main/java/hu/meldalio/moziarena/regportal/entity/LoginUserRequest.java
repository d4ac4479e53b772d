/*
 * Login request that sends a required email and password, optional terminal and device details,
 * and an SSO flag, together with the SenderID from RequestType. The five-argument constructor
 * assigns the inherited senderID field directly. It leaves terminalType, deviceName and
 * deviceInfoToStbSN null for the caller to set. The parcel layout is the superclass state followed
 * by the seven fields in the Order sequence, with the Boolean stored as a string.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Class that describes the LoginUserRequest message, on the RegPortal Webservice.
 *
 */
@Root(name="LoginUserRequest")
@Order(elements = {"SenderID","DebugProps","Email","Password","TerminalId","TerminalType","IsSSOLoginRequired", "DeviceName", "DeviceInfoToStbSN"})
public class LoginUserRequest extends RequestType {

    @Element(name = "Email", required = true)
    public String email;

    @Element(name = "Password", required = true)
    public String password;

    @Element(name = "TerminalId", required = false)
    public String terminalId;

    @Element(name = "TerminalType", required = false)
    public String terminalType;

    // Optional Boolean, so a null value leaves the element out of the XML.
    @Element(name = "IsSSOLoginRequired", required = false)
    public Boolean isSSOLoginRequired;


    @Element(name = "DeviceName", required = false)
    public String deviceName;


    @Element(name = "DeviceInfoToStbSN", required = false)
    public String deviceInfoToStbSN;



    public static final Parcelable.Creator<LoginUserRequest> CREATOR = new Creator<LoginUserRequest>() {
        @Override
        public LoginUserRequest createFromParcel(Parcel source) {
            return new LoginUserRequest(source);
        }

        @Override
        public LoginUserRequest[] newArray(int size) {
            return new LoginUserRequest[size];
        }
    };



    public LoginUserRequest() {
    }

    /**
     * Basic constructor, we need the username and password
     */
    public LoginUserRequest(final String senderID, final String email, final String password, final String terminalId, final Boolean isSSOLoginRequired) {
        this.senderID = senderID;
        this.email = email;
        this.password = password;
        this.terminalId = terminalId;
        this.isSSOLoginRequired = isSSOLoginRequired;
    }

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected LoginUserRequest(Parcel in) {
        // The read sequence mirrors writeToParcel: superclass data, email, password, terminalId,
        // terminalType, SSO flag, deviceName, deviceInfoToStbSN.
        super(in);
        this.email = in.readString();
        this.password  = in.readString();
        this.terminalId = in.readString();
        this.terminalType = in.readString();
        // Decodes the string that booleanToString produced for this flag in writeToParcel.
        this.isSSOLoginRequired = ActivityRouter.parseBoolean(in.readString());
        this.deviceName = in.readString();
        this.deviceInfoToStbSN = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
        dest.writeString(this.password);
        dest.writeString(this.terminalId);
        dest.writeString(this.terminalType);
        // The flag is stored as a string so it can share the parseBoolean and booleanToString pair
        // used by the other messages.
        dest.writeString(ActivityRouter.booleanToString(this.isSSOLoginRequired));
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceInfoToStbSN);
    }
}
