/*
 * Request body asking for a trailer's play URL, sent as the XML root element TrailerUrlRequest and
 * also passed between Android components as a Parcel. @Order fixes the sequence of elements in the
 * XML, and the fields declared here fill the slots after DebugProps. The Parcel constructor and
 * writeToParcel must handle the same five strings in the same order, after the superclass's own
 * part.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "TrailerUrlRequest")
@Order(elements = {"SenderID", "DebugProps", "HuaweiSessionID", "HuaweiCSessionID", "ContentID", "MediaID", "PlatformUrl"})

public class TrailerUrlRequest extends RequestType {

        @Element(name = "HuaweiSessionID", required = false)
        public String huaweiSessionID;

        @Element(name = "HuaweiCSessionID", required = false)
        public String huaweiCSessionID;

        // ContentID and MediaID are required, so the XML library rejects a request where either is
        // absent; the other three fields may stay null.
        @Element(name = "ContentID", required = true)
        public String contentID;

        @Element(name = "MediaID", required = true)
        public String mediaID;

        @Element(name = "PlatformUrl", required = false)
        public String platformUrl;


        protected TrailerUrlRequest(Parcel in) {
                // Superclass fields are read first because writeToParcel writes them first;
                // swapping any two reads here shifts every later string into the wrong field.
                super(in);
                huaweiSessionID = in.readString();
                huaweiCSessionID = in.readString();
                contentID = in.readString();
                mediaID = in.readString();
                platformUrl = in.readString();
        }

        public static final Creator<TrailerUrlRequest> CREATOR = new Creator<TrailerUrlRequest>() {
                @Override
                public TrailerUrlRequest createFromParcel(Parcel in) {
                        return new TrailerUrlRequest(in);
                }

                @Override
                public TrailerUrlRequest[] newArray(int size) {
                        return new TrailerUrlRequest[size];
                }
        };

        public TrailerUrlRequest(String senderID) {
                super(senderID);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(huaweiSessionID);
                dest.writeString(huaweiCSessionID);
                dest.writeString(contentID);
                dest.writeString(mediaID);
                dest.writeString(platformUrl);
        }
}
