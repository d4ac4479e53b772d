/*
 * Holds the fields of an AuthenticateResp XML reply so the Simple XML framework can fill them, and
 * flattens the same fields into an Android Parcel so the object can be handed between components.
 * Parsing goes through the annotated public fields. writeToParcel and readFromParcel form a
 * second, hand-kept path whose field order must match exactly. The nested CAInfo, Parameters and
 * MultiProfile objects are parcelled through their own Parcelable code. Nullable numbers go
 * through paired ActivityRouter write and read helpers.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity to the Authenticate response
 */
@Root(name = "AuthenticateResp", strict = false)
@Order(elements = {"retcode", "retmsg", "upgradedomain", "upgradedomainbackup", "mgmtdomain", "mgmtdomainbackup", "ntpdomain", "ntpdomainbackup",
        "areaid", "templatename", "usergroup", "packageid", "epgurl" , "transportprotocol", "ca", "sessionid" , "currenttime", "parameters", "isTriplePlay" ,
        "fccIP", "defaultProfile", "STBRCUsubscribed","bandwidth", "isFirstLogin", "dsmdomain","dsmdomainbackup","timezone", "dstTime", "subnetId", "userID",
        "loginOccasion", "deviceId",  "profileId", "needSignEULA", "lockedNum", "waitUnLockTime", "remainLockedNum", "paymentType", "provisioningType" ,
        "pictureUrl", "bootStrapUrl4MBMS", "profiles", "availableHLSOTTNum", "userToken","rrsAddr", "loginIP", "deviceName", "hotelId",  "location", "bossID","streamMgmtEnable"})
public class AuthenticateResp implements Parcelable {

    // Every element here is declared with required=false except isFirstLogin, so a reply missing
    // any of them still parses and leaves that field null. strict=false on the root also lets the
    // reply carry elements this class does not declare.
    @Element(name = "retcode", required = false)
    public String retcode;

    @Element(name = "currenttime", required = false)
    public String currenttime;

    // Parsed as a nested element into a Parameters object, and null when the reply omits it.
    @Element(name = "parameters", required = false)
    public Parameters parameters;

    @Element(name="retmsg",required=false)
    public String retmsg;
	
	@Element(name="upgradedomain",required=false)
	public String upgradedomain;
	
	@Element(name="upgradedomainbackup",required=false)
	public String upgradedomainbackup;
	
	@Element(name="mgmtdomain",required=false)
	public String mgmtdomain;

	@Element(name="mgmtdomainbackup",required=false)
	public String mgmtdomainbackup;
	
	@Element(name="ntpdomain",required=false)
	public String ntpdomain;
	
	@Element(name="ntpdomainbackup",required=false)
	public String ntpdomainbackup;

	@Element(name="areaid",required=false)
	public String areaid;
	
	@Element(name="templatename",required=false)
	public String templatename;

	@Element(name="usergroup",required=false)
	public String usergroup;

	@Element(name="packageid",required=false)
	public String packageid;
	
	@Element(name="epgurl",required=false)
	public String epgurl;
	
	// Numeric elements are boxed as Integer or Long so an absent element stays null instead of
	// becoming 0. The parcel code keeps that null through the nullable helpers.
	@Element(name="transportprotocol",required=false)
	public Integer transportprotocol;
	
	// Nested CA element, parsed into a CAInfo that may itself hold per-system sections.
	@Element(name="ca",required=false)
	public CAInfo ca;
	
	@Element(name="sessionid",required=false)
	public String sessionid;

	@Element(name = "isTriplePlay" , required = false)
	public Integer isTriplePlay;

	@Element(name="fccIP", required=false)
	public String fccIP;

	@Element(name="defaultProfile", required=false)
	public String defaultProfile;

    @Element(name="STBRCUsubscribed", required=false)
	public Integer stbrcUsubscribed;
	
	@Element(name="bandwidth", required=false)
	public Integer bandwidth;
	
	// The only element marked required, so a reply without isFirstLogin fails to parse instead of
	// leaving this field null.
	@Element(name="isFirstLogin", required=true)
	public Integer isFirstLogin;

    @Element(name="dsmdomain", required=false)
    public String dsmdomain;

    @Element(name="dsmdomainbackup", required=false)
    public String dsmdomainbackup;

    @Element(name="timezone", required=false)
    public String timezone;
	
	@Element(name="dstTime", required=false)
	public String dstTime;

    @Element(name="subnetId", required=false)
    public String subnetId;
	
	@Element(name="userID",required=false)
	public String userID;
	
	@Element(name="loginOccasion",required=false)
	public String loginOccasion;
	
	@Element(name="deviceId",required=false)
	public String deviceId;
	
	@Element(name="profileId",required=false)
	public String profileId;
	
	@Element(name="needSignEULA",required=false)
	public Integer needSignEULA;
	
	@Element(name="lockedNum",required=false)
	public Integer lockedNum;
	
	// Declared as Long rather than Integer, so it is parcelled with the Long helper pair, not the
	// Integer one.
	@Element(name="waitUnLockTime",required=false)
	public Long waitUnLockTime;
	
	@Element(name="remainLockedNum",required=false)
	public Integer remainLockedNum;
	
	@Element(name="paymentType",required=false)
	public String paymentType;
	
	@Element(name="provisioningType",required=false)
	public String provisioningType;
	
	// With inline=true each pictureUrl appears as a repeated sibling element with no wrapping list
	// element. If none appear, the list stays null rather than empty.
	@ElementList(name="pictureUrl", entry="pictureUrl", inline=true, required=false)
	public ArrayList<String> pictureUrl;
	
	@Element(name="bootStrapUrl4MBMS", required=false)
	public String bootStrapUrl4MBMS;
	
	// Inline list: every profiles element in the reply becomes one MultiProfile entry, and there
	// is no container element around them.
	@ElementList(name="profiles", entry="profiles", inline=true, required=false)
    public ArrayList<MultiProfile> profiles;
	
	@Element(name="availableHLSOTTNum",required=false)
	public Integer availableHLSOTTNum;
	
	@Element(name="userToken",required=false)
	public String userToken;
	
	@Element(name="rrsAddr",required=false)
	public String rrsAddr;
	
	// Inline list of repeated loginIP elements, left null when the reply has none.
	@ElementList(name="loginIP", entry="loginIP", inline=true, required=false)
	public ArrayList<String> loginIP;
	
	@Element(name="deviceName", required = false)
	public String deviceName;
	
	@Element(name="hotelId", required = false)
	public String hotelId;
	
	@Element(name="location", required = false)
	public String location;
	
	@Element(name="bossID", required = false)
	public String bossID;
	
	@Element(name="streamMgmtEnable", required = false)
	public Integer streamMgmtEnable;

    // Leaves every field null, for the XML framework and for callers that fill fields directly.
    public AuthenticateResp() {
    }

    // The parameters are matched by element name to the retcode, currenttime and parameters
    // elements. Only those three fields are set here; all others stay null.
    public AuthenticateResp(
            @Element(name = "retcode") String retcode,
            @Element(name = "currenttime") String currenttime,
            @Element(name = "parameters") Parameters parameters
    ) {
        this.retcode = retcode;
        this.currenttime = currenttime;
        this.parameters = parameters;
    }

    // Used by CREATOR only, and all state comes from readFromParcel.
    private AuthenticateResp(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. readFromParcel must read the same fields,
        // with the matching method kind, at the same positions, or every later field shifts and
        // comes back with the wrong value.
        dest.writeString(retcode);
        dest.writeString(retmsg);
        dest.writeString(upgradedomain);
        dest.writeString(upgradedomainbackup);
        dest.writeString(mgmtdomain);
        dest.writeString(mgmtdomainbackup);
        dest.writeString(ntpdomain);
        dest.writeString(ntpdomainbackup);
        dest.writeString(areaid);
        dest.writeString(templatename);
        dest.writeString(usergroup);
        dest.writeString(packageid);
        dest.writeString(epgurl);
        // Nullable Integers go through the ActivityRouter write helper, and the matching read
        // helper sits at the same position in readFromParcel.
        ActivityRouter.writeNullableInteger(dest, transportprotocol);
        // writeParcelable records the object's class along with its content, so readParcelable can
        // rebuild the right type. A null ca round-trips as null.
        dest.writeParcelable(ca, flags);
        dest.writeString(sessionid);
        dest.writeString(currenttime);
        dest.writeParcelable(parameters, flags);
        ActivityRouter.writeNullableInteger(dest, isTriplePlay);
        dest.writeString(fccIP);
        dest.writeString(defaultProfile);
        ActivityRouter.writeNullableInteger(dest, stbrcUsubscribed);
        ActivityRouter.writeNullableInteger(dest, bandwidth);
        ActivityRouter.writeNullableInteger(dest, isFirstLogin);
        dest.writeString(dsmdomain);
        dest.writeString(dsmdomainbackup);
        dest.writeString(timezone);
        dest.writeString(dstTime);
        dest.writeString(subnetId);
        dest.writeString(userID);
        dest.writeString(loginOccasion);
        dest.writeString(deviceId);
        dest.writeString(profileId);
        ActivityRouter.writeNullableInteger(dest, needSignEULA);
        ActivityRouter.writeNullableInteger(dest, lockedNum);
        ActivityRouter.writeNullableLong(dest, waitUnLockTime);
        ActivityRouter.writeNullableInteger(dest, remainLockedNum);
        dest.writeString(userID);
        dest.writeString(loginOccasion);
        dest.writeString(paymentType);
        dest.writeString(provisioningType);
        // A null list is written so that createStringArrayList gives null back, which keeps an
        // absent list distinct from an empty one.
        dest.writeStringList(pictureUrl);
        dest.writeString(bootStrapUrl4MBMS);
        // Each MultiProfile is flattened by its own writeToParcel, and the read side rebuilds the
        // entries through MultiProfile.CREATOR.
        dest.writeTypedList(profiles);
        ActivityRouter.writeNullableInteger(dest, availableHLSOTTNum);
        dest.writeString(userToken);
        dest.writeString(rrsAddr);
        dest.writeStringList(loginIP);
        dest.writeString(deviceName);
        dest.writeString(hotelId);
        dest.writeString(location);
        dest.writeString(bossID);
        ActivityRouter.writeNullableInteger(dest, streamMgmtEnable);
    }
    
    // Reads the fields in exactly the order writeToParcel wrote them. It runs during construction,
    // so each field is still null when passed as the second argument of the read helpers.
    private void readFromParcel(Parcel in) {
        retcode = in.readString();
        retmsg = in.readString();
        upgradedomain = in.readString();
        upgradedomainbackup = in.readString();
        mgmtdomain = in.readString();
        mgmtdomainbackup = in.readString();
        ntpdomain = in.readString();
        ntpdomainbackup = in.readString();
        areaid = in.readString();
        templatename = in.readString();
        usergroup = in.readString();
        packageid = in.readString();
        epgurl = in.readString();
        transportprotocol = ActivityRouter.readNullableInteger(in, transportprotocol);
        // The nested types' class loaders are passed so readParcelable can instantiate CAInfo and
        // Parameters.
        ca = (CAInfo) in.readParcelable(CAInfo.class.getClassLoader());
        sessionid = in.readString();
        currenttime = in.readString();
        parameters = (Parameters) in.readParcelable(Parameters.class.getClassLoader());
        isTriplePlay = ActivityRouter.readNullableInteger(in, isTriplePlay);
        fccIP = in.readString();
        defaultProfile = in.readString();
        stbrcUsubscribed = ActivityRouter.readNullableInteger(in, stbrcUsubscribed);
        bandwidth = ActivityRouter.readNullableInteger(in, bandwidth);
        isFirstLogin = ActivityRouter.readNullableInteger(in,  isFirstLogin);
        dsmdomain = in.readString();
        dsmdomainbackup = in.readString();
        timezone = in.readString();
        dstTime = in.readString();
        subnetId = in.readString();
        userID = in.readString();
        loginOccasion = in.readString();
        deviceId = in.readString();
        profileId = in.readString();
        needSignEULA = ActivityRouter.readNullableInteger(in, needSignEULA);
        lockedNum = ActivityRouter.readNullableInteger(in, lockedNum);
        waitUnLockTime = ActivityRouter.readNullableLong(in, waitUnLockTime);
        remainLockedNum = ActivityRouter.readNullableInteger(in, remainLockedNum);
        userID = in.readString();
        loginOccasion = in.readString();
        paymentType = in.readString();
        provisioningType = in.readString();
        // Gives null when a null list was written, and otherwise a new list of the stored strings.
        pictureUrl = in.createStringArrayList();
        bootStrapUrl4MBMS = in.readString();
        // Rebuilds the profile list through MultiProfile.CREATOR, so the element type must match
        // what writeTypedList wrote.
        profiles = in.createTypedArrayList(MultiProfile.CREATOR);
        availableHLSOTTNum = ActivityRouter.readNullableInteger(in, availableHLSOTTNum);
        userToken = in.readString();
        rrsAddr = in.readString();
        loginIP = in.createStringArrayList();
        deviceName = in.readString();
        hotelId = in.readString();
        location = in.readString();
        bossID = in.readString();
        streamMgmtEnable = ActivityRouter.readNullableInteger(in, streamMgmtEnable);
    }

    // Android looks up this public static field by the name CREATOR to unparcel the class.
    // createFromParcel delegates to the private Parcel constructor.
    public static final Parcelable.Creator<AuthenticateResp> CREATOR
            = new Parcelable.Creator<AuthenticateResp>() {
        public AuthenticateResp createFromParcel(Parcel in) {
            return new AuthenticateResp(in);
        }

        // Only allocates an array of the requested size, with every slot null.
        public AuthenticateResp[] newArray(int size) {
            return new AuthenticateResp[size];
        }
    };

}
