/*
 * Response to an authority-to-play check that adds the IsAuthorityToContent flag after the
 * standard result elements. The flag is a Boolean carried through the parcel as a string by
 * ActivityRouter's conversion pair.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "IsAuthorityToContent"})
@Root(name = "CheckAuthorityToPlayResponse")
public class CheckAuthorityToPlayResponse extends ResponseType {

    // No required attribute is given, so Simple XML's default makes this element mandatory when
    // parsing.
    @Element(name = "IsAuthorityToContent")
    public Boolean isAuthorityToContent;

    public CheckAuthorityToPlayResponse() {

    }

    // Reads the flag after the superclass data, in the position where writeToParcel places it.
    protected CheckAuthorityToPlayResponse(Parcel in) {
        super(in);
        isAuthorityToContent = ActivityRouter.stringToBool(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(ActivityRouter.boolToString(isAuthorityToContent));
    }

    public static final Creator<CheckAuthorityToPlayResponse> CREATOR = new Creator<CheckAuthorityToPlayResponse>() {
        @Override
        public CheckAuthorityToPlayResponse createFromParcel(Parcel in) {
            return new CheckAuthorityToPlayResponse(in);
        }

        @Override
        public CheckAuthorityToPlayResponse[] newArray(int size) {
            return new CheckAuthorityToPlayResponse[size];
        }
    };
}
