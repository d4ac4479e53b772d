/*
 * One package in a change preview: id, description URL, name and price, all optional XML child
 * elements kept as strings, the price included. The Parcel form is the four strings in a fixed
 * order. WhatIfDataType.isPkgFromNull treats an instance with all four null as no package at all.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"PackageId", "DescriptionUrl", "Name", "Price"})
public class WhatIfPackageDataType implements Parcelable {

    @Element(name = "PackageId", required = false)
    public String packageId;

    @Element(name = "DescriptionUrl", required = false)
    public String descriptionUrl;

    @Element(name = "Name", required = false)
    public String name;

    @Element(name = "Price", required = false)
    public String price;

    // Must read in the order writeToParcel writes: id, description URL, name, price.
    protected WhatIfPackageDataType(Parcel in) {
        packageId = in.readString();
        descriptionUrl = in.readString();
        name = in.readString();
        price = in.readString();
    }

    public static final Creator<WhatIfPackageDataType> CREATOR = new Creator<WhatIfPackageDataType>() {
        @Override
        public WhatIfPackageDataType createFromParcel(Parcel in) {
            return new WhatIfPackageDataType(in);
        }

        @Override
        public WhatIfPackageDataType[] newArray(int size) {
            return new WhatIfPackageDataType[size];
        }
    };

    public WhatIfPackageDataType() {}

    public WhatIfPackageDataType(String pid, String du, String n, String p) {
        packageId = pid;
        descriptionUrl = du;
        name = n;
        price = p;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageId);
        dest.writeString(descriptionUrl);
        dest.writeString(name);
        dest.writeString(price);
    }
}
