/*
 * Asks whether playback of a given PlayType is allowed. It extends CheckIpByPaymentRequest, whose
 * data is parceled before playType. The enum crosses the parcel by its constant name.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"SenderID", "DebugProps", "AuthID", "PlayType", "Country", "City" })
@Root(name = "CheckAuthorityToPlayRequest")
public class CheckAuthorityToPlayRequest extends CheckIpByPaymentRequest {

    @Element(name = "PlayType", required = true)
    public PlayType playType;

    public CheckAuthorityToPlayRequest() {

    }

    // valueOf throws IllegalArgumentException if the name it reads matches no constant. Unlike the
    // string-value enums in CRMContractType, there is no fallback to null here.
    protected CheckAuthorityToPlayRequest(Parcel in) {
        super(in);
        playType = PlayType.valueOf(in.readString());
    }

    public CheckAuthorityToPlayRequest(String authID, PlayType playType, Long requestID) {
        super(authID, requestID);
        this.playType = playType;
    }

    // playType must be non-null here, because name() is called on it unconditionally.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(playType.name());
    }

    public static final Creator<CheckAuthorityToPlayRequest> CREATOR = new Creator<CheckAuthorityToPlayRequest>() {
        @Override
        public CheckAuthorityToPlayRequest createFromParcel(Parcel in) {
            return new CheckAuthorityToPlayRequest(in);
        }

        @Override
        public CheckAuthorityToPlayRequest[] newArray(int size) {
            return new CheckAuthorityToPlayRequest[size];
        }
    };
}
