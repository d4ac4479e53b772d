/*
 * Groups optional Verimatrix and Nagra data into one Parcelable. Each part is written as a nested
 * Parcelable and rebuilt with its own class's loader, in the same order, verimatrix first.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CAInfo implements Parcelable {

    public Verimatrix verimatrix;
    public NagraInfo nagra;

    /**
     * Creator for the Parcelable class.
     */
    public static final Parcelable.Creator<CAInfo> CREATOR
            = new Parcelable.Creator<CAInfo>() {

        @Override
        public CAInfo createFromParcel(Parcel in) {

            return new CAInfo(in);
        }

        @Override
        public CAInfo[] newArray(int size) {

            return new CAInfo[size];
        }
    };

    public CAInfo() {

        // No operation.
    }

    private CAInfo(Parcel parcel) {

        readFromParcel(parcel);
    }

    private void readFromParcel(Parcel parcel) {

        verimatrix = parcel.readParcelable(Verimatrix.class.getClassLoader());
        nagra = parcel.readParcelable(NagraInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeParcelable stores the class name with each part. A null part is written as null and
        // read back as null, so either entry may be absent.
        dest.writeParcelable(verimatrix, flags);
        dest.writeParcelable(nagra, flags);
    }
}
