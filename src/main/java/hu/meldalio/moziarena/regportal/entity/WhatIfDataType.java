/*
 * Describes a package change preview: the package moved from and to, the direction, an activation
 * date and an optional compensation, bound to XML child elements and copied through a Parcel.
 * Nested packages are written with writeParcelable and read back with WhatIfPackageDataType's
 * class loader. Direction travels as its lowercase text, and compensation as a double with
 * Double.MIN_VALUE marking null.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"PackageFrom", "PackageTo", "Direction", "ActDate", "Compensation"})
public class WhatIfDataType implements Parcelable {

    @Element(name = "PackageFrom", required = false)
    public WhatIfPackageDataType packageFrom;

    @Element(name = "PackageTo", required = true)
    public WhatIfPackageDataType packageTo;

    @Element(name = "Direction", required = true)
    public WhatIfDirectionType direction;

    @Element(name = "ActDate", required = true)
    public String actDate;

    @Element(name = "Compensation", required = false)
    public Double compensation;

    protected WhatIfDataType(Parcel in) {
        packageFrom = in.readParcelable(WhatIfPackageDataType.class.getClassLoader());
        packageTo = in.readParcelable(WhatIfPackageDataType.class.getClassLoader());
        // Unknown or null direction text makes fromValue throw, leaving direction null.
        try { direction = WhatIfDirectionType.fromValue(in.readString()); } catch (Exception e) { direction = null; }
        actDate = in.readString();
        compensation = in.readDouble();
        // Maps the Double.MIN_VALUE marker written for a null compensation back to null.
        if (compensation == Double.MIN_VALUE)
            compensation = null;
    }

    public static final Creator<WhatIfDataType> CREATOR = new Creator<WhatIfDataType>() {
        @Override
        public WhatIfDataType createFromParcel(Parcel in) {
            return new WhatIfDataType(in);
        }

        @Override
        public WhatIfDataType[] newArray(int size) {
            return new WhatIfDataType[size];
        }
    };

    public WhatIfDataType() {}

    public WhatIfDataType(WhatIfPackageDataType pf, WhatIfPackageDataType pt, WhatIfDirectionType d, String a, double c) {
        packageFrom = pf;
        packageTo = pt;
        direction = d;
        actDate = a;
        compensation = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Returns true both when packageFrom is absent and when it exists but its four fields are all
    // null, so an empty package counts as no package.
    public boolean isPkgFromNull() {
        return (packageFrom == null ||
                (packageFrom.descriptionUrl == null &&
                packageFrom.name == null &&
                packageFrom.packageId == null &&
                packageFrom.price == null));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageFrom, flags);
        dest.writeParcelable(packageTo, flags);
        dest.writeString(direction.value());
        dest.writeString(actDate);
        // Unboxing a null compensation throws, and the catch writes the marker instead; e.g.
        // 1500.0 round-trips unchanged, null comes back null.
        try { dest.writeDouble(compensation); } catch (Exception e) { dest.writeDouble(Double.MIN_VALUE); }
    }
}
