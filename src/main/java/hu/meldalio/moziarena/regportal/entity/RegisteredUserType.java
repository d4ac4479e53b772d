/*
 * A registered user for one service: service id and type, email, status, and the list of devices
 * registered to the user. Simple maps it to XML, and it is passed between components as a
 * Parcelable. Both enum fields go into the parcel as their wire strings and come back through
 * fromValue, while the device list is handled by RegisteredDeviceType's own parcel code.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order(elements = {"ServiceID", "ServiceType", "Email", "Status", "RegisteredDevice"})
public class RegisteredUserType implements Parcelable {

    @Element(name = "ServiceID", required = true)
    public String serviceID;

    @Element(name = "ServiceType", required = true)
    public ServiceTypeType serviceType;

    @Element(name = "Email", required = true)
    public String email;

    @Element(name = "Status", required = true)
    public RegisteredUserStatusType status;

    // Inline, so each device is a RegisteredDevice element directly inside the user element, with
    // no wrapping list element. With no such elements present, the list stays null.
    @ElementList(entry = "RegisteredDevice", inline = true, required = false)
    public List<RegisteredDeviceType> registeredDevice;

    public RegisteredUserType() {
        // needed by simple
    }

    public RegisteredUserType(String serviceID, ServiceTypeType serviceType, String email, RegisteredUserStatusType status) {
        super();
        this.serviceID = serviceID;
        this.serviceType = serviceType;
        this.email = email;
        this.status = status;
    }

    protected RegisteredUserType(Parcel in) {
        serviceID = in.readString();
        // A null or unmatched wire string makes fromValue throw. The catch leaves the field null
        // so the rest of the parcel is still read in order.
        try {
            serviceType = ServiceTypeType.fromValue(in.readString());
        } catch ( Exception e ) {
            serviceType = null;
        }
        email = in.readString();
        try {
            status = RegisteredUserStatusType.fromValue(in.readString());
        } catch ( Exception e ) {
            status = null;
        }
        // Rebuilt with RegisteredDeviceType.CREATOR; a null list written by writeTypedList reads
        // back as null.
        registeredDevice = in.createTypedArrayList(RegisteredDeviceType.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceType.value());
        dest.writeString(email);
        dest.writeString(status.value());
        dest.writeTypedList(registeredDevice);
    }

    public static final Parcelable.Creator<RegisteredUserType> CREATOR = new Parcelable.Creator<RegisteredUserType>() {
        @Override
        public RegisteredUserType createFromParcel(Parcel in) {
            return new RegisteredUserType(in);
        }

        @Override
        public RegisteredUserType[] newArray(int size) {
            return new RegisteredUserType[size];
        }
    };
}
