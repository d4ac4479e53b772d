/*
 * Response to a newsletter status change that adds no fields of its own. It binds the
 * ChangeNewsletterStatusResponse root element and gives unparceling a creator that yields this
 * exact type.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning" })
@Root(name = "ChangeNewsletterStatusResponse")
public class ChangeNewsletterStatusResponse extends ResponseType {

    public ChangeNewsletterStatusResponse() {

    }

    // ResponseType owns all parcel content, so reading is fully delegated to it.
    protected ChangeNewsletterStatusResponse(Parcel in) {
        super(in);
    }

    public ChangeNewsletterStatusResponse(String resultCode) {
        super(resultCode);
    }

    public static final Creator<ChangeNewsletterStatusResponse> CREATOR = new Creator<ChangeNewsletterStatusResponse>() {
        @Override
        public ChangeNewsletterStatusResponse createFromParcel(Parcel in) {
            return new ChangeNewsletterStatusResponse(in);
        }

        @Override
        public ChangeNewsletterStatusResponse[] newArray(int size) {
            return new ChangeNewsletterStatusResponse[size];
        }
    };
}
