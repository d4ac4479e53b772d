/*
 * Describes one video package that is parsed from XML, passed between Android components as a
 * Parcel, and queried through IPackageItemDetail. Strict mode is off, so XML elements without a
 * matching field are skipped, while pkgCsavarId, pkgName and pkgPriority must be present. The
 * parcel writes every field in declaration order: nullable Integers use Integer.MIN_VALUE as a
 * null marker and the status travels as its string value, so reader and writer must change
 * together. Overrides with no backing field return null or false.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Contains all properties of a VOD Package
 */
@Root(name = "SVODItemDetailDataType", strict = false)
@Order(elements = {"pkgCsavarId", "pkgVoucherCsavarId", "pkgHuaCategoryId", "pkgName", "pkgDescHtmlDescription", "pkgDescHighlight",
        "pkgDescSectionA", "pkgDescSectionB", "pkgDescSectionC", "pkgDescriptionUrl", "pkgListBgrdPic", "pkgWebBgrdPic", "pkgSmartTVBgrdPic", "pkgStatus",
        "pkgIntroTitle", "pkgIntroText", "pkgContentTitle", "pkgContentText", "pkgOfferTitle", "pkgOfferItem", "pkgImportantText", "pkgMoreDetails",
        "pkgPrepaidEndDate", "pkgPriority", "pkgOfferOrder", "pkgOfferCancel", "pkgPromotion1", "pkgPromotion2", "pkgPromotion3",
        "pkgISCTechnicalPackageId", "pkgOneTimePrice", "pkgRepeatTimePrice", "pkgPromotion", "pkgCampaign"})

public class SVODItemDetailDataType implements Parcelable, IPackageItemDetail {

    // Required in XML, as are pkgName and pkgPriority; Simple XML rejects a document that lacks
    // any of them.
    @Element(required = true)
    public String pkgCsavarId;

    @Element(required = false)
    public String pkgVoucherCsavarId;

    @Element(required = false)
    public String pkgHuaCategoryId;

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
    public String pkgDescriptionUrl;

    @Element(required = false)
    public String pkgListBgrdPic;

    @Element(required = false)
    public String pkgWebBgrdPic;

    @Element(required = false)
    public String pkgSmartTVBgrdPic;

    // Stored as an enum. The parcel carries it as SVODStatusType.value() and rebuilds it with
    // fromValue.
    @Element(required = false)
    public SVODStatusType pkgStatus;

    @Element(required = false)
    public String pkgIntroTitle;

    @Element(required = false)
    public String pkgIntroText;

    @Element(required = false)
    public String pkgContentTitle;

    @Element(required = false)
    public String pkgContentText;

    @Element(required = false)
    public String pkgOfferTitle;

    // Inline list: each offer item is its own pkgOfferItem element directly inside this element,
    // with no wrapper. When no entries are present the field stays null.
    @ElementList(entry = "pkgOfferItem", required = false, inline = true)
    public List<SVODOfferItemDataType> pkgOfferItem;

    @Element(required = false)
    public String pkgImportantText;

    @Element(required = false)
    public String pkgMoreDetails;

    @Element(required = false)
    public String pkgPrepaidEndDate;

    // Required in XML but declared as an Integer, so a copy parcelled while the priority is null
    // reads back as null.
    @Element(required = true)
    public Integer pkgPriority;

    @Element(required = false)
    public String pkgOfferOrder;

    @Element(required = false)
    public String pkgOfferCancel;

    @Element(required = false)
    public String pkgPromotion1;

    @Element(required = false)
    public String pkgPromotion2;

    @Element(required = false)
    public String pkgPromotion3;

    @Element(required = false)
    public String pkgISCTechnicalPackageId;

    // Both prices are optional Integers parcelled with the Integer.MIN_VALUE null marker. Only the
    // repeat price is exposed, as text and as an int.
    @Element(required = false)
    public Integer pkgOneTimePrice;

    @Element(required = false)
    public Integer pkgRepeatTimePrice;

    @Element(required = false)
    public Promotion pkgPromotion;

    @Element(required = false)
    public Campaign pkgCampaign;

    public SVODItemDetailDataType() {

    }

    // Sets only the listed fields. The int priority is boxed, so pkgPriority is never null here,
    // while every other field, including both prices, stays null.
    public SVODItemDetailDataType(String pkgCsavarId, String pkgName, String pkgDescHtmlDescription, String pkgDescHighlight, SVODStatusType pkgStatus,
                                  String pkgISCTechnicalPackageId, int priority) {
        this.pkgCsavarId = pkgCsavarId;
        this.pkgName = pkgName;
        this.pkgDescHtmlDescription = pkgDescHtmlDescription;
        this.pkgDescHighlight = pkgDescHighlight;
        this.pkgStatus = pkgStatus;
        this.pkgISCTechnicalPackageId = pkgISCTechnicalPackageId;
        this.pkgPriority = priority;
    }

    // Reads in exactly the order writeToParcel writes; one field out of step shifts every later
    // read.
    protected SVODItemDetailDataType(Parcel in) {
        pkgCsavarId = in.readString();
        pkgVoucherCsavarId = in.readString();
        pkgHuaCategoryId = in.readString();
        pkgName = in.readString();
        pkgDescHtmlDescription = in.readString();
        pkgDescHighlight = in.readString();
        pkgDescSectionA = in.readString();
        pkgDescSectionB = in.readString();
        pkgDescSectionC = in.readString();
        pkgDescriptionUrl = in.readString();
        pkgListBgrdPic = in.readString();
        pkgWebBgrdPic = in.readString();
        pkgSmartTVBgrdPic = in.readString();
        // Any exception that fromValue throws for the read string leaves pkgStatus null instead of
        // aborting the whole unparcelling.
        try {
            pkgStatus = SVODStatusType.fromValue(in.readString());
        } catch (Exception e) {
            pkgStatus = null;
        }
        pkgIntroTitle = in.readString();
        pkgIntroText = in.readString();
        pkgContentTitle = in.readString();
        pkgContentText = in.readString();
        pkgOfferTitle = in.readString();
        // A null list written by writeTypedList reads back as null, not as an empty list.
        pkgOfferItem = in.createTypedArrayList(SVODOfferItemDataType.CREATOR);
        pkgImportantText = in.readString();
        pkgMoreDetails = in.readString();
        pkgPrepaidEndDate = in.readString();
        // Marker check: Integer.MIN_VALUE, written for a null priority, becomes null again. A
        // priority whose real value is Integer.MIN_VALUE therefore also reads back as null.
        pkgPriority = in.readInt();

        if (pkgPriority == Integer.MIN_VALUE) {
            pkgPriority = null;
        }

        pkgOfferOrder = in.readString();
        pkgOfferCancel = in.readString();
        pkgPromotion1 = in.readString();
        pkgPromotion2 = in.readString();
        pkgPromotion3 = in.readString();
        pkgISCTechnicalPackageId = in.readString();

        // Same marker rule as pkgPriority, applied to the one-time price and then to the repeat
        // price.
        pkgOneTimePrice = in.readInt();

        if (pkgOneTimePrice == Integer.MIN_VALUE) {
            pkgOneTimePrice = null;
        }

        pkgRepeatTimePrice = in.readInt();

        if (pkgRepeatTimePrice == Integer.MIN_VALUE) {
            pkgRepeatTimePrice = null;
        }

        // Each object is read with its own class loader. A null written by writeParcelable comes
        // back as null.
        pkgPromotion = in.readParcelable(Promotion.class.getClassLoader());
        pkgCampaign = in.readParcelable(Campaign.class.getClassLoader());
    }

    public static final Creator<SVODItemDetailDataType> CREATOR = new Creator<SVODItemDetailDataType>() {
        @Override
        public SVODItemDetailDataType createFromParcel(Parcel in) {
            return new SVODItemDetailDataType(in);
        }

        @Override
        public SVODItemDetailDataType[] newArray(int size) {
            return new SVODItemDetailDataType[size];
        }
    };

    @Override
    public String getDescriptionUrl() {
        return pkgDescriptionUrl;
    }

    // This type has no what-if, channel list or channel title data, so these three overrides
    // always return null, and callers must handle that.
    @Override
    public WhatIfDataType getWhatIfResponse() {
        return null;
    }

    @Override
    public List<TVChannelsListItemDataType> getPkgChannelsList() {
        return null;
    }

    @Override
    public String getPkgChannelsTitle() {
        return null;
    }

    @Override
    public Promotion getPromotion() {
        return pkgPromotion;
    }

    @Override
    public Campaign getCampaign() {
        return pkgCampaign;
    }

    // The new price is the repeat price as a string. For example, 1990 gives "1990" and a missing
    // price gives null.
    @Override
    public String getNewPrice() {
        return getRepeatTimePrice();
    }

    @Override
    public String getRepeatTimePrice() {
        if (pkgRepeatTimePrice != null)
            return pkgRepeatTimePrice.toString();
        else
            return null;
    }

    // Numeric form of the repeat price, where a missing price counts as 0.
    @Override
    public int getRepeatTimePriceInt() {
        return pkgRepeatTimePrice == null ? 0 : pkgRepeatTimePrice;
    }

    // Fixed to false for this type, as is isChangeUp below.
    @Override
    public boolean isChangeDown() {
        return false;
    }

    @Override
    public boolean isChangeUp() {
        return false;
    }

    @Override
    public String getCsavarId() {
        return pkgCsavarId;
    }

    @Override
    public String getPkgContentText() {
        return pkgContentText;
    }

    @Override
    public String getPkgContentTitle() {
        return pkgContentTitle;
    }

    @Override
    public String getPkgDescHighlight() {
        return pkgDescHighlight;
    }

    @Override
    public String getPkgDescHtmlDescription() {
        return pkgDescHtmlDescription;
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
    public String getPkgImportantText() {
        return pkgImportantText;
    }

    @Override
    public String getPkgIntroText() {
        return pkgIntroText;
    }

    @Override
    public String getPkgIntroTitle() {
        return pkgIntroTitle;
    }

    @Override
    public String getPkgListBgrdPic() {
        return pkgListBgrdPic;
    }

    @Override
    public String getPkgMoreDetails() {
        return pkgMoreDetails;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public List<SVODOfferItemDataType> getPkgOfferItem() {
        return pkgOfferItem;
    }

    @Override
    public String getPkgOfferTitle() {
        return pkgOfferTitle;
    }

    @Override
    public String getPkgPrepaidEndDate() {
        return pkgPrepaidEndDate;
    }

    // Returns the status's string value, or null when no status was parsed.
    @Override
    public String getPkgStatus() {
        if (pkgStatus != null) {
            return pkgStatus.value();
        } else
            return null;
    }

    // This check and the two below each compare against a single enum constant, so a null status
    // makes all three false.
    @Override
    public boolean isActive() {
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

    // Parcel layout: the leading strings and the status value, then the offer list, priority, the
    // remaining strings, both prices, and finally promotion and campaign. Keep this in step with
    // the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgCsavarId);
        dest.writeString(pkgVoucherCsavarId);
        dest.writeString(pkgHuaCategoryId);
        dest.writeString(pkgName);
        dest.writeString(pkgDescHtmlDescription);
        dest.writeString(pkgDescHighlight);
        dest.writeString(pkgDescSectionA);
        dest.writeString(pkgDescSectionB);
        dest.writeString(pkgDescSectionC);
        dest.writeString(pkgDescriptionUrl);
        dest.writeString(pkgListBgrdPic);
        dest.writeString(pkgWebBgrdPic);
        dest.writeString(pkgSmartTVBgrdPic);
        // A null status is written as a null string, and fromValue receives that string on read.
        dest.writeString(pkgStatus != null ? pkgStatus.value() : null);
        dest.writeString(pkgIntroTitle);
        dest.writeString(pkgIntroText);
        dest.writeString(pkgContentTitle);
        dest.writeString(pkgContentText);
        dest.writeString(pkgOfferTitle);
        dest.writeTypedList(pkgOfferItem);
        dest.writeString(pkgImportantText);
        dest.writeString(pkgMoreDetails);
        dest.writeString(pkgPrepaidEndDate);

        // Unboxing a null Integer throws NullPointerException, and the catch writes the
        // Integer.MIN_VALUE marker instead. For example, null is written as Integer.MIN_VALUE,
        // while 250 is written as 250.
        try {
            dest.writeInt(pkgPriority);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        dest.writeString(pkgOfferOrder);
        dest.writeString(pkgOfferCancel);
        dest.writeString(pkgPromotion1);
        dest.writeString(pkgPromotion2);
        dest.writeString(pkgPromotion3);
        dest.writeString(pkgISCTechnicalPackageId);

        // Same null marker for both prices, written one-time first and then repeat, to match the
        // read order.
        try {
            dest.writeInt(pkgOneTimePrice);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        try {
            dest.writeInt(pkgRepeatTimePrice);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        // Written last, promotion before campaign, as the Parcel constructor expects.
        dest.writeParcelable(pkgPromotion, flags);
        dest.writeParcelable(pkgCampaign, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Picks order_pkg_info_ott when UserPersisterHelper reports isOtt, otherwise
    // order_pkg_info_mt. It formats the chosen text with the short package name and then
    // getNewPrice(), in that argument order.
    @Override
    public String getOrderMessage(Context context) {
        return UserPersisterHelper.getInstance().isOtt() ? String.format(context.getString(R.string.order_pkg_info_ott), getShortPackageName(), getNewPrice()) : String
                .format(context.getString(R.string.order_pkg_info_mt), getShortPackageName(), getNewPrice());

    }

    // Returns whatever ActivityRouter.shortName gives for pkgName.
    @Override
    public String getShortPackageName() {
        return ActivityRouter.shortName(getPkgName());
    }

}
