/*
 * Describes one subscription package entry in the listing, parsed from XML and passed between
 * Android components as a Parcelable. It exposes its fields through the IPackageListItem getters
 * and turns the status enum into its XML string and into three yes/no checks. Reading from a
 * parcel mirrors writeToParcel field by field. Two fields need special handling: the status
 * travels as its string value, and the nullable priority travels as a plain int with a marker
 * value.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip XML elements that are not mapped here instead of failing.
 */
@Root(name = "SVODListItemDataType", strict = false)
@Order(elements = {"pkgCsavarId", "pkgHuaCategoryId", "pkgName", "pkgDescHtmlDescription", "pkgDescHighlight", "pkgDescSectionA", "pkgDescSectionB", "pkgDescSectionC", "pkgListBgrdPic", "pkgStatus", "pkgPriority", "pkgDescriptionUrl"})
public class SVODListItemDataType implements Parcelable, IPackageListItem {

    // pkgCsavarId, pkgHuaCategoryId, pkgName and pkgPriority are required, so parsing fails when
    // any of them is missing from the XML.
    @Element(required = true)
    public String pkgCsavarId;

    @Element(required = true)
    protected String pkgHuaCategoryId;

    @Element(required = true)
    public String pkgName;

    @Element(required = false)
    public String pkgDescHtmlDescription;

    @Element(required = false)
    public String pkgDescHighlight;

    @Element(required = false)
    public String pkgDescSectionA;

    @Element(required = false)
    public String pkgDescSectionB;

    @Element(required = false)
    public String pkgDescSectionC;

    @Element(required = false)
    public String pkgListBgrdPic;

    @Element(required = false)
    public SVODStatusType pkgStatus;

    // Boxed so it can be null; the parcel code maps null to and from Integer.MIN_VALUE.
    @Element(required = true)
    public Integer pkgPriority;

    @Element(required = false)
    public String pkgDescriptionUrl;

    // Leaves pkgHuaCategoryId, the three section texts, the background picture and the description
    // URL null; the int priority is auto-boxed.
    public SVODListItemDataType(String pkgCsavarId, String pkgName, String pkgDescHtmlDescription, String pkgDescHighlight, SVODStatusType status, int priority) {
        this.pkgCsavarId = pkgCsavarId;
        this.pkgName = pkgName;
        this.pkgDescHtmlDescription = pkgDescHtmlDescription;
        this.pkgDescHighlight = pkgDescHighlight;
        this.pkgStatus = status;
        this.pkgPriority = priority;
    }

    public static final Parcelable.Creator<SVODListItemDataType> CREATOR
            = new Parcelable.Creator<SVODListItemDataType>() {
        public SVODListItemDataType createFromParcel(Parcel in) {
            return new SVODListItemDataType(in);
        }

        public SVODListItemDataType[] newArray(int size) {
            return new SVODListItemDataType[size];
        }
    };

    protected SVODListItemDataType(Parcel in) {
        pkgCsavarId = in.readString();
        pkgHuaCategoryId = in.readString();
        pkgName = in.readString();
        pkgDescHtmlDescription = in.readString();
        pkgDescHighlight = in.readString();
        pkgDescSectionA = in.readString();
        pkgDescSectionB = in.readString();
        pkgDescSectionC = in.readString();
        pkgListBgrdPic = in.readString();

        // fromValue throws for an unknown or null string, so a status written as null comes back
        // as null instead of failing the whole read.
        try {
            pkgStatus = SVODStatusType.fromValue(in.readString());
        } catch (Exception e) {
            pkgStatus = null;
        }

        // Integer.MIN_VALUE marks a missing priority
        pkgPriority = in.readInt();
        // A real priority of Integer.MIN_VALUE also reads back as null.
        if (pkgPriority == Integer.MIN_VALUE)
            pkgPriority = null;
    }

    public SVODListItemDataType() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pkgCsavarId);
        out.writeString(pkgHuaCategoryId);
        out.writeString(pkgName);
        out.writeString(pkgDescHtmlDescription);
        out.writeString(pkgDescHighlight);
        out.writeString(pkgDescSectionA);
        out.writeString(pkgDescSectionB);
        out.writeString(pkgDescSectionC);
        out.writeString(pkgListBgrdPic);
        // Writes the enum's XML string, for example "InOrder" for IN_ORDER, which the Parcel
        // constructor turns back into the constant with fromValue.
        out.writeString(pkgStatus != null ? pkgStatus.value() : null);
        // Unboxing a null pkgPriority throws NullPointerException, so the catch still fills the
        // int slot with the marker and the reader sees null.
        try {
            out.writeInt(pkgPriority);
        } catch (Exception e) {
            out.writeInt(Integer.MIN_VALUE);
        }
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getShortPackageName() {
        // Derived from pkgName through ActivityRouter.shortPackageName.
        return ActivityRouter.shortPackageName(getPkgName());
    }

    @Override
    public String getPkgDescHtmlDescription() {
        return pkgDescHtmlDescription;
    }

    @Override
    public String getPkgDescHighlight() {
        return pkgDescHighlight;
    }

    @Override
    public String getPkgDescSectionA() {
        return pkgDescSectionA;
    }

    @Override
    public String getPkgDescSectionB() {
        return pkgDescSectionB;
    }

    @Override
    public String getPkgDescSectionC() {
        return pkgDescSectionC;
    }

    // Fixed answers: entries of this type are never OTT-only and always use the full layout.
    @Override
    public boolean isOttOnlyItem() {
        return false;
    }


    @Override
    public boolean isFullLayout() {
        return true;
    }

    @Override
    public String getPkgListBgrdPic() {
        return pkgListBgrdPic;
    }

    // This type has no TV detail link; the SVOD detail link and the description URL both return
    // pkgDescriptionUrl.
    @Override
    public String getPkgTVDetailHref() {
        return null;
    }

    @Override
    public String getPkgSvodDetailHref() {
        return this.pkgDescriptionUrl;
    }

    @Override
    public String getDescriptionUrl() {
        return pkgDescriptionUrl;
    }

    @Override
    public String getPkgStatus() {
        if (pkgStatus != null) {
            return pkgStatus.value();
        }
        return null;
    }

    @Override
    public boolean isActive() {
        // Each of the three status checks is true only for its own constant, so a null or
        // AVAILABLE status makes all three false.
        return pkgStatus != null && pkgStatus == SVODStatusType.ACTIVE;
    }

    @Override
    public boolean isOrderInProgress() {
        return pkgStatus != null && pkgStatus == SVODStatusType.IN_ORDER;
    }

    @Override
    public boolean isCancelInProgress() {
        return pkgStatus != null && pkgStatus == SVODStatusType.IN_DISCLAIM;
    }
}
