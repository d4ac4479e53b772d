/*
 * Holds the result of a user login, read by Simple XML from a LoginUserResponse element. It adds
 * session, EPG, country, payment and service-status data to the common result fields inherited
 * from ResponseType. Every element here is optional, so any field stays null when the server
 * leaves it out. As a Parcelable, writeToParcel writes the superclass data and then each field in
 * a fixed sequence, and the Parcel constructor reads them back in that same sequence. The
 * LocalStoredUserSettings getters expose a subset of the flags.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "LoginUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning",
        "ParentalBlockCategory", "PaymentPINNeeded", "CoverPINNeeded", "HasLoanNotification",
        "HasFavoritesNotification", "AuthID", "EPGUrl", "EPGHttpsUrl", "EPGAuthRespXml",
        "HuaweiEmail", "HuaweiSessionId", "ShowRecommendationAtFirstLogin", "HasRecommendation",
        "MTID", "HasNewsletterSubscription", "CountryCode", "CountryInEU",
        "IsAuthorityToContent", "CheckIpReturnCode", "ChangeInactiveToActive",
        "ShowEuInfoPopup", "HuaweiCSessionID", "PaymentModeType", "ServiceStatus",
        "ServiceStatusChangeCause", "ReactivateResultCode"})
public class LoginUserResponse extends ResponseType implements LocalStoredUserSettings {

	// Every field is a boxed type so that a missing optional element stays null instead of turning
	// into 0 or false.
	@Element(name = "ParentalBlockCategory", required = false)
	public Integer parentalBlockCategory;
	@Element(name = "PaymentPINNeeded", required = false)
	public Boolean paymentPINNeeded;
	@Element(name = "CoverPINNeeded", required = false)
	public Boolean coverPINNeeded;
	@Element(name = "HasLoanNotification", required = false)
	public Boolean hasLoanNotification;
	@Element(name = "HasFavoritesNotification", required = false)
	public Boolean hasFavoritesNotification;

	@Element(name = "AuthID", required = false)
	public Long authID;
	@Element(name = "HuaweiEmail", required = false)
	public String huaweiEmail;
	@Element(name = "EPGUrl", required = false)
	public String epgUrl;
	@Element(name = "EPGHttpsUrl", required = false)
	public String epgHttpsUrl;
	@Element(name = "EPGAuthRespXml", required = false)
	public String epgAuthRespXml;
	@Element(name = "HuaweiSessionId", required = false)
	public String huaweiSessionId;
	@Element(name = "ShowRecommendationAtFirstLogin", required = false)
	public Boolean showRecommendationAtFirstLogin;
	@Element(name = "HasRecommendation", required = false)
	public Boolean hasRecommendation;
	@Element(name = "MTID", required = false)
	public String mtid;
	@Element(name = "HasNewsletterSubscription", required = false)
	public Boolean hasNewsletterSubscription;
	@Element(name = "CountryCode", required = false)
	public String countryCode;
	@Element(name = "CountryInEU", required = false)
	public Boolean countryInEU;
	@Element(name = "IsAuthorityToContent", required = false)
	public Boolean isAuthorityToContent;
	@Element(name = "CheckIpReturnCode", required = false)
	public Integer checkIpReturnCode;
	@Element(name = "ChangeInactiveToActive", required = false)
	public Boolean changeInactiveToActive;
	@Element(name = "ShowEuInfoPopup", required = false)
	public Boolean showEuInfoPopup;
	@Element(name = "HuaweiCSessionID", required = false)
	public String huaweiCSessionId;
	// The two service-status enums are parceled as their constant name strings, while
	// paymentModeType goes through the ActivityRouter enum helpers.
	@Element(name = "ServiceStatus", required = false)
	public ServiceStatus serviceStatus;
	@Element(name = "ServiceStatusChangeCause", required = false)
	public ServiceStatusChangeCause serviceStatusChangeCause;
	@Element(name = "PaymentModeType", required = false)
	public PaymentMode paymentModeType;
	@Element(name = "ReactivateResultCode", required = false)
	public Integer reactivateResultCode;

	// Android finds this static CREATOR to rebuild instances from a Parcel. createFromParcel hands
	// off to the protected Parcel constructor, and newArray only allocates an array of nulls.
	public static final Parcelable.Creator<LoginUserResponse> CREATOR = new Parcelable.Creator<LoginUserResponse>() {
		public LoginUserResponse createFromParcel(Parcel in) {
			return new LoginUserResponse(in);
		}

		public LoginUserResponse[] newArray(int size) {
			return new LoginUserResponse[size];
		}
	};


	// These LocalStoredUserSettings getters return the boxed fields directly, so callers get null
	// whenever the element was missing from the response. Note that hasNewsLetter reads
	// hasNewsletterSubscription.
	@Override
	public Boolean getCoverPinNeeded() {
		return coverPINNeeded;
	}

	@Override
	public Integer getParentalBlockCategory() {
		return parentalBlockCategory;
	}

	@Override
	public Boolean getPaymentPinNeeded() {
		return paymentPINNeeded;
	}

	@Override
	public Boolean hasFavoritesNotification() {
		return hasFavoritesNotification;
	}

	@Override
	public Boolean hasLoanNotification() {
		return hasLoanNotification;
	}

	@Override
	public Boolean hasNewsLetter() {
		return hasNewsletterSubscription;
	}

	@Override
	public Boolean hasRecommendation() {
		return hasRecommendation;
	}

	public LoginUserResponse() {
		super();
	}

	// Reads values in exactly the order writeToParcel writes them, starting with super(in). A
	// single read out of place shifts every later value; for example, swapping the epgUrl and
	// epgHttpsUrl reads would quietly exchange the two URLs. Booleans travel as strings through
	// parseBoolean/toBooleanString and numbers through readNullable/writeNullable, and each reader
	// must match its writer.
	protected LoginUserResponse(Parcel in) {
		super(in);
		parentalBlockCategory = ActivityRouter.readNullable(in, parentalBlockCategory);
		paymentPINNeeded = ActivityRouter.parseBoolean(in.readString());
		coverPINNeeded = ActivityRouter.parseBoolean(in.readString());
		hasLoanNotification = ActivityRouter.parseBoolean(in.readString());
		hasFavoritesNotification = ActivityRouter.parseBoolean(in.readString());
		authID = ActivityRouter.readNullable(in, authID);
		huaweiEmail = in.readString();
		epgUrl = in.readString();
		epgHttpsUrl = in.readString();
		epgAuthRespXml = in.readString();
		huaweiSessionId = in.readString();
		showRecommendationAtFirstLogin = ActivityRouter.parseBoolean(in.readString());
		hasRecommendation = ActivityRouter.parseBoolean(in.readString());
		mtid = in.readString();
		hasNewsletterSubscription = ActivityRouter.parseBoolean(in.readString());
		countryCode = in.readString();
		countryInEU = ActivityRouter.parseBoolean(in.readString());
		isAuthorityToContent = ActivityRouter.parseBoolean(in.readString());
		checkIpReturnCode = ActivityRouter.readNullable(in, checkIpReturnCode);
		changeInactiveToActive = ActivityRouter.parseBoolean(in.readString());
		showEuInfoPopup = ActivityRouter.parseBoolean(in.readString());
		huaweiCSessionId = in.readString();
		// A null name gives a null field. Any other name goes through valueOf, which throws
		// IllegalArgumentException if no constant has that name, for instance after a constant is
		// renamed between writing and reading.
		String serviceStatusName = in.readString();
		serviceStatus = serviceStatusName == null ? null : ServiceStatus.valueOf(serviceStatusName);
		String changeCauseName = in.readString();
		serviceStatusChangeCause = changeCauseName == null ? null : ServiceStatusChangeCause.valueOf(changeCauseName);
		// PaymentMode uses readEnum rather than the name-string approach above, so this read has
		// to stay paired with writeEnum in writeToParcel.
		paymentModeType = ActivityRouter.readEnum(in, PaymentMode.class);
		reactivateResultCode = ActivityRouter.readNullable(in, reactivateResultCode);
	}

	// Writes the superclass data first, then this class's fields in the order the Parcel
	// constructor expects. A new field needs a write here and a read at the same position there.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ActivityRouter.writeNullable(dest, parentalBlockCategory);
		dest.writeString(ActivityRouter.toBooleanString(paymentPINNeeded));
		dest.writeString(ActivityRouter.toBooleanString(coverPINNeeded));
		dest.writeString(ActivityRouter.toBooleanString(hasLoanNotification));
		dest.writeString(ActivityRouter.toBooleanString(hasFavoritesNotification));
		ActivityRouter.writeNullable(dest, authID);
		dest.writeString(huaweiEmail);
		dest.writeString(epgUrl);
		dest.writeString(epgHttpsUrl);
		dest.writeString(epgAuthRespXml);
		dest.writeString(huaweiSessionId);
		dest.writeString(ActivityRouter.toBooleanString(showRecommendationAtFirstLogin));
		dest.writeString(ActivityRouter.toBooleanString(hasRecommendation));
		dest.writeString(mtid);
		dest.writeString(ActivityRouter.toBooleanString(hasNewsletterSubscription));
		dest.writeString(countryCode);
		dest.writeString(ActivityRouter.toBooleanString(countryInEU));
		dest.writeString(ActivityRouter.toBooleanString(isAuthorityToContent));
		ActivityRouter.writeNullable(dest, checkIpReturnCode);
		dest.writeString(ActivityRouter.toBooleanString(changeInactiveToActive));
		dest.writeString(ActivityRouter.toBooleanString(showEuInfoPopup));
		dest.writeString(huaweiCSessionId);
		// A null enum is written as a null string, and any other value as name(); for a constant
		// named A the parcel holds "A", which valueOf turns back into A.
		dest.writeString(serviceStatus == null ? null : serviceStatus.name());
		dest.writeString(serviceStatusChangeCause == null ? null : serviceStatusChangeCause.name());
		ActivityRouter.writeEnum(dest, paymentModeType);
		ActivityRouter.writeNullable(dest, reactivateResultCode);
	}

}
