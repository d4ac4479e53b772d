/*
 * Authentication response holding server domains, session data, time settings, lock counters,
 * profiles and other login results; Gson fills it from JSON, and it is Parcelable so it can be
 * passed between Android components. writeToParcel and readFromParcel walk the fields in one
 * matching order. Nullable Integers and the Long go through Utils helpers, CAInfo and Parameters
 * as nested parcelables, profiles as a typed list, and the picture and login IP lists as string
 * lists. The parcel layout is positional, so both methods must change together.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class AuthenticateResp implements Parcelable {
    public String retcode;
    public String retmsg;
    public String upgradedomain;
    public String upgradedomainbackup;
    public String mgmtdomain;
    public String mgmtdomainbackup;
    public String ntpdomain;
    public String ntpdomainbackup;
    public String areaid;
    public String templatename;
    public String usergroup;
    public String packageid;
    public String epgurl;
    public Integer transportprotocol;
    public CAInfo ca;
    public String sessionid;
    public String currenttime;
    public Parameters parameters;
    public Integer isTriplePlay;
    public String fccIP;
    public String defaultProfile;
    /**
     * The annotation ties this field to the JSON key STBRCUsubscribed, whose spelling differs from
     * the field name.
     */
    @SerializedName("STBRCUsubscribed")
    public Integer stbrcUsubscribed;
    public Integer bandwidth;
    public Integer isFirstLogin;
    public String dsmdomain;
    public String dsmdomainbackup;
    public String timezone;
    public String dstTime;
    public String subnetId;
    public String userID;
    public String loginOccasion;
    public String deviceId;
    public String profileId;
    public Integer needSignEULA;
    public Integer lockedNum;
    /**
     * Held as a Long, so it is parcelled with the Long helpers instead of the Integer ones used
     * for the other counters.
     */
    public Long waitUnLockTime;
    public Integer remainLockedNum;
    public String paymentType;
    public String provisioningType;
    public ArrayList<String> pictureUrl;
    public String bootStrapUrl4MBMS;
    public ArrayList<MultiProfile> profiles;
    public Integer availableHLSOTTNum;
    public String userToken;
    public String rrsAddr;
    public ArrayList<String> loginIP;
    public String deviceName;
    public String hotelId;
    public String location;
    public String bossID;
    public Integer streamMgmtEnable;

    public AuthenticateResp() {
    }

    /**
     * Delegates to readFromParcel, which fills every field from the parcel in the order
     * writeToParcel uses.
     */
    private AuthenticateResp(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<AuthenticateResp> CREATOR = new Creator<AuthenticateResp>() {
        @Override
        public AuthenticateResp createFromParcel(Parcel in) {
            return new AuthenticateResp(in);
        }

        @Override
        public AuthenticateResp[] newArray(int size) {
            return new AuthenticateResp[size];
        }
    };

    /**
     * Builds a response from only a return code, a time and parameters; every other field stays
     * null, as all fields do with the no-argument constructor.
     */
    public AuthenticateResp(String retCode, String currentTime, Parameters parameters) {
        this.retcode = retCode;
        this.currenttime = currentTime;
        this.parameters = parameters;
    }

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
        transportprotocol = Utils.readIntegerFromParcel(in);
        // Nested parcelables are read with their own class loaders so the framework can find
        // CAInfo and Parameters when it rebuilds them; writeParcelable stores the class name, and
        // a null value comes back as null.
        ca = in.readParcelable(CAInfo.class.getClassLoader());
        sessionid = in.readString();
        currenttime = in.readString();
        parameters = in.readParcelable(Parameters.class.getClassLoader());
        isTriplePlay = Utils.readIntegerFromParcel(in);
        fccIP = in.readString();
        defaultProfile = in.readString();
        stbrcUsubscribed = Utils.readIntegerFromParcel(in);
        bandwidth = Utils.readIntegerFromParcel(in);
        isFirstLogin = Utils.readIntegerFromParcel(in);
        dsmdomain = in.readString();
        dsmdomainbackup = in.readString();
        timezone = in.readString();
        dstTime = in.readString();
        subnetId = in.readString();
        userID = in.readString();
        loginOccasion = in.readString();
        deviceId = in.readString();
        profileId = in.readString();
        needSignEULA = Utils.readIntegerFromParcel(in);
        lockedNum = Utils.readIntegerFromParcel(in);
        waitUnLockTime = Utils.readLongFromParcel(in, waitUnLockTime);
        remainLockedNum = Utils.readIntegerFromParcel(in);
        // userID and loginOccasion appear a second time at this point in the layout; writeToParcel
        // writes them again at the matching point, so the second read returns the same values, and
        // both copies must stay in both methods to keep later fields aligned.
        userID = in.readString();
        loginOccasion = in.readString();
        paymentType = in.readString();
        provisioningType = in.readString();
        // Both string lists come back as null, not as empty lists, if null was written.
        pictureUrl = in.createStringArrayList();
        bootStrapUrl4MBMS = in.readString();
        profiles = in.createTypedArrayList(MultiProfile.CREATOR);
        availableHLSOTTNum = Utils.readIntegerFromParcel(in);
        userToken = in.readString();
        rrsAddr = in.readString();
        loginIP = in.createStringArrayList();
        deviceName = in.readString();
        hotelId = in.readString();
        location = in.readString();
        bossID = in.readString();
        streamMgmtEnable = Utils.readIntegerFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        Utils.writeIntegerToParcel(dest, transportprotocol);
        // flags are passed on so the nested objects are written with the same flags as this one.
        dest.writeParcelable(ca, flags);
        dest.writeString(sessionid);
        dest.writeString(currenttime);
        dest.writeParcelable(parameters, flags);
        Utils.writeIntegerToParcel(dest, isTriplePlay);
        dest.writeString(fccIP);
        dest.writeString(defaultProfile);
        Utils.writeIntegerToParcel(dest, stbrcUsubscribed);
        Utils.writeIntegerToParcel(dest, bandwidth);
        Utils.writeIntegerToParcel(dest, isFirstLogin);
        dest.writeString(dsmdomain);
        dest.writeString(dsmdomainbackup);
        dest.writeString(timezone);
        dest.writeString(dstTime);
        dest.writeString(subnetId);
        dest.writeString(userID);
        dest.writeString(loginOccasion);
        dest.writeString(deviceId);
        dest.writeString(profileId);
        Utils.writeIntegerToParcel(dest, needSignEULA);
        Utils.writeIntegerToParcel(dest, lockedNum);
        // Written with the Long helper to match readLongFromParcel on the read side; an Integer
        // helper on either side would misalign every field after this one.
        Utils.writeLongToParcel(dest, waitUnLockTime);
        Utils.writeIntegerToParcel(dest, remainLockedNum);
        dest.writeString(userID);
        dest.writeString(loginOccasion);
        dest.writeString(paymentType);
        dest.writeString(provisioningType);
        dest.writeStringList(pictureUrl);
        dest.writeString(bootStrapUrl4MBMS);
        dest.writeTypedList(profiles);
        Utils.writeIntegerToParcel(dest, availableHLSOTTNum);
        dest.writeString(userToken);
        dest.writeString(rrsAddr);
        dest.writeStringList(loginIP);
        dest.writeString(deviceName);
        dest.writeString(hotelId);
        dest.writeString(location);
        dest.writeString(bossID);
        Utils.writeIntegerToParcel(dest, streamMgmtEnable);
    }
}
