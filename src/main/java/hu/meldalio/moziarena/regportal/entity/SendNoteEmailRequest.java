/*
 * Request that sends a user's note to the server as an email. It carries contact details, the
 * chosen topic, the note text and client details such as the IP address and user agent. Nine
 * fields are required in XML and filled by the constructor, while MTID and Phone are optional and
 * stay null unless assigned directly. The XML order is alphabetical after SenderID and DebugProps;
 * the parcel uses its own fixed order, which only has to match between writeToParcel and the
 * Parcel constructor.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * With no strict = false, Simple XML rejects child elements that are not mapped here.
 */
@Root(name = "SendNoteEmailRequest")
@Order(elements = {"SenderID","DebugProps", "ClientId", "EmailAddress", "IPAddress", "MTID", "Name", "Phone", "SelectedTopic", "Status", "UserAgent", "UserEmail", "UserNote"})
public class SendNoteEmailRequest extends RequestType {

    @Element(name = "Name", required = true)
    public String name;

    @Element(name = "EmailAddress", required = true)
    public String emailAddress;

    @Element(name = "IPAddress", required = true)
    public String ipAddress;

    @Element(name = "Status", required = true)
    public String status;

    @Element(name = "UserEmail", required = true)
    public String userEmail;

    @Element(name = "ClientId", required = true)
    public String clientId;

    @Element(name = "UserAgent", required = true)
    public String userAgent;

    @Element(name = "SelectedTopic", required = true)
    public String selectedTopic;

    @Element(name = "UserNote", required = true)
    public String userNote;

    // Optional, and not set by the constructor.
    @Element(name = "MTID", required = false)
    public String mtid;

    @Element(name = "Phone", required = false)
    public String phone;


    public static final Parcelable.Creator<SendNoteEmailRequest> CREATOR
            = new Parcelable.Creator<SendNoteEmailRequest>() {
        public SendNoteEmailRequest createFromParcel(Parcel in) {
            return new SendNoteEmailRequest(in);
        }

        public SendNoteEmailRequest[] newArray(int size) {
            return new SendNoteEmailRequest[size];
        }
    };

    public SendNoteEmailRequest(String senderId, String name, String emailAddress, String ipAddress, String status, String userEmail, String clientId, String userAgent, String selectedTopic, String userNote) {
        super(senderId);
        this.name = name;
        this.emailAddress = emailAddress;
        this.ipAddress = ipAddress;
        this.status = status;
        this.userEmail = userEmail;
        this.clientId = clientId;
        this.userAgent = userAgent;
        this.selectedTopic = selectedTopic;
        this.userNote = userNote;
    }

    // Reads eleven strings after the parent's fields, in exactly the write order; adding a field
    // to only one of the two methods would shift every later value.
    protected SendNoteEmailRequest(Parcel in) {
        super(in);
        name = in.readString();
        emailAddress = in.readString();
        ipAddress = in.readString();
        status = in.readString();
        userEmail = in.readString();
        clientId = in.readString();
        userAgent = in.readString();
        selectedTopic = in.readString();
        userNote = in.readString();
        mtid = in.readString();
        phone = in.readString();
    }

    // Writes mtid and phone last even when they are null; writeString records the null, so the
    // reader gets null back.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(name);
        out.writeString(emailAddress);
        out.writeString(ipAddress);
        out.writeString(status);
        out.writeString(userEmail);
        out.writeString(clientId);
        out.writeString(userAgent);
        out.writeString(selectedTopic);
        out.writeString(userNote);
        out.writeString(mtid);
        out.writeString(phone);
    }
}
