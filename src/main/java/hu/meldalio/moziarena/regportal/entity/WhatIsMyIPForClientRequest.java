/*
 * A request with no fields of its own, sent as the XML root WhatIsMyIPForClientRequest holding
 * only the SenderID and DebugProps elements, and passed as a Parcel made up only of the superclass
 * part.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "WhatIsMyIPForClientRequest")
@Order(elements = {"SenderID", "DebugProps"})
public class WhatIsMyIPForClientRequest extends RequestType {

        protected WhatIsMyIPForClientRequest(Parcel in) {
                super(in);
        }

        public static final Creator<WhatIsMyIPForClientRequest> CREATOR = new Creator<WhatIsMyIPForClientRequest>() {
                @Override
                public WhatIsMyIPForClientRequest createFromParcel(Parcel in) {
                        return new WhatIsMyIPForClientRequest(in);
                }

                @Override
                public WhatIsMyIPForClientRequest[] newArray(int size) {
                        return new WhatIsMyIPForClientRequest[size];
                }
        };

        public WhatIsMyIPForClientRequest() {
        }

        public WhatIsMyIPForClientRequest(String senderID) {
                super(senderID);
        }

        // Only delegates; nothing is written after the superclass part, which is why the Parcel
        // constructor reads nothing more.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
        }
}
