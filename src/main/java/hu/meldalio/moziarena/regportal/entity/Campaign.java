/*
 * Holds one promotional campaign parsed from XML, with every value kept as a plain string: lead
 * texts and links, a description, image references for several screen layouts, a validity window
 * and pop-up texts. Simple XML maps each element by name in the declared order. The Parcelable
 * pair copies the same strings so the object can be handed between Android components. The Parcel
 * constructor must read the strings in exactly the sequence writeToParcel writes them.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"CampaignLeadTitle", "CampaignLeadText", "CampaignLeadName", "CampaignLeadUrl",
        "CampaignDescription", "CampaignUsability", "CampaignListUrl", "CampaignMoreInfo",
        "CampaignMobileImage280X", "CampaignWeb2ColumnImage592X", "CampaignWeb3ColumnImage280X",
        "CampaignWeb4ColumnImage592X", "CampaignSmartTVImage280X140", "CampaignMobilePopupImage280X",
        "CampaignWebTabletPopupImage220X400", "CampaignSmartTVPopupImage360X400", "CampaignValidityFrom",
        "CampaignValidityTo", "CampaignButtonTitle", "CampaignPopUpTitle", "CampaignPopUpDescription"})
public class Campaign implements Parcelable {

    // No element sets required, so Simple XML's default applies and every one of these must be
    // present when parsing.
    @Element(name = "CampaignLeadTitle")
    public String campaignLeadTitle;
    @Element(name = "CampaignLeadText")
    public String campaignLeadText;
    @Element(name = "CampaignLeadName")
    public String campaignLeadName;
    @Element(name = "CampaignLeadUrl")
    public String campaignLeadUrl;
    @Element(name = "CampaignDescription")
    public String campaignDescription;
    @Element(name = "CampaignUsability")
    public String campaignUsability;
    @Element(name = "CampaignListUrl")
    public String campaignListUrl;
    @Element(name = "CampaignMoreInfo")
    public String campaignMoreInfo;

    @Element(name = "CampaignMobileImage280X")
    public String campaignMobileImage280X;
    @Element(name = "CampaignWeb2ColumnImage592X")
    public String campaignWeb2ColumnImage592X;
    @Element(name = "CampaignWeb3ColumnImage280X")
    public String campaignWeb3ColumnImage280X;
    @Element(name = "CampaignWeb4ColumnImage592X")
    public String campaignWeb4ColumnImage592X;
    @Element(name = "CampaignSmartTVImage280X140")
    public String campaignSmartTVImage280X140;
    @Element(name = "CampaignMobilePopupImage280X")
    public String campaignMobilePopupImage280X;
    @Element(name = "CampaignWebTabletPopupImage220X400")
    public String campaignWebTabletPopupImage220X400;
    @Element(name = "CampaignSmartTVPopupImage360X400")
    public String campaignSmartTVPopupImage360X400;

    // The validity bounds are kept as raw strings, and no date parsing happens in this class.
    @Element(name = "CampaignValidityFrom")
    public String campaignValidityFrom;
    @Element(name = "CampaignValidityTo")
    public String campaignValidityTo;
    @Element(name = "CampaignButtonTitle")
    public String campaignButtonTitle;

    @Element(name = "CampaignPopUpTitle")
    public String campaignPopUpTitle;
    @Element(name = "CampaignPopUpDescription")
    public String campaignPopUpDescription;

    // Flag bound to no XML element and not written to the parcel, so a Campaign rebuilt by CREATOR
    // starts with it false.
    public boolean hasError;

    public Campaign() {

    }

    // Mirrors writeToParcel string for string: twenty-two reads for twenty-one distinct fields.
    // campaignUsability is read twice because it is written twice, and the second read overwrites
    // the first with the same value.
    protected Campaign(Parcel in) {
        campaignLeadTitle = in.readString();
        campaignLeadText = in.readString();
        campaignLeadName = in.readString();
        campaignLeadUrl = in.readString();
        campaignDescription = in.readString();
        campaignUsability = in.readString();
        campaignListUrl = in.readString();
        campaignMoreInfo = in.readString();
        campaignMobileImage280X = in.readString();
        campaignWeb2ColumnImage592X = in.readString();
        campaignWeb3ColumnImage280X = in.readString();
        campaignWeb4ColumnImage592X = in.readString();
        campaignSmartTVImage280X140 = in.readString();
        campaignMobilePopupImage280X = in.readString();
        campaignWebTabletPopupImage220X400 = in.readString();
        campaignSmartTVPopupImage360X400 = in.readString();
        campaignValidityFrom = in.readString();
        campaignValidityTo = in.readString();
        campaignButtonTitle = in.readString();
        // This second read of campaignUsability consumes the duplicate slot that writeToParcel
        // emits after campaignButtonTitle. Removing it here while keeping the write would shift
        // both pop-up fields onto the wrong strings.
        campaignUsability = in.readString();
        campaignPopUpTitle = in.readString();
        campaignPopUpDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes every string field in the same fixed order the constructor reads them. hasError is
    // left out.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(campaignLeadTitle);
        dest.writeString(campaignLeadText);
        dest.writeString(campaignLeadName);
        dest.writeString(campaignLeadUrl);
        dest.writeString(campaignDescription);
        dest.writeString(campaignUsability);
        dest.writeString(campaignListUrl);
        dest.writeString(campaignMoreInfo);
        dest.writeString(campaignMobileImage280X);
        dest.writeString(campaignWeb2ColumnImage592X);
        dest.writeString(campaignWeb3ColumnImage280X);
        dest.writeString(campaignWeb4ColumnImage592X);
        dest.writeString(campaignSmartTVImage280X140);
        dest.writeString(campaignMobilePopupImage280X);
        dest.writeString(campaignWebTabletPopupImage220X400);
        dest.writeString(campaignSmartTVPopupImage360X400);
        dest.writeString(campaignValidityFrom);
        dest.writeString(campaignValidityTo);
        dest.writeString(campaignButtonTitle);
        // Repeats the earlier campaignUsability write and matches the second read in the Parcel
        // constructor, so the two must be kept or removed together.
        dest.writeString(campaignUsability);
        dest.writeString(campaignPopUpTitle);
        dest.writeString(campaignPopUpDescription);
    }

    // Android looks up this creator when unparceling, and it delegates to the Parcel constructor.
    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
