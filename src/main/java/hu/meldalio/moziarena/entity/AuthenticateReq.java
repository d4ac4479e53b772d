/*
 * Authentication request that adds user identity and credential fields to the basic terminal info.
 * The constructor presets terminal type, locale and HD support. The Parcelable code writes the
 * base fields first and then these four.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "AuthenticateReq", strict = false)
@Order(elements = {"userid", "userType", "authenticator", "authType"})
public class AuthenticateReq extends AuthenticateBasicInfo {

    @Element(required = false)
    public String userid;

    @Element(required = false)
    public Integer userType;

    @Element(required = false)
    public String authenticator;

    @Element(required = false)
    public Integer authType;

    // The Element annotations on the parameters let Simple XML build the object through this
    // constructor, matching userid and authenticator by name.
    public AuthenticateReq(@Element(name = "userid") String userid, @Element(name = "authenticator") String authenticator) {

        super();
        this.userid = userid;
        this.authenticator = authenticator;

        // Default values: terminal type "1", locale 1 and no HD support. Callers can overwrite
        // these public fields afterwards.
        terminaltype = "1";

        locale = 1;
        supporthd = 0; // 0 = doesn't support HD, 1= supports HD

    }

    // --- Parcelable implementation ---

    protected AuthenticateReq(Parcel in) {

        // The base fields are read first because writeToParcel writes them first; the four own
        // fields follow in the same order.
        super(in);

        userid = in.readString();
        userType = ActivityRouter.readInteger(in, userType);
        authenticator = in.readString();
        authType = ActivityRouter.readInteger(in, authType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        dest.writeString(userid);
        ActivityRouter.writeInteger(dest, userType);
        dest.writeString(authenticator);
        ActivityRouter.writeInteger(dest, authType);
    }

    // Hides the base CREATOR, so unparceling yields an AuthenticateReq with its four extra fields
    // rather than the base class.
    public static final Parcelable.Creator<AuthenticateReq> CREATOR = new Parcelable.Creator<AuthenticateReq>() {

        public AuthenticateReq createFromParcel(Parcel in) {
            return new AuthenticateReq(in);
        }

        public AuthenticateReq[] newArray(int size) {
            return new AuthenticateReq[size];
        }
    };
}
