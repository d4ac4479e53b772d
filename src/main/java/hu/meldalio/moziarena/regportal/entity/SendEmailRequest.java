/*
 * Request that asks the server to send an email built from a named template group and template to
 * one address. All three fields are required in XML and are set together by the four-argument
 * constructor, after the parent's sender id.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "SendEmailRequest", strict = false)
@Order(elements = {"SenderID", "DebugProps", "Email", "EmailTemplateGroup", "EmailTemplate"})
public class SendEmailRequest extends RequestType {
    @Element(name = "Email", required = true)
    public String email;

    @Element(name = "EmailTemplateGroup", required = true)
    public String emailTemplateGroup;

    @Element(name = "EmailTemplate", required = true)
    public String emailTemplate;

    public static final Parcelable.Creator<SendEmailRequest> CREATOR
            = new Parcelable.Creator<SendEmailRequest>() {
        public SendEmailRequest createFromParcel(Parcel in) {
            return new SendEmailRequest(in);
        }

        public SendEmailRequest[] newArray(int size) {
            return new SendEmailRequest[size];
        }
    };

    public SendEmailRequest(String email, String emailTemplateGroup, String emailTemplate, String senderId) {
        super(senderId);
        this.email = email;
        this.emailTemplateGroup = emailTemplateGroup;
        this.emailTemplate = emailTemplate;
    }

    // Lets Simple XML create the instance before it fills the fields.
    public SendEmailRequest() {
    }

    // Reads the parent's fields first, then the email, template group and template, matching
    // writeToParcel; swapping the two template reads would silently swap their values, since both
    // are strings.
    protected SendEmailRequest(Parcel in) {
        super(in);
        email = in.readString();
        emailTemplateGroup = in.readString();
        emailTemplate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(email);
        out.writeString(emailTemplateGroup);
        out.writeString(emailTemplate);
    }
}
