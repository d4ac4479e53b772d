/*
 * Holds one package record that Gson reads from and writes to JSON, with each field bound to a
 * JSON key by its @SerializedName annotation. Three nested enums carry their own Gson TypeAdapter,
 * so enum fields travel as their plain string values rather than Gson's default enum form. The
 * instance is a mutable bean: Gson or the setters fill the fields, and the getters hand back the
 * stored references. equals, hashCode and toString each cover the same full set of fields, so a
 * new field must be added to all three to keep them consistent.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * No constructor is declared, so Java's implicit no-argument constructor is the only one; every
 * field starts as null, and any JSON key that is absent during parsing stays null.
 */
public class SVODLiveTvPackage {
    @SerializedName("packageType")
    private PackageTypeEnum packageType = null;

    @SerializedName("pkgChannelsTitle")
    private String pkgChannelsTitle = null;

    @SerializedName("pkgContentText")
    private String pkgContentText = null;

    @SerializedName("pkgContentTitle")
    private String pkgContentTitle = null;

    @SerializedName("pkgCsavarId")
    private String pkgCsavarId = null;

    @SerializedName("pkgDescHighlight")
    private String pkgDescHighlight = null;

    @SerializedName("pkgDescHtmlDescription")
    private String pkgDescHtmlDescription = null;

    @SerializedName("pkgDescSectionA")
    private String pkgDescSectionA = null;

    @SerializedName("pkgDescSectionB")
    private String pkgDescSectionB = null;

    @SerializedName("pkgDescSectionC")
    private String pkgDescSectionC = null;

    @SerializedName("pkgDescriptionUrl")
    private String pkgDescriptionUrl = null;

    @SerializedName("pkgHuaCategoryId")
    private String pkgHuaCategoryId = null;

    @SerializedName("pkgISCTechnicalPackageId")
    private String pkgISCTechnicalPackageId = null;

    @SerializedName("pkgImportantText")
    private String pkgImportantText = null;

    @SerializedName("pkgIntroText")
    private String pkgIntroText = null;

    @SerializedName("pkgIntroTitle")
    private String pkgIntroTitle = null;

    /**
     * An enum-typed field: parsing goes through PkgLayoutEnum.Adapter, so a JSON string that
     * matches no constant leaves this field null instead of failing the parse.
     */
    @SerializedName("pkgLayout")
    private PkgLayoutEnum pkgLayout = null;

    @SerializedName("pkgListBgrdPic")
    private String pkgListBgrdPic = null;

    @SerializedName("pkgMoreDetails")
    private String pkgMoreDetails = null;

    @SerializedName("pkgName")
    private String pkgName = null;

    @SerializedName("pkgOfferCancel")
    private String pkgOfferCancel = null;

    @SerializedName("pkgOfferChange")
    private String pkgOfferChange = null;

    /**
     * Stays null when the key is absent, not an empty list; callers have to handle both null and
     * empty.
     */
    @SerializedName("pkgOfferItem")
    private List<SVODLiveTvOfferItem> pkgOfferItem = null;

    @SerializedName("pkgOfferOrder")
    private String pkgOfferOrder = null;

    @SerializedName("pkgOfferTitle")
    private String pkgOfferTitle = null;

    /**
     * A boxed Integer, so "not sent" (null) can be told apart from a real price of 0.
     */
    @SerializedName("pkgOneTimePrice")
    private Integer pkgOneTimePrice = null;

    /**
     * Kept as raw text; nothing in this class parses or checks the date format.
     */
    @SerializedName("pkgPrepaidEndDate")
    private String pkgPrepaidEndDate = null;

    @SerializedName("pkgPriority")
    private Integer pkgPriority = null;

    @SerializedName("pkgPromotion1")
    private String pkgPromotion1 = null;

    @SerializedName("pkgPromotion2")
    private String pkgPromotion2 = null;

    @SerializedName("pkgPromotion3")
    private String pkgPromotion3 = null;

    @SerializedName("pkgRepeatTimePrice")
    private Integer pkgRepeatTimePrice = null;

    @SerializedName("pkgSmartTVBgrdPic")
    private String pkgSmartTVBgrdPic = null;

    /**
     * Uses PkgStatusEnum.Adapter, so an unrecognised status string becomes null here.
     */
    @SerializedName("pkgStatus")
    private PkgStatusEnum pkgStatus = null;

    /**
     * How the nested object is serialised is decided by Gson's handling of its own type, not by
     * anything in this class.
     */
    @SerializedName("pkgTVChannelsList")
    private PkgTVChannelsList pkgTVChannelsList = null;

    @SerializedName("pkgValueRanking")
    private String pkgValueRanking = null;

    @SerializedName("pkgWebBgrdPic")
    private String pkgWebBgrdPic = null;

    @SerializedName("pkgWhatIf")
    private WhatIf pkgWhatIf = null;

    @JsonAdapter(PackageTypeEnum.Adapter.class)
    public enum PackageTypeEnum {
        SVOD("SVOD"),
        LIVETV("LIVETV");

        /**
         * The exact text that appears in JSON; toString, getValue and the adapter all return it
         * unchanged.
         */
        private String value;

        PackageTypeEnum(String value) {
            this.value = value;
        }

        /**
         * A linear scan over the constants with a case-sensitive exact match. For example "LIVETV"
         * returns LIVETV, but "livetv" or a null text matches nothing and falls through to return
         * null; no exception is thrown.
         */
        public static PackageTypeEnum fromValue(String text) {
            for (PackageTypeEnum i : PackageTypeEnum.values()) {
                if (String.valueOf(i.value).equals(text)) {
                    return i;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // Returns the wire text, so toString in the outer class prints for example "SVOD"
            // rather than anything derived from the constant name.
            return String.valueOf(this.value);
        }

        /**
         * Converts between the JSON string token and the enum constant, delegating both directions
         * to fromValue and getValue.
         */
        public static class Adapter extends TypeAdapter<PackageTypeEnum> {
            @Override
            public PackageTypeEnum read(JsonReader jsonReader) throws IOException {
                // nextString also accepts a numeric token and returns its text, which then matches
                // no constant and yields null. String.valueOf leaves an already-String argument
                // unchanged.
                return PackageTypeEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, PackageTypeEnum enumeration) throws IOException {
                // Emits the bare string value, so a field set to SVOD is written as "SVOD" in the
                // JSON.
                jsonWriter.value(enumeration.getValue());
            }
        }
    }

    /**
     * Has the same structure and lookup rules as PackageTypeEnum, with FULL and SHORT as the only
     * accepted wire strings.
     */
    @JsonAdapter(PkgLayoutEnum.Adapter.class)
    public enum PkgLayoutEnum {
        FULL("FULL"),
        SHORT("SHORT");

        private String value;

        PkgLayoutEnum(String value) {
            this.value = value;
        }

        /**
         * A case-sensitive exact match: "FULL" maps to FULL, while "Full" or an unknown layout
         * returns null.
         */
        public static PkgLayoutEnum fromValue(String text) {
            for (PkgLayoutEnum i : PkgLayoutEnum.values()) {
                if (String.valueOf(i.value).equals(text)) {
                    return i;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<PkgLayoutEnum> {
            @Override
            public PkgLayoutEnum read(JsonReader jsonReader) throws IOException {
                // An unknown layout string gives a null field rather than a parse error.
                return PkgLayoutEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, PkgLayoutEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }
        }
    }

    /**
     * Status values with four accepted wire strings; the underscore forms such as "IN_ORDER" must
     * match exactly.
     */
    @JsonAdapter(PkgStatusEnum.Adapter.class)
    public enum PkgStatusEnum {
        ACTIVE("ACTIVE"),
        AVAILABLE("AVAILABLE"),
        IN_ORDER("IN_ORDER"),
        IN_DISCLAIM("IN_DISCLAIM");

        private String value;

        PkgStatusEnum(String value) {
            this.value = value;
        }

        /**
         * The lookup stops at the first constant whose value equals the text. Since all four
         * values differ, at most one can match, and anything else returns null.
         */
        public static PkgStatusEnum fromValue(String text) {
            for (PkgStatusEnum i : PkgStatusEnum.values()) {
                if (String.valueOf(i.value).equals(text)) {
                    return i;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<PkgStatusEnum> {
            @Override
            public PkgStatusEnum read(JsonReader jsonReader) throws IOException {
                // Reads the token as a string and resolves it through fromValue; "ACTIVE" gives
                // ACTIVE, and "active" gives null.
                return PkgStatusEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, PkgStatusEnum enumeration) throws IOException {
                // Writes getValue, so the JSON text always equals the string passed to the
                // constant's constructor.
                jsonWriter.value(enumeration.getValue());
            }
        }
    }

    /**
     * Prints unset values as the text "null". It indents every line after the first by four spaces
     * so that a multi-line nested toString lines up under its field label: "a\nb" becomes "a\n
     * b".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        // Starts as true and is cleared only when the field-by-field comparison below fails.
        boolean result = true;
        // The identity check is a shortcut that skips comparing all the fields.
        if (this == o) {
            return true;
        }
        // The exact getClass comparison means an instance of a subclass is never equal to an
        // instance of this class, and the reverse holds too, even when all their fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SVODLiveTvPackage sVODLiveTvPackage = (SVODLiveTvPackage) o;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal. The
        // enums compare by identity, and the list compares element by element in order. The &&
        // chain stops at the first field that differs.
        if (!(Objects.equals(this.packageType, sVODLiveTvPackage.packageType) && Objects.equals(this.pkgChannelsTitle, sVODLiveTvPackage.pkgChannelsTitle) && Objects.equals(this.pkgContentText, sVODLiveTvPackage.pkgContentText) && Objects.equals(this.pkgContentTitle, sVODLiveTvPackage.pkgContentTitle) && Objects.equals(this.pkgCsavarId, sVODLiveTvPackage.pkgCsavarId) && Objects.equals(this.pkgDescHighlight, sVODLiveTvPackage.pkgDescHighlight) && Objects.equals(this.pkgDescHtmlDescription, sVODLiveTvPackage.pkgDescHtmlDescription) && Objects.equals(this.pkgDescSectionA, sVODLiveTvPackage.pkgDescSectionA) && Objects.equals(this.pkgDescSectionB, sVODLiveTvPackage.pkgDescSectionB) && Objects.equals(this.pkgDescSectionC, sVODLiveTvPackage.pkgDescSectionC) && Objects.equals(this.pkgDescriptionUrl, sVODLiveTvPackage.pkgDescriptionUrl) && Objects.equals(this.pkgHuaCategoryId, sVODLiveTvPackage.pkgHuaCategoryId) && Objects.equals(this.pkgISCTechnicalPackageId, sVODLiveTvPackage.pkgISCTechnicalPackageId) && Objects.equals(this.pkgImportantText, sVODLiveTvPackage.pkgImportantText) && Objects.equals(this.pkgIntroText, sVODLiveTvPackage.pkgIntroText) && Objects.equals(this.pkgIntroTitle, sVODLiveTvPackage.pkgIntroTitle) && Objects.equals(this.pkgLayout, sVODLiveTvPackage.pkgLayout) && Objects.equals(this.pkgListBgrdPic, sVODLiveTvPackage.pkgListBgrdPic) && Objects.equals(this.pkgMoreDetails, sVODLiveTvPackage.pkgMoreDetails) && Objects.equals(this.pkgName, sVODLiveTvPackage.pkgName) && Objects.equals(this.pkgOfferCancel, sVODLiveTvPackage.pkgOfferCancel) && Objects.equals(this.pkgOfferChange, sVODLiveTvPackage.pkgOfferChange) && Objects.equals(this.pkgOfferItem, sVODLiveTvPackage.pkgOfferItem) && Objects.equals(this.pkgOfferOrder, sVODLiveTvPackage.pkgOfferOrder) && Objects.equals(this.pkgOfferTitle, sVODLiveTvPackage.pkgOfferTitle) && Objects.equals(this.pkgOneTimePrice, sVODLiveTvPackage.pkgOneTimePrice) && Objects.equals(this.pkgPrepaidEndDate, sVODLiveTvPackage.pkgPrepaidEndDate) && Objects.equals(this.pkgPriority, sVODLiveTvPackage.pkgPriority) && Objects.equals(this.pkgPromotion1, sVODLiveTvPackage.pkgPromotion1) && Objects.equals(this.pkgPromotion2, sVODLiveTvPackage.pkgPromotion2) && Objects.equals(this.pkgPromotion3, sVODLiveTvPackage.pkgPromotion3) && Objects.equals(this.pkgRepeatTimePrice, sVODLiveTvPackage.pkgRepeatTimePrice) && Objects.equals(this.pkgSmartTVBgrdPic, sVODLiveTvPackage.pkgSmartTVBgrdPic) && Objects.equals(this.pkgStatus, sVODLiveTvPackage.pkgStatus) && Objects.equals(this.pkgTVChannelsList, sVODLiveTvPackage.pkgTVChannelsList) && Objects.equals(this.pkgValueRanking, sVODLiveTvPackage.pkgValueRanking) && Objects.equals(this.pkgWebBgrdPic, sVODLiveTvPackage.pkgWebBgrdPic) && Objects.equals(this.pkgWhatIf, sVODLiveTvPackage.pkgWhatIf))) {
            result = false;
        }
        return result;
    }

    /**
     * Each getter returns the stored reference directly; none of them copies anything.
     */
    public PackageTypeEnum getPackageType() {
        return this.packageType;
    }

    public String getPkgChannelsTitle() {
        return this.pkgChannelsTitle;
    }

    public String getPkgContentText() {
        return this.pkgContentText;
    }

    public String getPkgContentTitle() {
        return this.pkgContentTitle;
    }

    public String getPkgCsavarId() {
        return this.pkgCsavarId;
    }

    public String getPkgDescHighlight() {
        return this.pkgDescHighlight;
    }

    public String getPkgDescHtmlDescription() {
        return this.pkgDescHtmlDescription;
    }

    public String getPkgDescSectionA() {
        return this.pkgDescSectionA;
    }

    public String getPkgDescSectionB() {
        return this.pkgDescSectionB;
    }

    public String getPkgDescSectionC() {
        return this.pkgDescSectionC;
    }

    public String getPkgDescriptionUrl() {
        return this.pkgDescriptionUrl;
    }

    public String getPkgHuaCategoryId() {
        return this.pkgHuaCategoryId;
    }

    public String getPkgISCTechnicalPackageId() {
        return this.pkgISCTechnicalPackageId;
    }

    public String getPkgImportantText() {
        return this.pkgImportantText;
    }

    public String getPkgIntroText() {
        return this.pkgIntroText;
    }

    public String getPkgIntroTitle() {
        return this.pkgIntroTitle;
    }

    public PkgLayoutEnum getPkgLayout() {
        return this.pkgLayout;
    }

    public String getPkgListBgrdPic() {
        return this.pkgListBgrdPic;
    }

    public String getPkgMoreDetails() {
        return this.pkgMoreDetails;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getPkgOfferCancel() {
        return this.pkgOfferCancel;
    }

    public String getPkgOfferChange() {
        return this.pkgOfferChange;
    }

    /**
     * Returns the same list object that is held in the field, so adding to or removing from it
     * changes this instance, along with its equals and hashCode results.
     */
    public List<SVODLiveTvOfferItem> getPkgOfferItem() {
        return this.pkgOfferItem;
    }

    public String getPkgOfferOrder() {
        return this.pkgOfferOrder;
    }

    public String getPkgOfferTitle() {
        return this.pkgOfferTitle;
    }

    /**
     * May return null when the JSON carried no price, so unboxing it into an int without a check
     * would throw NullPointerException.
     */
    public Integer getPkgOneTimePrice() {
        return this.pkgOneTimePrice;
    }

    public String getPkgPrepaidEndDate() {
        return this.pkgPrepaidEndDate;
    }

    /**
     * Null when the key was absent; callers that sort by priority have to decide where null
     * entries go.
     */
    public Integer getPkgPriority() {
        return this.pkgPriority;
    }

    public String getPkgPromotion1() {
        return this.pkgPromotion1;
    }

    public String getPkgPromotion2() {
        return this.pkgPromotion2;
    }

    public String getPkgPromotion3() {
        return this.pkgPromotion3;
    }

    public Integer getPkgRepeatTimePrice() {
        return this.pkgRepeatTimePrice;
    }

    public String getPkgSmartTVBgrdPic() {
        return this.pkgSmartTVBgrdPic;
    }

    public PkgStatusEnum getPkgStatus() {
        return this.pkgStatus;
    }

    public PkgTVChannelsList getPkgTVChannelsList() {
        return this.pkgTVChannelsList;
    }

    public String getPkgValueRanking() {
        return this.pkgValueRanking;
    }

    public String getPkgWebBgrdPic() {
        return this.pkgWebBgrdPic;
    }

    public WhatIf getPkgWhatIf() {
        return this.pkgWhatIf;
    }

    /**
     * Covers exactly the fields that equals compares, so equal objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        // Objects.hash builds an array from the arguments and combines their hashes in this order;
        // null fields contribute 0. Changing any field changes the hash, so an instance should not
        // be mutated while it is a key in a HashMap or HashSet.
        return Objects.hash(this.packageType, this.pkgChannelsTitle, this.pkgContentText, this.pkgContentTitle, this.pkgCsavarId, this.pkgDescHighlight, this.pkgDescHtmlDescription, this.pkgDescSectionA, this.pkgDescSectionB, this.pkgDescSectionC, this.pkgDescriptionUrl, this.pkgHuaCategoryId, this.pkgISCTechnicalPackageId, this.pkgImportantText, this.pkgIntroText, this.pkgIntroTitle, this.pkgLayout, this.pkgListBgrdPic, this.pkgMoreDetails, this.pkgName, this.pkgOfferCancel, this.pkgOfferChange, this.pkgOfferItem, this.pkgOfferOrder, this.pkgOfferTitle, this.pkgOneTimePrice, this.pkgPrepaidEndDate, this.pkgPriority, this.pkgPromotion1, this.pkgPromotion2, this.pkgPromotion3, this.pkgRepeatTimePrice, this.pkgSmartTVBgrdPic, this.pkgStatus, this.pkgTVChannelsList, this.pkgValueRanking, this.pkgWebBgrdPic, this.pkgWhatIf);
    }

    /**
     * None of the setters validates its argument; passing null clears the field, and on
     * serialisation that key is then omitted under Gson's default settings.
     */
    public void setPackageType(PackageTypeEnum packageType) {
        this.packageType = packageType;
    }

    public void setPkgChannelsTitle(String pkgChannelsTitle) {
        this.pkgChannelsTitle = pkgChannelsTitle;
    }

    public void setPkgContentText(String pkgContentText) {
        this.pkgContentText = pkgContentText;
    }

    public void setPkgContentTitle(String pkgContentTitle) {
        this.pkgContentTitle = pkgContentTitle;
    }

    public void setPkgCsavarId(String pkgCsavarId) {
        this.pkgCsavarId = pkgCsavarId;
    }

    public void setPkgDescHighlight(String pkgDescHighlight) {
        this.pkgDescHighlight = pkgDescHighlight;
    }

    public void setPkgDescHtmlDescription(String pkgDescHtmlDescription) {
        this.pkgDescHtmlDescription = pkgDescHtmlDescription;
    }

    public void setPkgDescSectionA(String pkgDescSectionA) {
        this.pkgDescSectionA = pkgDescSectionA;
    }

    public void setPkgDescSectionB(String pkgDescSectionB) {
        this.pkgDescSectionB = pkgDescSectionB;
    }

    public void setPkgDescSectionC(String pkgDescSectionC) {
        this.pkgDescSectionC = pkgDescSectionC;
    }

    public void setPkgDescriptionUrl(String pkgDescriptionUrl) {
        this.pkgDescriptionUrl = pkgDescriptionUrl;
    }

    public void setPkgHuaCategoryId(String pkgHuaCategoryId) {
        this.pkgHuaCategoryId = pkgHuaCategoryId;
    }

    public void setPkgISCTechnicalPackageId(String pkgISCTechnicalPackageId) {
        this.pkgISCTechnicalPackageId = pkgISCTechnicalPackageId;
    }

    public void setPkgImportantText(String pkgImportantText) {
        this.pkgImportantText = pkgImportantText;
    }

    public void setPkgIntroText(String pkgIntroText) {
        this.pkgIntroText = pkgIntroText;
    }

    public void setPkgIntroTitle(String pkgIntroTitle) {
        this.pkgIntroTitle = pkgIntroTitle;
    }

    public void setPkgLayout(PkgLayoutEnum pkgLayout) {
        this.pkgLayout = pkgLayout;
    }

    public void setPkgListBgrdPic(String pkgListBgrdPic) {
        this.pkgListBgrdPic = pkgListBgrdPic;
    }

    public void setPkgMoreDetails(String pkgMoreDetails) {
        this.pkgMoreDetails = pkgMoreDetails;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPkgOfferCancel(String pkgOfferCancel) {
        this.pkgOfferCancel = pkgOfferCancel;
    }

    public void setPkgOfferChange(String pkgOfferChange) {
        this.pkgOfferChange = pkgOfferChange;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up in this instance.
     */
    public void setPkgOfferItem(List<SVODLiveTvOfferItem> pkgOfferItem) {
        this.pkgOfferItem = pkgOfferItem;
    }

    public void setPkgOfferOrder(String pkgOfferOrder) {
        this.pkgOfferOrder = pkgOfferOrder;
    }

    public void setPkgOfferTitle(String pkgOfferTitle) {
        this.pkgOfferTitle = pkgOfferTitle;
    }

    /**
     * Any Integer is accepted, including negative values; no range check is made here.
     */
    public void setPkgOneTimePrice(Integer pkgOneTimePrice) {
        this.pkgOneTimePrice = pkgOneTimePrice;
    }

    public void setPkgPrepaidEndDate(String pkgPrepaidEndDate) {
        this.pkgPrepaidEndDate = pkgPrepaidEndDate;
    }

    public void setPkgPriority(Integer pkgPriority) {
        this.pkgPriority = pkgPriority;
    }

    public void setPkgPromotion1(String pkgPromotion1) {
        this.pkgPromotion1 = pkgPromotion1;
    }

    public void setPkgPromotion2(String pkgPromotion2) {
        this.pkgPromotion2 = pkgPromotion2;
    }

    public void setPkgPromotion3(String pkgPromotion3) {
        this.pkgPromotion3 = pkgPromotion3;
    }

    public void setPkgRepeatTimePrice(Integer pkgRepeatTimePrice) {
        this.pkgRepeatTimePrice = pkgRepeatTimePrice;
    }

    public void setPkgSmartTVBgrdPic(String pkgSmartTVBgrdPic) {
        this.pkgSmartTVBgrdPic = pkgSmartTVBgrdPic;
    }

    /**
     * Takes only the four enum constants or null, so a status outside the enum can only arrive as
     * null.
     */
    public void setPkgStatus(PkgStatusEnum pkgStatus) {
        this.pkgStatus = pkgStatus;
    }

    public void setPkgTVChannelsList(PkgTVChannelsList pkgTVChannelsList) {
        this.pkgTVChannelsList = pkgTVChannelsList;
    }

    public void setPkgValueRanking(String pkgValueRanking) {
        this.pkgValueRanking = pkgValueRanking;
    }

    public void setPkgWebBgrdPic(String pkgWebBgrdPic) {
        this.pkgWebBgrdPic = pkgWebBgrdPic;
    }

    public void setPkgWhatIf(WhatIf pkgWhatIf) {
        this.pkgWhatIf = pkgWhatIf;
    }

    /**
     * Builds a multi-line debug text with one "name: value" line per field. The order is the same
     * as in equals and hashCode.
     */
    @Override
    public String toString() {
        // A single StringBuilder gathers all the lines before one final toString call.
        StringBuilder sb = new StringBuilder();
        // The header line followed by fields indented four spaces gives, for example, "class
        // SVODLiveTvPackage {\n    packageType: SVOD\n ... }".
        sb.append("class SVODLiveTvPackage {\n");
        // Each value goes through toIndentedString, so unset fields print as "null" and no
        // NullPointerException is raised.
        sb.append("    packageType: ").append(toIndentedString(this.packageType)).append("\n");
        sb.append("    pkgChannelsTitle: ").append(toIndentedString(this.pkgChannelsTitle)).append("\n");
        sb.append("    pkgContentText: ").append(toIndentedString(this.pkgContentText)).append("\n");
        sb.append("    pkgContentTitle: ").append(toIndentedString(this.pkgContentTitle)).append("\n");
        sb.append("    pkgCsavarId: ").append(toIndentedString(this.pkgCsavarId)).append("\n");
        sb.append("    pkgDescHighlight: ").append(toIndentedString(this.pkgDescHighlight)).append("\n");
        sb.append("    pkgDescHtmlDescription: ").append(toIndentedString(this.pkgDescHtmlDescription)).append("\n");
        sb.append("    pkgDescSectionA: ").append(toIndentedString(this.pkgDescSectionA)).append("\n");
        sb.append("    pkgDescSectionB: ").append(toIndentedString(this.pkgDescSectionB)).append("\n");
        sb.append("    pkgDescSectionC: ").append(toIndentedString(this.pkgDescSectionC)).append("\n");
        sb.append("    pkgDescriptionUrl: ").append(toIndentedString(this.pkgDescriptionUrl)).append("\n");
        sb.append("    pkgHuaCategoryId: ").append(toIndentedString(this.pkgHuaCategoryId)).append("\n");
        sb.append("    pkgISCTechnicalPackageId: ").append(toIndentedString(this.pkgISCTechnicalPackageId)).append("\n");
        sb.append("    pkgImportantText: ").append(toIndentedString(this.pkgImportantText)).append("\n");
        sb.append("    pkgIntroText: ").append(toIndentedString(this.pkgIntroText)).append("\n");
        sb.append("    pkgIntroTitle: ").append(toIndentedString(this.pkgIntroTitle)).append("\n");
        sb.append("    pkgLayout: ").append(toIndentedString(this.pkgLayout)).append("\n");
        sb.append("    pkgListBgrdPic: ").append(toIndentedString(this.pkgListBgrdPic)).append("\n");
        sb.append("    pkgMoreDetails: ").append(toIndentedString(this.pkgMoreDetails)).append("\n");
        sb.append("    pkgName: ").append(toIndentedString(this.pkgName)).append("\n");
        sb.append("    pkgOfferCancel: ").append(toIndentedString(this.pkgOfferCancel)).append("\n");
        sb.append("    pkgOfferChange: ").append(toIndentedString(this.pkgOfferChange)).append("\n");
        // The list prints through its own toString; any line breaks inside the element text get an
        // extra four-space indent from toIndentedString.
        sb.append("    pkgOfferItem: ").append(toIndentedString(this.pkgOfferItem)).append("\n");
        sb.append("    pkgOfferOrder: ").append(toIndentedString(this.pkgOfferOrder)).append("\n");
        sb.append("    pkgOfferTitle: ").append(toIndentedString(this.pkgOfferTitle)).append("\n");
        sb.append("    pkgOneTimePrice: ").append(toIndentedString(this.pkgOneTimePrice)).append("\n");
        sb.append("    pkgPrepaidEndDate: ").append(toIndentedString(this.pkgPrepaidEndDate)).append("\n");
        sb.append("    pkgPriority: ").append(toIndentedString(this.pkgPriority)).append("\n");
        sb.append("    pkgPromotion1: ").append(toIndentedString(this.pkgPromotion1)).append("\n");
        sb.append("    pkgPromotion2: ").append(toIndentedString(this.pkgPromotion2)).append("\n");
        sb.append("    pkgPromotion3: ").append(toIndentedString(this.pkgPromotion3)).append("\n");
        sb.append("    pkgRepeatTimePrice: ").append(toIndentedString(this.pkgRepeatTimePrice)).append("\n");
        sb.append("    pkgSmartTVBgrdPic: ").append(toIndentedString(this.pkgSmartTVBgrdPic)).append("\n");
        sb.append("    pkgStatus: ").append(toIndentedString(this.pkgStatus)).append("\n");
        // The nested object's own toString supplies the text here, and its inner lines are pushed
        // four spaces right.
        sb.append("    pkgTVChannelsList: ").append(toIndentedString(this.pkgTVChannelsList)).append("\n");
        sb.append("    pkgValueRanking: ").append(toIndentedString(this.pkgValueRanking)).append("\n");
        sb.append("    pkgWebBgrdPic: ").append(toIndentedString(this.pkgWebBgrdPic)).append("\n");
        sb.append("    pkgWhatIf: ").append(toIndentedString(this.pkgWhatIf)).append("\n");
        // The closing brace sits on its own line without indentation, which matches the header
        // line.
        sb.append("}");
        return sb.toString();
    }
}
