/*
 * Response to a send-email request with no fields of its own; ResponseType holds and parcels
 * everything.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

@Root(name = "SendEmailResponse", strict = false)
public class SendEmailResponse extends ResponseType {

    public SendEmailResponse() {
    }

    public SendEmailResponse(String senderId) {
        super(senderId);
    }

    /**
     * Its own CREATOR makes unparcelling return a SendEmailResponse rather than the parent type.
     */
    public static final Parcelable.Creator<SendEmailResponse> CREATOR
            = new Parcelable.Creator<SendEmailResponse>() {
        public SendEmailResponse createFromParcel(Parcel in) {
            return new SendEmailResponse(in);
        }

        public SendEmailResponse[] newArray(int size) {
            return new SendEmailResponse[size];
        }
    };

    protected SendEmailResponse(Parcel in) {
        super(in);
    }
}
