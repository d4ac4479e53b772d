/*
 * Request that asks the server to send an email carrying check-token data to one address,
 * optionally naming a template and a template group. It adds four fields to RequestType, placed in
 * XML after SenderID and DebugProps. In the parcel they follow the parent's fields and are read
 * back in the same order they are written.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SendEmailCheckTokenRequest", strict = false)
@Order(elements = {"SenderID", "DebugProps", "Email", "EmailTemplate", "EmailTemplateGroup", "TokenData"})
public class SendEmailCheckTokenRequest extends RequestType {
    // Email and TokenData are required; the three-argument constructor sets only these two,
    // leaving both template fields null.
    @Element(name = "Email", required = true)
    public String email;

    @Element(name = "EmailTemplate", required = false)
    public String emailTemplate;

    @Element(name = "EmailTemplateGroup", required = false)
    public String emailTemplateGroup;

    @Element(name = "TokenData", required = true)
    public PropertiesDataType tokenData;

    public static final Parcelable.Creator<SendEmailCheckTokenRequest> CREATOR
            = new Parcelable.Creator<SendEmailCheckTokenRequest>() {
        public SendEmailCheckTokenRequest createFromParcel(Parcel in) {
            return new SendEmailCheckTokenRequest(in);
        }

        public SendEmailCheckTokenRequest[] newArray(int size) {
            return new SendEmailCheckTokenRequest[size];
        }
    };

    public SendEmailCheckTokenRequest(String email, PropertiesDataType tokenData, String senderId) {
        super(senderId);
        this.email = email;
        this.tokenData = tokenData;
    }

    public SendEmailCheckTokenRequest() {
    }

    protected SendEmailCheckTokenRequest(Parcel in) {
        super(in);
        email = in.readString();
        emailTemplate = in.readString();
        emailTemplateGroup = in.readString();
        // Uses PropertiesDataType's class loader so readParcelable can find its CREATOR; this
        // pairs with writeParcelable, which records the class name before the object.
        tokenData = in.readParcelable(PropertiesDataType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(email);
        out.writeString(emailTemplate);
        out.writeString(emailTemplateGroup);
        out.writeParcelable(tokenData, flags);
    }
}
