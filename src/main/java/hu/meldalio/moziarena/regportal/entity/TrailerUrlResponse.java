/*
 * Response carrying the trailer's PlayUrl, read from the XML root TrailerUrlResponse and passed
 * between components as a Parcel after the superclass part.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "PlayUrl"})
@Root(name = "TrailerUrlResponse")

public class TrailerUrlResponse extends ResponseType {

        @Element(name = "PlayUrl", required = false)
        public String playUrl;

        // title has no @Element, so the XML library neither reads nor writes it; it only survives
        // the Parcel round trip and is null on a freshly parsed response.
        public String title;

        // Reads playUrl then title after the superclass part, the same order writeToParcel uses.
        protected TrailerUrlResponse(Parcel in) {
                super(in);
                playUrl = in.readString();
                title = in.readString();
        }

        public static final Creator<TrailerUrlResponse> CREATOR = new Creator<TrailerUrlResponse>() {
                @Override
                public TrailerUrlResponse createFromParcel(Parcel in) {
                        return new TrailerUrlResponse(in);
                }

                @Override
                public TrailerUrlResponse[] newArray(int size) {
                        return new TrailerUrlResponse[size];
                }
        };

        public TrailerUrlResponse() {
        }


        public TrailerUrlResponse(String senderID) {
                super(senderID);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(playUrl);
                dest.writeString(title);
        }
}
