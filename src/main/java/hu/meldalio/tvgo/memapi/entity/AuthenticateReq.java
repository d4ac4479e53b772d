/*
 * Authentication request that adds user id, user type, authenticator and auth type to the base
 * device details, placing them after the base fields in the parcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.Utils;

public class AuthenticateReq extends AuthenticateBasicInfo {
    public String userid;
    public Integer userType;
    public String authenticator;
    public Integer authType;

    protected AuthenticateReq(Parcel in) {
        super(in);
        userid = in.readString();
        userType = Utils.readIntegerFromParcel(in);
        authenticator = in.readString();
        authType = Utils.readIntegerFromParcel(in);
    }

    /**
     * Sets only the user id, the authenticator and three base defaults; userType and authType stay
     * null, and every other base field stays unset until the caller fills it.
     */
    public AuthenticateReq(String userId, String authenticator) {
        this.userid = userId;
        this.authenticator = authenticator;
        this.terminaltype = "1";
        this.locale = 1;
        this.supporthd = 0;
    }

    public static final Creator<AuthenticateReq> CREATOR = new Creator<AuthenticateReq>() {
        @Override
        public AuthenticateReq createFromParcel(Parcel in) {
            return new AuthenticateReq(in);
        }

        @Override
        public AuthenticateReq[] newArray(int size) {
            return new AuthenticateReq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so the Parcel constructor, which calls super(in) before its own
        // reads, reads them back in step.
        super.writeToParcel(dest, flags);
        dest.writeString(userid);
        Utils.writeIntegerToParcel(dest, userType);
        dest.writeString(authenticator);
        Utils.writeIntegerToParcel(dest, authType);
    }
}
