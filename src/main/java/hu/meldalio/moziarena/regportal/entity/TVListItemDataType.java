/*
 * Holds one TV package summary for list screens, which Simple XML fills or which is rebuilt from a
 * Parcel, and exposes it through IPackageListItem. Some getters map this type's fields onto
 * differently named interface members: the highlight comes from pkgIntroText, the HTML description
 * from pkgIntroTitle, and the TV detail link from pkgDescriptionUrl. The Parcel constructor and
 * writeToParcel keep one field sequence, and a null status or priority is handled the same way as
 * in the detail type.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Summary of one TV package as shown in a list. A null layout is allowed on read and when
 * parceling. Every item of this type reports itself as OTT-only.
 */
@Root(name = "TVListItemDataType", strict = false)
@Order(elements = {"pkgCsavarId", "pkgName", "pkgIntroTitle", "pkgIntroText", "pkgDescSectionA", "pkgDescSectionB",
        "pkgDescSectionC", "pkgListBgrdPic", "pkgDescriptionUrl", "pkgStatus",
        "pkgPriority", "pkgLayout", "pkgValueRanking", "pkgSegmentId"})
public class TVListItemDataType implements Parcelable, IPackageListItem {

    // pkgCsavarId, pkgName, pkgIntroText and pkgPriority are required, so Simple XML rejects an
    // item that lacks any of them.
    @Element(required = true) public String pkgCsavarId;
    @Element(required = true) public String pkgName;
    @Element(required = false) public String pkgIntroTitle;
    @Element(required = true) public String pkgIntroText;
    @Element(required = false) public String pkgDescSectionA;
    @Element(required = false) public String pkgDescSectionB;
    @Element(required = false) public String pkgDescSectionC;
    @Element(required = false) public String pkgListBgrdPic;
    @Element(required = false) public String pkgDescriptionUrl;
    @Element(required = false) public TVStatusType pkgStatus;
    // Boxed so that it can be null; the Parcel code uses Integer.MIN_VALUE as the marker for null.
    @Element(required = true) public Integer pkgPriority;
    @Element(required = false) public TVListItemLayoutType pkgLayout;
    @Element(required = false) public String pkgValueRanking;
    @Element(required = false) public String pkgSegmentId;

    public TVListItemDataType() {
        // Empty constructor for SimpleXML
    }

    public TVListItemDataType(String inPkgCsavarId, String inPkgName, String inPkgIntroTitle, String inPkgIntroText, TVStatusType inPkgStatus, int inPkgPriority, TVListItemLayoutType inPkgLayout) {
        this.pkgCsavarId = inPkgCsavarId;
        this.pkgName = inPkgName;
        this.pkgIntroTitle = inPkgIntroTitle;
        this.pkgIntroText = inPkgIntroText;
        this.pkgStatus = inPkgStatus;
        this.pkgPriority = inPkgPriority;
        this.pkgLayout = inPkgLayout;
    }

    // Must read in the same sequence writeToParcel writes, or every later field receives a shifted
    // value.
    protected TVListItemDataType(Parcel in) {
        pkgCsavarId = in.readString();
        pkgName = in.readString();
        pkgIntroTitle = in.readString();
        pkgIntroText = in.readString();
        pkgDescSectionA = in.readString();
        pkgDescSectionB = in.readString();
        pkgDescSectionC = in.readString();
        pkgListBgrdPic = in.readString();
        pkgDescriptionUrl = in.readString();
        // Any exception from fromValue leaves the status null instead of failing the Parcel read.
        try {
            pkgStatus = TVStatusType.fromValue(in.readString());
        } catch (Exception ex) {
            pkgStatus = null;
        }
        pkgPriority = in.readInt();
        // Turns the Integer.MIN_VALUE sentinel back into null, so a genuine priority equal to
        // Integer.MIN_VALUE is also lost.
        if (pkgPriority == Integer.MIN_VALUE) {
            pkgPriority = null;
        }
        // fromValue throws IllegalArgumentException for anything but "full" or "short", so a
        // missing layout, written as a null string, is read back as null without calling it.
        String layoutValue = in.readString();
        pkgLayout = layoutValue != null ? TVListItemLayoutType.fromValue(layoutValue) : null;
        pkgValueRanking = in.readString();
        pkgSegmentId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pkgCsavarId);
        out.writeString(pkgName);
        out.writeString(pkgIntroTitle);
        out.writeString(pkgIntroText);
        out.writeString(pkgDescSectionA);
        out.writeString(pkgDescSectionB);
        out.writeString(pkgDescSectionC);
        out.writeString(pkgListBgrdPic);
        out.writeString(pkgDescriptionUrl);
        out.writeString(pkgStatus != null ? pkgStatus.value() : null);
        try {
            // Unboxing a null priority throws NullPointerException; catching it writes the
            // sentinel in place of the value.
            out.writeInt(pkgPriority);
        } catch (Exception ex) {
            out.writeInt(Integer.MIN_VALUE);
        }
        // A null pkgLayout is written as a null string.
        out.writeString(pkgLayout != null ? pkgLayout.value() : null);
        out.writeString(pkgValueRanking);
        out.writeString(pkgSegmentId);
    }

    public static final Parcelable.Creator<TVListItemDataType> CREATOR = new Parcelable.Creator<TVListItemDataType>() {
        @Override
        public TVListItemDataType createFromParcel(Parcel in) {
            return new TVListItemDataType(in);
        }

        @Override
        public TVListItemDataType[] newArray(int size) {
            return new TVListItemDataType[size];
        }
    };

    // region GETTERS

    @Override
    public String getDescriptionUrl() {
        return pkgDescriptionUrl;
    }

    @Override
    public String getPkgDescHighlight() {
        // This type has no separate highlight field, so the intro text serves as the highlight.
        return pkgIntroText;
    }

    @Override
    public String getPkgDescHtmlDescription() {
        // Likewise the intro title is handed out as the HTML description.
        return pkgIntroTitle;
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

    @Override
    public String getPkgListBgrdPic() {
        return pkgListBgrdPic;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getPkgStatus() {
        if (pkgStatus != null) {
            return pkgStatus.value();
        }
        return null;
    }

    @Override
    public String getPkgSvodDetailHref() {
        // List items of this type never carry an SVOD detail link.
        return null;
    }

    @Override
    public String getPkgTVDetailHref() {
        // Returns the same URL as getDescriptionUrl.
        return pkgDescriptionUrl;
    }

    @Override
    public boolean isActive() {
        return (pkgStatus != null && pkgStatus == TVStatusType.ACTIVE);
    }

    @Override
    public boolean isOttOnlyItem() {
        return true;
    }

    @Override
    public boolean isCancelInProgress() {
        return (pkgStatus != null && pkgStatus == TVStatusType.IN_DISCLAIM);
    }

    @Override
    public boolean isOrderInProgress() {
        return (pkgStatus != null && pkgStatus == TVStatusType.IN_ORDER);
    }

    @Override
    public String getShortPackageName() {
        // Delegates to ActivityRouter.shortName on the package name.
        return ActivityRouter.shortName(getPkgName());
    }
    // endregion

    @Override
    public boolean isFullLayout() {
        // Only SHORT gives false; FULL and a null layout both count as the full layout.
        return (pkgLayout != TVListItemLayoutType.SHORT);
    }
}
