/*
 * Holds a customer registration State and an optional payment-capability flag as XML child
 * elements, and copies both through a Parcel as two strings in a fixed order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"State", "CanUse2TPOtpPayment"})
public class UPSCustomerRegistrationType implements Parcelable {

    // State is required, so XML parsing fails when it is missing; the flag below is optional and
    // stays null when absent.
    @Element(name = "State", required = true)
    public String state;

    @Element(name = "CanUse2TPOtpPayment", required = false)
    public String canUse2TPOtpPayment;


    // Reads state then the flag, matching the order in writeToParcel.
    protected UPSCustomerRegistrationType(Parcel in) {
        state = in.readString();
        canUse2TPOtpPayment = in.readString();

    }

    public static final Creator<UPSCustomerRegistrationType> CREATOR = new Creator<UPSCustomerRegistrationType>() {
        @Override
        public UPSCustomerRegistrationType createFromParcel(Parcel in) {
            return new UPSCustomerRegistrationType(in);
        }

        @Override
        public UPSCustomerRegistrationType[] newArray(int size) {
            return new UPSCustomerRegistrationType[size];
        }
    };

    public UPSCustomerRegistrationType() {
    }


    public UPSCustomerRegistrationType(String istate) {
        state = istate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(canUse2TPOtpPayment);
    }
}
