/*
 * Response to a check-token email request that adds nothing to ResponseType. It only supplies its
 * own XML root name and a Parcelable CREATOR. strict = false lets parsing ignore elements that are
 * not mapped.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

@Root(name = "SendEmailCheckTokenResponse", strict = false)
public class SendEmailCheckTokenResponse extends ResponseType {

    public SendEmailCheckTokenResponse() {
    }

    public SendEmailCheckTokenResponse(String senderId) {
        super(senderId);
    }

    public static final Parcelable.Creator<SendEmailCheckTokenResponse> CREATOR
            = new Parcelable.Creator<SendEmailCheckTokenResponse>() {
        public SendEmailCheckTokenResponse createFromParcel(Parcel in) {
            return new SendEmailCheckTokenResponse(in);
        }

        public SendEmailCheckTokenResponse[] newArray(int size) {
            return new SendEmailCheckTokenResponse[size];
        }
    };

    /**
     * ResponseType reads everything, and no writeToParcel override is needed because this class
     * has no fields of its own.
     */
    protected SendEmailCheckTokenResponse(Parcel in) {
        super(in);
    }

}
