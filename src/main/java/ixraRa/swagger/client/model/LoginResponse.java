/*
 * Holds the reply to a login call in a form that Gson fills from JSON and writes back to it. Each
 * @SerializedName key maps to a boxed field that starts as null, so a key missing from the JSON
 * stays null, and callers must check before unboxing. Three nested enums each carry their own Gson
 * TypeAdapter. The adapter maps the wire text to a constant by exact match and turns unknown text
 * into null instead of failing. The result code and message come from the BaseResponse superclass,
 * and equals, hashCode and toString include them alongside this class's own fields.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * The three member methods at the end list the fields alphabetically, with the inherited
 * resultCode and resultMessage included. A new field must be added to equals, hashCode and
 * toString by hand, or all three will ignore it.
 */
public class LoginResponse extends BaseResponse {
    
    /**
     * A Long rather than long, so an absent authID stays null and can be told apart from zero,
     * which means getAuthID may return null.
     */
    @SerializedName("authID")
    private Long authID = null;

    /**
     * Like every Boolean field here, this has three states: true, false, or null when the key was
     * not in the JSON.
     */
    @SerializedName("authorityToContent")
    private Boolean authorityToContent = null;

    @SerializedName("changeInactiveToActive")
    private Boolean changeInactiveToActive = null;

    /**
     * A numeric code and its text, stored exactly as received, as with the notify pair further
     * down. Nothing in this class checks the code against the message or against any set of
     * allowed values.
     */
    @SerializedName("checkIpReturnCode")
    private Integer checkIpReturnCode = null;

    @SerializedName("checkIpReturnMessage")
    private String checkIpReturnMessage = null;

    @SerializedName("countryCode")
    private String countryCode = null;

    @SerializedName("countryInEU")
    private Boolean countryInEU = null;

    @SerializedName("coverPINNeeded")
    private Boolean coverPINNeeded = null;

    /**
     * A String field, so the JSON value arrives as text and is not parsed into objects here. A
     * caller that needs its contents must parse it separately.
     */
    @SerializedName("epgAuthRespJson")
    private String epgAuthRespJson = null;

    @SerializedName("epgHttpsUrl")
    private String epgHttpsUrl = null;

    @SerializedName("epgUrl")
    private String epgUrl = null;

    @SerializedName("hasNewsletterSubscription")
    private Boolean hasNewsletterSubscription = null;

    @SerializedName("hasRecommendation")
    private Boolean hasRecommendation = null;

    @SerializedName("huaweiCSessionID")
    private String huaweiCSessionID = null;

    @SerializedName("huaweiEmail")
    private String huaweiEmail = null;

    @SerializedName("huaweiSessionId")
    private String huaweiSessionId = null;

    @SerializedName("mtid")
    private String mtid = null;

    @SerializedName("notifyReturnCode")
    private Integer notifyReturnCode = null;

    @SerializedName("notifyReturnMessage")
    private String notifyReturnMessage = null;

    /**
     * Kept as a plain Integer; the class places no range on it and does no lookup, so any number
     * in the JSON is stored as is.
     */
    @SerializedName("parentalBlockCategory")
    private Integer parentalBlockCategory = null;

    @JsonAdapter(PaymentModeEnum.Adapter.class)
    public enum PaymentModeEnum{
        OTT("OTT"),
        MT("MT"),
        NONE("NONE");

        /**
         * The wire text for the constant, set once by the constructor. getValue and toString both
         * return it, and fromValue matches against it.
         */
        private String value;

        PaymentModeEnum (String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans the constants in declaration order and returns the first whose value equals text
         * exactly, case included: "MT" gives MT, while "mt" or null gives null. An unknown code is
         * reported by a null result, not an exception, so callers and the Adapter must allow for
         * it.
         */
        public static PaymentModeEnum fromValue(String text) {
            for (PaymentModeEnum b : PaymentModeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Gson calls write when turning a LoginResponse into JSON and read when filling one. Both
         * go through the value string, so a round trip keeps the same constant.
         */
        public static class Adapter extends TypeAdapter<PaymentModeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final PaymentModeEnum enumeration) throws IOException {
                // Emits the value as a JSON string; for example, MT is written as "MT".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public PaymentModeEnum read(final JsonReader jsonReader) throws IOException {
                // nextString accepts a string token and also returns a number token as its text. A
                // number such as 1 becomes "1", which matches no constant and ends up as null.
                String value = String.valueOf(jsonReader.nextString());
                return PaymentModeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Stays null both when the key is missing and when its text is not OTT, MT or NONE, so a null
     * here does not tell those two cases apart.
     */
    @SerializedName("paymentMode")
    private PaymentModeEnum paymentMode = null;

    @SerializedName("paymentPINNeeded")
    private Boolean paymentPINNeeded = null;

    /**
     * A plain Integer taken as received; the class attaches no meaning to particular values.
     */
    @SerializedName("reactivateResultCode")
    private Integer reactivateResultCode = null;

    /**
     * Possible status of the service
     */
    @JsonAdapter(ServiceStatusEnum.Adapter.class)
    public enum ServiceStatusEnum{
        /**
         * Each constant's wire value is spelt the same as its name, so name() and getValue()
         * agree. fromValue and the Adapter use only the value, so renaming a constant alone does
         * not change the JSON it reads or writes.
         */
        UPDATE("UPDATE"),
        DELETE("DELETE"),
        SUSPEND("SUSPEND"),
        RESUME("RESUME"),
        TERMINATE("TERMINATE");

        private String value;

        ServiceStatusEnum (String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * The same exact, case-sensitive scan as PaymentModeEnum.fromValue: "SUSPEND" gives
         * SUSPEND, and "Suspend" gives null.
         */
        public static ServiceStatusEnum fromValue(String text) {
            for (ServiceStatusEnum b : ServiceStatusEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ServiceStatusEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ServiceStatusEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ServiceStatusEnum read(final JsonReader jsonReader) throws IOException {
                // As in PaymentModeEnum, a null from nextString() turns into the text "null", and fromValue
                // then returns null.
                String value = String.valueOf(jsonReader.nextString());
                // The second String.valueOf leaves a non-null string unchanged. An unknown code
                // such as "PAUSED" also comes back as null rather than raising an error.
                return ServiceStatusEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Null when the key is absent or its text is not recognised, as with paymentMode.
     */
    @SerializedName("serviceStatus")
    private ServiceStatusEnum serviceStatus = null;

    /**
     * Possible cause or reason for service status change
     */
    @JsonAdapter(ServiceStatusChangeCauseEnum.Adapter.class)
    public enum ServiceStatusChangeCauseEnum{
        /**
         * These wire values also match the constant names, and the Adapter below maps between text
         * and constant by value only.
         */
        TARIFF_PLAN_CHANGE("TARIFF_PLAN_CHANGE"),
        TECHNOLOGY_CHANGE("TECHNOLOGY_CHANGE"),
        REQUESTED_BY_CUSTOMER("REQUESTED_BY_CUSTOMER"),
        RELOCATION("RELOCATION"),
        NON_CONTINUOUS_RELOCATION("NON_CONTINUOUS_RELOCATION"),
        VOD_SUSPEND("VOD_SUSPEND"),
        VOD_RESUME("VOD_RESUME"),
        SUSPEND_NO_PAYMENT("SUSPEND_NO_PAYMENT"),
        SUSPEND_BY_CUSTOMER("SUSPEND_BY_CUSTOMER"),
        RESUME_BY_CUSTOMER("RESUME_BY_CUSTOMER"),
        RESUME_NO_PAYMENT("RESUME_NO_PAYMENT"),
        CHANGE_OF_OWNERSHIP("CHANGE_OF_OWNERSHIP"),
        PAIRING("PAIRING"),
        MINIPAY_CHANGE("MINIPAY_CHANGE");

        private String value;

        ServiceStatusChangeCauseEnum (String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * The lookup is a linear walk over values(), which returns a fresh copy of the constants
         * on each call, and it stops at the first match. For example, "PAIRING" is found at the
         * thirteenth entry and "MINIPAY_CHANGE" at the last.
         */
        public static ServiceStatusChangeCauseEnum fromValue(String text) {
            for (ServiceStatusChangeCauseEnum b : ServiceStatusChangeCauseEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ServiceStatusChangeCauseEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ServiceStatusChangeCauseEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ServiceStatusChangeCauseEnum read(final JsonReader jsonReader) throws IOException {
                // Because matching is exact, a differently cased cause such as "relocation" does
                // not fall back to RELOCATION; it yields null.
                String value = String.valueOf(jsonReader.nextString());
                return ServiceStatusChangeCauseEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Read independently of serviceStatus: the class does not require the two to agree or both to
     * be present.
     */
    @SerializedName("serviceStatusChangeCause")
    private ServiceStatusChangeCauseEnum serviceStatusChangeCause = null;

    @SerializedName("showEuInfoPopup")
    private Boolean showEuInfoPopup = null;

    /**
     * The last of the declared fields; the accessors below follow the same alphabetical order,
     * with the result-code overrides slotted in under "r".
     */
    @SerializedName("showRecommendationAtFirstLogin")
    private Boolean showRecommendationAtFirstLogin = null;

    /**
     * These getters and setters do no checking or copying. They return and store exactly the value
     * given, nulls included.
     */
    public Long getAuthID() {
        return authID;
    }
    public void setAuthID(Long authID) {
        this.authID = authID;
    }

    /**
     * Getters for Boolean fields use the is prefix but return the boxed Boolean. Writing if
     * (r.isAuthorityToContent()) throws NullPointerException when the field is null, so check for
     * null first.
     */
    public Boolean isAuthorityToContent() {
        return authorityToContent;
    }
    public void setAuthorityToContent(Boolean authorityToContent) {
        this.authorityToContent = authorityToContent;
    }

    public Boolean isChangeInactiveToActive() {
        return changeInactiveToActive;
    }
    public void setChangeInactiveToActive(Boolean changeInactiveToActive) {
        this.changeInactiveToActive = changeInactiveToActive;
    }

    public Integer getCheckIpReturnCode() {
        return checkIpReturnCode;
    }
    public void setCheckIpReturnCode(Integer checkIpReturnCode) {
        this.checkIpReturnCode = checkIpReturnCode;
    }

    public String getCheckIpReturnMessage() {
        return checkIpReturnMessage;
    }
    public void setCheckIpReturnMessage(String checkIpReturnMessage) {
        this.checkIpReturnMessage = checkIpReturnMessage;
    }

    public String getCountryCode() {
        return countryCode;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Boolean isCountryInEU() {
        return countryInEU;
    }
    public void setCountryInEU(Boolean countryInEU) {
        this.countryInEU = countryInEU;
    }

    public Boolean isCoverPINNeeded() {
        return coverPINNeeded;
    }
    public void setCoverPINNeeded(Boolean coverPINNeeded) {
        this.coverPINNeeded = coverPINNeeded;
    }

    public String getEpgAuthRespJson() {
        return epgAuthRespJson;
    }
    public void setEpgAuthRespJson(String epgAuthRespJson) {
        this.epgAuthRespJson = epgAuthRespJson;
    }

    public String getEpgHttpsUrl() {
        return epgHttpsUrl;
    }
    public void setEpgHttpsUrl(String epgHttpsUrl) {
        this.epgHttpsUrl = epgHttpsUrl;
    }

    public String getEpgUrl() {
        return epgUrl;
    }
    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public Boolean isHasNewsletterSubscription() {
        return hasNewsletterSubscription;
    }
    public void setHasNewsletterSubscription(Boolean hasNewsletterSubscription) {
        this.hasNewsletterSubscription = hasNewsletterSubscription;
    }

    public Boolean isHasRecommendation() {
        return hasRecommendation;
    }
    public void setHasRecommendation(Boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }

    public String getHuaweiCSessionID() {
        return huaweiCSessionID;
    }
    public void setHuaweiCSessionID(String huaweiCSessionID) {
        this.huaweiCSessionID = huaweiCSessionID;
    }

    public String getHuaweiEmail() {
        return huaweiEmail;
    }
    public void setHuaweiEmail(String huaweiEmail) {
        this.huaweiEmail = huaweiEmail;
    }

    public String getHuaweiSessionId() {
        return huaweiSessionId;
    }
    public void setHuaweiSessionId(String huaweiSessionId) {
        this.huaweiSessionId = huaweiSessionId;
    }

    public String getMtid() {
        return mtid;
    }
    public void setMtid(String mtid) {
        this.mtid = mtid;
    }

    public Integer getNotifyReturnCode() {
        return notifyReturnCode;
    }
    public void setNotifyReturnCode(Integer notifyReturnCode) {
        this.notifyReturnCode = notifyReturnCode;
    }

    public String getNotifyReturnMessage() {
        return notifyReturnMessage;
    }
    public void setNotifyReturnMessage(String notifyReturnMessage) {
        this.notifyReturnMessage = notifyReturnMessage;
    }

    public Integer getParentalBlockCategory() {
        return parentalBlockCategory;
    }
    public void setParentalBlockCategory(Integer parentalBlockCategory) {
        this.parentalBlockCategory = parentalBlockCategory;
    }

    /**
     * Returns null when the JSON had no paymentMode or had text not known to PaymentModeEnum.
     */
    public PaymentModeEnum getPaymentMode() {
        return paymentMode;
    }
    public void setPaymentMode(PaymentModeEnum paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Boolean isPaymentPINNeeded() {
        return paymentPINNeeded;
    }
    public void setPaymentPINNeeded(Boolean paymentPINNeeded) {
        this.paymentPINNeeded = paymentPINNeeded;
    }

    public Integer getReactivateResultCode() {
        return reactivateResultCode;
    }
    public void setReactivateResultCode(Integer reactivateResultCode) {
        this.reactivateResultCode = reactivateResultCode;
    }

    /**
     * Overrides the BaseResponse accessor but only reads the inherited resultCode field, which
     * Gson fills along with this class's own fields.
     */
    @Override
    public Integer getResultCode() {
        return resultCode;
    }
    @Override
    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Like getResultCode, this reads the inherited field directly and may return null.
     */
    @Override
    public String getResultMessage() {
        return resultMessage;
    }
    @Override
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public ServiceStatusEnum getServiceStatus() {
        return serviceStatus;
    }
    public void setServiceStatus(ServiceStatusEnum serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public ServiceStatusChangeCauseEnum getServiceStatusChangeCause() {
        return serviceStatusChangeCause;
    }
    public void setServiceStatusChangeCause(ServiceStatusChangeCauseEnum serviceStatusChangeCause) {
        this.serviceStatusChangeCause = serviceStatusChangeCause;
    }

    public Boolean isShowEuInfoPopup() {
        return showEuInfoPopup;
    }
    public void setShowEuInfoPopup(Boolean showEuInfoPopup) {
        this.showEuInfoPopup = showEuInfoPopup;
    }

    public Boolean isShowRecommendationAtFirstLogin() {
        return showRecommendationAtFirstLogin;
    }
    public void setShowRecommendationAtFirstLogin(Boolean showRecommendationAtFirstLogin) {
        this.showRecommendationAtFirstLogin = showRecommendationAtFirstLogin;
    }


    /**
     * Two responses are equal only when they are the same class and every field matches under
     * Objects.equals, with the inherited result code and message included and null treated as
     * equal to null.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // LoginResponse even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) o;
        return Objects.equals(this.authID, loginResponse.authID) &&
                Objects.equals(this.authorityToContent, loginResponse.authorityToContent) &&
                Objects.equals(this.changeInactiveToActive, loginResponse.changeInactiveToActive) &&
                Objects.equals(this.checkIpReturnCode, loginResponse.checkIpReturnCode) &&
                Objects.equals(this.checkIpReturnMessage, loginResponse.checkIpReturnMessage) &&
                Objects.equals(this.countryCode, loginResponse.countryCode) &&
                Objects.equals(this.countryInEU, loginResponse.countryInEU) &&
                Objects.equals(this.coverPINNeeded, loginResponse.coverPINNeeded) &&
                Objects.equals(this.epgAuthRespJson, loginResponse.epgAuthRespJson) &&
                Objects.equals(this.epgHttpsUrl, loginResponse.epgHttpsUrl) &&
                Objects.equals(this.epgUrl, loginResponse.epgUrl) &&
                Objects.equals(this.hasNewsletterSubscription, loginResponse.hasNewsletterSubscription) &&
                Objects.equals(this.hasRecommendation, loginResponse.hasRecommendation) &&
                Objects.equals(this.huaweiCSessionID, loginResponse.huaweiCSessionID) &&
                Objects.equals(this.huaweiEmail, loginResponse.huaweiEmail) &&
                Objects.equals(this.huaweiSessionId, loginResponse.huaweiSessionId) &&
                Objects.equals(this.mtid, loginResponse.mtid) &&
                Objects.equals(this.notifyReturnCode, loginResponse.notifyReturnCode) &&
                Objects.equals(this.notifyReturnMessage, loginResponse.notifyReturnMessage) &&
                Objects.equals(this.parentalBlockCategory, loginResponse.parentalBlockCategory) &&
                Objects.equals(this.paymentMode, loginResponse.paymentMode) &&
                Objects.equals(this.paymentPINNeeded, loginResponse.paymentPINNeeded) &&
                Objects.equals(this.reactivateResultCode, loginResponse.reactivateResultCode) &&
                Objects.equals(this.resultCode, loginResponse.resultCode) &&
                Objects.equals(this.resultMessage, loginResponse.resultMessage) &&
                Objects.equals(this.serviceStatus, loginResponse.serviceStatus) &&
                Objects.equals(this.serviceStatusChangeCause, loginResponse.serviceStatusChangeCause) &&
                Objects.equals(this.showEuInfoPopup, loginResponse.showEuInfoPopup) &&
                Objects.equals(this.showRecommendationAtFirstLogin, loginResponse.showRecommendationAtFirstLogin);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal objects give equal hashes. A
        // field added to one method must be added to the other.
        return Objects.hash(authID, authorityToContent, changeInactiveToActive, checkIpReturnCode, checkIpReturnMessage, countryCode, countryInEU, coverPINNeeded, epgAuthRespJson, epgHttpsUrl, epgUrl, hasNewsletterSubscription, hasRecommendation, huaweiCSessionID, huaweiEmail, huaweiSessionId, mtid, notifyReturnCode, notifyReturnMessage, parentalBlockCategory, paymentMode, paymentPINNeeded, reactivateResultCode, resultCode, resultMessage, serviceStatus, serviceStatusChangeCause, showEuInfoPopup, showRecommendationAtFirstLogin);
    }


    /**
     * Produces a multi-line dump with one "name: value" line per field, in alphabetical order,
     * between "class LoginResponse {" and "}".
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class LoginResponse {\n");

        sb.append("    authID: ").append(toIndentedString(authID)).append("\n");
        sb.append("    authorityToContent: ").append(toIndentedString(authorityToContent)).append("\n");
        sb.append("    changeInactiveToActive: ").append(toIndentedString(changeInactiveToActive)).append("\n");
        sb.append("    checkIpReturnCode: ").append(toIndentedString(checkIpReturnCode)).append("\n");
        sb.append("    checkIpReturnMessage: ").append(toIndentedString(checkIpReturnMessage)).append("\n");
        sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
        sb.append("    countryInEU: ").append(toIndentedString(countryInEU)).append("\n");
        sb.append("    coverPINNeeded: ").append(toIndentedString(coverPINNeeded)).append("\n");
        sb.append("    epgAuthRespJson: ").append(toIndentedString(epgAuthRespJson)).append("\n");
        sb.append("    epgHttpsUrl: ").append(toIndentedString(epgHttpsUrl)).append("\n");
        sb.append("    epgUrl: ").append(toIndentedString(epgUrl)).append("\n");
        sb.append("    hasNewsletterSubscription: ").append(toIndentedString(hasNewsletterSubscription)).append("\n");
        sb.append("    hasRecommendation: ").append(toIndentedString(hasRecommendation)).append("\n");
        sb.append("    huaweiCSessionID: ").append(toIndentedString(huaweiCSessionID)).append("\n");
        sb.append("    huaweiEmail: ").append(toIndentedString(huaweiEmail)).append("\n");
        sb.append("    huaweiSessionId: ").append(toIndentedString(huaweiSessionId)).append("\n");
        sb.append("    mtid: ").append(toIndentedString(mtid)).append("\n");
        sb.append("    notifyReturnCode: ").append(toIndentedString(notifyReturnCode)).append("\n");
        sb.append("    notifyReturnMessage: ").append(toIndentedString(notifyReturnMessage)).append("\n");
        sb.append("    parentalBlockCategory: ").append(toIndentedString(parentalBlockCategory)).append("\n");
        // Enums print through their toString, which returns the wire value, so this line reads,
        // for example, "paymentMode: OTT".
        sb.append("    paymentMode: ").append(toIndentedString(paymentMode)).append("\n");
        sb.append("    paymentPINNeeded: ").append(toIndentedString(paymentPINNeeded)).append("\n");
        sb.append("    reactivateResultCode: ").append(toIndentedString(reactivateResultCode)).append("\n");
        sb.append("    resultCode: ").append(toIndentedString(resultCode)).append("\n");
        sb.append("    resultMessage: ").append(toIndentedString(resultMessage)).append("\n");
        sb.append("    serviceStatus: ").append(toIndentedString(serviceStatus)).append("\n");
        sb.append("    serviceStatusChangeCause: ").append(toIndentedString(serviceStatusChangeCause)).append("\n");
        sb.append("    showEuInfoPopup: ").append(toIndentedString(showEuInfoPopup)).append("\n");
        sb.append("    showRecommendationAtFirstLogin: ").append(toIndentedString(showRecommendationAtFirstLogin)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Turns null into the text "null" and indents every line after the first by four spaces. A
     * nested value whose toString is "a\nb" is printed as "a\n    b", so it stays aligned under
     * its field name.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
