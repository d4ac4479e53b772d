/*
 * Holds one campaign's texts, images, optional start and end dates and promotion type, read from
 * optional XML elements and attributes by Simple XML. The same fields cross an Android Parcel, and
 * the private constructor reads them back in the order writeToParcel writes them. First come the
 * nine text strings, then the eight images, then the three remaining strings. The two dates follow
 * as millisecond longs, and the promotion type comes last as its string value.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class CampaignType implements Parcelable {
    @Element(name = "textLead", required = false)
    public String textLead;

    @Element(name = "textName", required = false)
    public String textName;

    @Element(name = "textUrl", required = false)
    public String textUrl;

    @Element(name = "textDescription", required = false)
    public String textDescription;

    @Element(name = "textType", required = false)
    public String textType;

    @Element(name = "textListUrl", required = false)
    public String textListUrl;

    @Element(name = "textPopupTitle", required = false)
    public String textPopupTitle;

    @Element(name = "textPopupDescription", required = false)
    public String textPopupDescription;

    @Element(name = "textMoreInfo", required = false)
    public String textMoreInfo;

    /**
     * Each image slot is independent and optional. Any of them may be null and stays null through
     * the Parcel.
     */
    @Element(name = "vegoldal_mobil_280xX", required = false)
    public ImageType vegoldalMobil280XX;

    @Element(name = "vegoldal_web_2hasab_tablet_592xX", required = false)
    public ImageType vegoldalWeb2HasabTablet592XX;

    @Element(name = "vegoldal_web_3hasab_280xX", required = false)
    public ImageType vegoldalWeb3Hasab280XX;

    @Element(name = "vegoldal_web_4hasab_592xX", required = false)
    public ImageType vegoldalWeb4Hasab592XX;

    @Element(name = "vegoldal_smarttv_280x140", required = false)
    public ImageType vegoldalSmarttv280X140;

    @Element(name = "popup_mobil_280xX", required = false)
    public ImageType popupMobil280XX;

    @Element(name = "popup_web_tablet_220x400", required = false)
    public ImageType popupWebTablet220X400;

    @Element(name = "popup_smarttv_360x400", required = false)
    public ImageType popupSmarttv360X400;

    @Element(name = "dominoId", required = false)
    public String dominoId;

    @Element(name = "textLeadTitle", required = false)
    public String textLeadTitle;

    @Element(name = "textButtonTitle", required = false)
    public String textButtonTitle;

    /**
     * Optional; a null start or end date is carried through the Parcel as the Long.MIN_VALUE
     * sentinel.
     */
    @Attribute(name = "startDate", required = false)
    public Date startDate;

    @Attribute(name = "endDate", required = false)
    public Date endDate;

    @Attribute(name = "promotionType", required = false)
    public PromotionTypeType promotionType;

    public CampaignType() {

    }

    /**
     * Parcel values carry no names, so any mismatch in read order against writeToParcel shifts
     * every later field.
     */
    private CampaignType(Parcel parcel) {
        textLead = parcel.readString();
        textName = parcel.readString();
        textUrl = parcel.readString();
        textDescription = parcel.readString();
        textType = parcel.readString();
        textListUrl = parcel.readString();
        textPopupTitle = parcel.readString();
        textPopupDescription = parcel.readString();
        textMoreInfo = parcel.readString();
        // readParcelable returns null where writeParcelable wrote a null image. The ImageType
        // class loader lets the image class be resolved.
        vegoldalMobil280XX = parcel.readParcelable(ImageType.class.getClassLoader());
        vegoldalWeb2HasabTablet592XX = parcel.readParcelable(ImageType.class.getClassLoader());
        vegoldalWeb3Hasab280XX = parcel.readParcelable(ImageType.class.getClassLoader());
        vegoldalWeb4Hasab592XX = parcel.readParcelable(ImageType.class.getClassLoader());
        vegoldalSmarttv280X140 = parcel.readParcelable(ImageType.class.getClassLoader());
        popupMobil280XX = parcel.readParcelable(ImageType.class.getClassLoader());
        popupWebTablet220X400 = parcel.readParcelable(ImageType.class.getClassLoader());
        popupSmarttv360X400 = parcel.readParcelable(ImageType.class.getClassLoader());
        dominoId = parcel.readString();
        textLeadTitle = parcel.readString();
        textButtonTitle = parcel.readString();
        // Both dates reuse this variable, and Long.MIN_VALUE means no date. For example, a start
        // date 1000 ms after epoch reads back as new Date(1000). The sentinel yields null, as
        // would a genuine date at that exact instant.
        Long savedDate = parcel.readLong();
        if(savedDate == Long.MIN_VALUE) {
            startDate = null;
        } else {
            startDate = new Date(savedDate);
        }
        savedDate = parcel.readLong();
        if(savedDate == Long.MIN_VALUE) {
            endDate = null;
        } else {
            endDate = new Date(savedDate);
        }
        // Null means no promotion type was written; otherwise the stored string is converted back
        // through PromotionTypeType.fromValue.
        String promotType = parcel.readString();
        if(promotType != null) {
            promotionType = PromotionTypeType.fromValue(promotType);
        } else {
            promotionType = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textLead);
        dest.writeString(textName);
        dest.writeString(textUrl);
        dest.writeString(textDescription);
        dest.writeString(textType);
        dest.writeString(textListUrl);
        dest.writeString(textPopupTitle);
        dest.writeString(textPopupDescription);
        dest.writeString(textMoreInfo);
        dest.writeParcelable(vegoldalMobil280XX, flags);
        dest.writeParcelable(vegoldalWeb2HasabTablet592XX, flags);
        dest.writeParcelable(vegoldalWeb3Hasab280XX, flags);
        dest.writeParcelable(vegoldalWeb4Hasab592XX, flags);
        dest.writeParcelable(vegoldalSmarttv280X140, flags);
        dest.writeParcelable(popupMobil280XX, flags);
        dest.writeParcelable(popupWebTablet220X400, flags);
        dest.writeParcelable(popupSmarttv360X400, flags);
        dest.writeString(dominoId);
        dest.writeString(textLeadTitle);
        dest.writeString(textButtonTitle);
        // Dates are written as epoch milliseconds with an explicit null check, matching the
        // sentinel the constructor tests for.
        if(startDate != null) {
            dest.writeLong(startDate.getTime());
        } else {
            dest.writeLong(Long.MIN_VALUE);
        }
        if(endDate != null) {
            dest.writeLong(endDate.getTime());
        } else {
            dest.writeLong(Long.MIN_VALUE);
        }
        // Stored as the enum's value() string so the reader can rebuild it with fromValue.
        dest.writeString(promotionType != null ? promotionType.value() : null);
    }

    public static final Creator<CampaignType> CREATOR = new Creator<CampaignType>() {
        @Override
        public CampaignType createFromParcel(Parcel source) {
            return new CampaignType(source);
        }

        @Override
        public CampaignType[] newArray(int size) {
            return new CampaignType[size];
        }
    };
}
