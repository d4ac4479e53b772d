/*
 * Holds the full detail of one TV package, which Simple XML fills from a TVItemDetailDataType
 * element or which is rebuilt from an Android Parcel, and exposes it through the
 * IPackageItemDetail getters. writeToParcel and the Parcel constructor handle the fields in one
 * fixed sequence. A null status or layout travels as a null string, and a null priority travels as
 * the Integer.MIN_VALUE sentinel. The pricing and change answers come from pkgWhatIf: isChangeUp
 * and isChangeDown read its direction, getNewPrice subtracts the compensation on an upgrade, and
 * getOrderMessage combines these into a localized text for OTT users only.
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
 * strict = false lets Simple XML skip unknown elements. Elements marked required = true
 * (pkgCsavarId, pkgName, pkgPriority, pkgTVChannelsList) must be present, or deserialization
 * fails.
 */
@Root(name = "TVItemDetailDataType", strict = false)
@Order(elements = {"pkgCsavarId", "pkgVoucherCsavarId", "pkgName", "pkgDescHtmlDescription", "pkgDescHighlight",
        "pkgDescSectionA", "pkgDescSectionB", "pkgDescSectionC", "pkgListBgrdPic", "pkgWebBgrdPic", "pkgSmartTVBgrdPic",
        "pkgDescriptionUrl", "pkgStatus", "pkgIntroTitle", "pkgIntroText", "pkgContentTitle", "pkgContentText",
        "pkgOfferTitle", "pkgOfferItem", "pkgMoreDetails", "pkgPrepaidEndDate", "pkgPriority", "pkgOfferOrder",
        "pkgOfferCancel", "pkgOfferChange", "pkgISCTechnicalPackageId", "pkgChannelsTitle", "pkgTVChannelsList",
        "pkgLayout", "pkgValueRanking", "pkgSegmentId", "pkgWhatIf", "pkgPromotion", "pkgCampaign"})
public class TVItemDetailDataType implements Parcelable, IPackageItemDetail {

    @Element(required = true) public String pkgCsavarId;
    @Element(required = false) public String pkgVoucherCsavarId;
    @Element(required = true) public String pkgName;
    @Element(required = false) public String pkgDescHtmlDescription;
    @Element(required = false) public String pkgDescHighlight;
    @Element(required = false) public String pkgDescSectionA;
    @Element(required = false) public String pkgDescSectionB;
    @Element(required = false) public String pkgDescSectionC;
    @Element(required = false) public String pkgListBgrdPic;
    @Element(required = false) public String pkgWebBgrdPic;
    @Element(required = false) public String pkgSmartTVBgrdPic;
    @Element(required = false) public String pkgDescriptionUrl;
    @Element(required = false) public TVStatusType pkgStatus;
    @Element(required = false) public String pkgIntroTitle;
    @Element(required = false) public String pkgIntroText;
    @Element(required = false) public String pkgContentTitle;
    @Element(required = false) public String pkgContentText;
    @Element(required = false) public String pkgOfferTitle;
    // inline = true means the offers appear as repeated pkgOfferItem elements directly under the
    // root, with no wrapper element; when none appear the list stays null.
    @ElementList(entry = "pkgOfferItem", inline = true, required = false) public List<TVOfferItemDataType> pkgOfferItem;
    @Element(required = false) public String pkgMoreDetails;
    // Boxed so that a missing priority can be null; the Parcel code maps null to Integer.MIN_VALUE
    // and back.
    @Element(required = true) public Integer pkgPriority;
    @Element(required = false) public String pkgOfferOrder;
    @Element(required = false) public String pkgOfferCancel;
    @Element(required = false) public String pkgOfferChange;
    @Element(required = false) public String pkgChannelsTitle;
    // Unlike the offers, this list is wrapped in its own pkgTVChannelsList element whose children
    // are TVChannelItem entries, and it is required.
    @ElementList(entry = "TVChannelItem", inline = false, required = true) public List<TVChannelsListItemDataType> pkgTVChannelsList;
    @Element(required = false) public String pkgISCTechnicalPackageId;
    @Element(required = false) public TVListItemLayoutType pkgLayout;
    @Element(required = false) public String pkgValueRanking;
    @Element(required = false) public String pkgSegmentId;
    @Element(required = false) public WhatIfDataType pkgWhatIf;
    @Element(required = false) public String pkgPrepaidEndDate;
    @Element(required = false) public Promotion pkgPromotion;
    @Element(required = false) public Campaign pkgCampaign;


    public TVItemDetailDataType() {
        // Empty constructor for SimpleXML
    }

    // Builds an item without XML. Fields that are not passed in stay null, pkgWhatIf included, so
    // isChangeUp and isChangeDown return false for such an item.
    public TVItemDetailDataType(String inPkgCsavarId, String inPkgName, String inPkgIntroTitle, String inPkgIntroText, TVStatusType inPkgStatus, String inPkgISCTechnicalPackageId, int inPkgPriority, TVListItemLayoutType inPkgLayout) {
        this.pkgCsavarId = inPkgCsavarId;
        this.pkgName = inPkgName;
        this.pkgDescHtmlDescription = inPkgIntroTitle;
        this.pkgDescHighlight = inPkgIntroText;
        this.pkgStatus = inPkgStatus;
        this.pkgISCTechnicalPackageId = inPkgISCTechnicalPackageId;
        this.pkgPriority = inPkgPriority;
        this.pkgLayout = inPkgLayout;
    }

    // Reads in exactly the sequence writeToParcel writes. Adding or moving a field on one side
    // only shifts every later value into the wrong field.
    protected TVItemDetailDataType(Parcel in) {
        pkgCsavarId = in.readString();
        pkgVoucherCsavarId = in.readString();
        pkgName = in.readString();
        pkgDescHtmlDescription = in.readString();
        pkgDescHighlight = in.readString();
        pkgDescSectionA = in.readString();
        pkgDescSectionB = in.readString();
        pkgDescSectionC = in.readString();
        pkgListBgrdPic = in.readString();
        pkgWebBgrdPic = in.readString();
        pkgSmartTVBgrdPic = in.readString();
        pkgDescriptionUrl = in.readString();
        // If fromValue throws for the stored string, the status becomes null instead of the whole
        // Parcel read failing.
        try {
            pkgStatus = TVStatusType.fromValue(in.readString());
        } catch (Exception ex) {
            pkgStatus = null;
        }
        pkgIntroTitle = in.readString();
        pkgIntroText = in.readString();
        pkgContentTitle = in.readString();
        pkgContentText = in.readString();
        pkgOfferTitle = in.readString();
        // Pairs with writeTypedList, so a null list written there is read back as null, not as an
        // empty list.
        pkgOfferItem = in.createTypedArrayList(TVOfferItemDataType.CREATOR);
        pkgMoreDetails = in.readString();
        pkgPriority = in.readInt();
        // Integer.MIN_VALUE is the sentinel writeToParcel uses for a null priority. A real
        // priority equal to Integer.MIN_VALUE would also come back as null.
        if (pkgPriority == Integer.MIN_VALUE) {
            pkgPriority = null;
        }
        pkgOfferOrder = in.readString();
        pkgOfferCancel = in.readString();
        pkgOfferChange = in.readString();
        pkgChannelsTitle = in.readString();
        pkgTVChannelsList = in.createTypedArrayList(TVChannelsListItemDataType.CREATOR);
        pkgISCTechnicalPackageId = in.readString();
        // Layout has no fallback. "full" and "short" are the only values fromValue accepts;
        // anything else throws IllegalArgumentException. A null pkgLayout travels as null.
        String layout = in.readString();
        pkgLayout = layout != null ? TVListItemLayoutType.fromValue(layout) : null;
        pkgValueRanking = in.readString();
        pkgSegmentId = in.readString();
        // Each nested Parcelable is read with its own class's loader; the three reads must keep
        // the order of writeToParcel, with pkgPrepaidEndDate between pkgWhatIf and pkgPromotion.
        pkgWhatIf = in.readParcelable(WhatIfDataType.class.getClassLoader());
        pkgPrepaidEndDate = in.readString();
        pkgPromotion = in.readParcelable(Promotion.class.getClassLoader());
        pkgCampaign = in.readParcelable(Campaign.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pkgCsavarId);
        out.writeString(pkgVoucherCsavarId);
        out.writeString(pkgName);
        out.writeString(pkgDescHtmlDescription);
        out.writeString(pkgDescHighlight);
        out.writeString(pkgDescSectionA);
        out.writeString(pkgDescSectionB);
        out.writeString(pkgDescSectionC);
        out.writeString(pkgListBgrdPic);
        out.writeString(pkgWebBgrdPic);
        out.writeString(pkgSmartTVBgrdPic);
        out.writeString(pkgDescriptionUrl);
        // The enum is stored as its string value so that the reader can convert it back with
        // fromValue.
        out.writeString(pkgStatus != null ? pkgStatus.value() : null);
        out.writeString(pkgIntroTitle);
        out.writeString(pkgIntroText);
        out.writeString(pkgContentTitle);
        out.writeString(pkgContentText);
        out.writeString(pkgOfferTitle);
        out.writeTypedList(pkgOfferItem);
        out.writeString(pkgMoreDetails);
        try {
            // Unboxing a null pkgPriority throws NullPointerException, which is caught to write
            // the Integer.MIN_VALUE sentinel instead.
            out.writeInt(pkgPriority);
        } catch (Exception ex) {
            out.writeInt(Integer.MIN_VALUE);
        }
        out.writeString(pkgOfferOrder);
        out.writeString(pkgOfferCancel);
        out.writeString(pkgOfferChange);
        out.writeString(pkgChannelsTitle);
        out.writeTypedList(pkgTVChannelsList);
        out.writeString(pkgISCTechnicalPackageId);
        out.writeString(pkgLayout != null ? pkgLayout.value() : null);
        out.writeString(pkgValueRanking);
        out.writeString(pkgSegmentId);
        out.writeParcelable(pkgWhatIf, flags);
        out.writeString(pkgPrepaidEndDate);
        out.writeParcelable(pkgPromotion, flags);
        out.writeParcelable(pkgCampaign, flags);
    }

    // Android uses this creator to rebuild instances and arrays from a Parcel; it delegates to the
    // protected Parcel constructor.
    public static final Parcelable.Creator<TVItemDetailDataType> CREATOR = new Parcelable.Creator<TVItemDetailDataType>() {
        @Override
        public TVItemDetailDataType createFromParcel(Parcel in) {
            return new TVItemDetailDataType(in);
        }

        @Override
        public TVItemDetailDataType[] newArray(int size) {
            return new TVItemDetailDataType[size];
        }
    };



    // region GETTERS
    @Override
    public Campaign getCampaign() {
        return pkgCampaign;
    }

    @Override
    public String getCsavarId() {
        return pkgCsavarId;
    }

    @Override
    public String getDescriptionUrl() {
        return pkgDescriptionUrl;
    }

    @Override
    public String getNewPrice() {
        // On an upgrade the compensation is subtracted from the target price. For example, a price
        // of "3990" and a compensation of 1000 give "2990". In every other case the target price
        // string is returned unchanged, null included.
        if (isChangeUp()) {
            // upgrade price reduced by the compensation
            return String.valueOf((int) (Integer.parseInt(getRepeatTimePrice()) - getWhatIfResponse().compensation));
        }
        return getRepeatTimePrice();
    }

    @Override
    public List<TVChannelsListItemDataType> getPkgChannelsList() {
        return pkgTVChannelsList;
    }

    @Override
    public String getPkgChannelsTitle() {
        return pkgChannelsTitle;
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
        // This type never has important text, so the interface always gets null here.
        return null;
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
    public List<TVOfferItemDataType> getPkgOfferItem() {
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

    @Override
    public String getPkgStatus() {
        // Returns the status's string value rather than the enum, or null when the status is
        // unknown.
        if (pkgStatus != null)
            return pkgStatus.value();
        return null;
    }

    @Override
    public Promotion getPromotion() {
        return pkgPromotion;
    }

    @Override
    public String getRepeatTimePrice() {
        // The target package's price string, or null when pkgWhatIf or its packageTo is missing.
        if (pkgWhatIf != null && pkgWhatIf.packageTo != null)
            return pkgWhatIf.packageTo.price;
        return null;
    }

    @Override
    public int getRepeatTimePriceInt() {
        // Returns 0 when the what-if, the target package or its price is missing. A price that is
        // not numeric makes parseInt throw NumberFormatException.
        if (pkgWhatIf != null && pkgWhatIf.packageTo != null && pkgWhatIf.packageTo.price != null)
            return Integer.parseInt(pkgWhatIf.packageTo.price);
        return 0;
    }

    @Override
    public String getShortPackageName() {
        // Delegates to ActivityRouter.shortName on the full package name.
        return ActivityRouter.shortName(getPkgName());
    }

    @Override
    public WhatIfDataType getWhatIfResponse() {
        return pkgWhatIf;
    }

    @Override
    public boolean isActive() {
        // A null status counts as not active; the same holds for the two in-progress checks below.
        return (pkgStatus != null && pkgStatus == TVStatusType.ACTIVE);
    }

    @Override
    public boolean isCancelInProgress() {
        return (pkgStatus != null && pkgStatus == TVStatusType.IN_DISCLAIM);
    }

    @Override
    public boolean isChangeDown() {
        // A downgrade needs a what-if response whose source package is present, according to
        // isPkgFromNull, and whose direction is DOWNGRADE; isChangeUp mirrors this with UPGRADE.
        return getWhatIfResponse() != null && !getWhatIfResponse().isPkgFromNull()
                && getWhatIfResponse().direction == WhatIfDirectionType.DOWNGRADE;
    }

    @Override
    public boolean isChangeUp() {
        return getWhatIfResponse() != null && !getWhatIfResponse().isPkgFromNull()
                && getWhatIfResponse().direction == WhatIfDirectionType.UPGRADE;
    }

    @Override
    public boolean isOrderInProgress() {
        return (pkgStatus != null && pkgStatus == TVStatusType.IN_ORDER);
    }

    @Override
    public String getOrderMessage(Context context) {
        // Only OTT users, as reported by UserPersisterHelper, get a message; all other users fall
        // through to the empty string.
        if (UserPersisterHelper.getInstance().isOtt()) {
            String date = "";
            // The activation date stays empty without a what-if response; when present, its
            // hyphens are replaced by dots for display.
            if (getWhatIfResponse() != null)
                date = getWhatIfResponse().actDate.replace("-", ".");
            if (isChangeUp()) {
                // Upgrade text arguments in order: the discounted price, the activation date, then
                // the full target price.
                return String.format(context.getString(R.string.switch_pkg_up_info), getNewPrice(), date, getRepeatTimePrice());
            } else if (isChangeDown()) {
                return String.format(context.getString(R.string.switch_pkg_down_info), date);
            } else {
                // Neither an upgrade nor a downgrade, so getNewPrice here returns the plain target
                // price.
                return String.format(context.getString(R.string.order_pkg_info_ott), getShortPackageName(), getNewPrice());
            }
        }
        return "";
    }


}
