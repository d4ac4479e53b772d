/*
 * Describes one user profile: identity, name and description, a password and quota, allowed levels
 * and category, channel and value-added service lists, language, reminder timing, message and SMS
 * options, PIN, multiscreen and purchase switches, and account details such as login name,
 * birthday and creation time. It is built empty, from the four-field constructor or from a parcel,
 * and its public fields are otherwise set directly. The private parcel constructor and
 * writeToParcel share one field sequence that differs from the declaration order, so both must
 * change together. Nullable numbers go through the Utils read and write helpers, and the nested
 * EmailConfig goes through readParcelable and writeParcelable.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class MultiProfile implements Parcelable {

    public String email;
    public String id;
    public String levels;
    public String name;
    public String introduce;
    public String password;
    public Double quota;
    public String logourl;
    public String categoryids;
    public String channelids;
    public String vasids;

    public Integer profiletype;
    public String template;
    public Integer lang;
    public String mobilePhone;
    public Integer reminderInterval;
    public Integer leadTimeForSendReminder;
    public Integer hidemessage;
    public Integer reviceSMS;
    public EmailConfig emailConfig;
    public Integer sendSMSForReminder;
    public Integer profilePINEnable;
    public Integer multiscreenEnable;
    public Integer purchaseEnable;
    public String subscriberId;

    public String deviceid;

    public Integer needSubscriberCnfmFlag;

    public Integer isDisplayInfoBar;

    public Integer channellistType;

    public String nationality;
    public String familyRole;
    public Integer receiveADType;

    public String loginName;
    public Integer isonline;
    public String birthday;
    public String location;
    public String sign;
    public String createTime;
    public Integer isFilterLevel;

    public MultiProfile() {
    }

    /**
     * Fills only id, name and the two reminder timings; all other fields remain null.
     */
    public MultiProfile(String id, String name, Integer reminderInterval, Integer leadTimeForSendReminder) {
        this.id = id;
        this.name = name;
        this.reminderInterval = reminderInterval;
        this.leadTimeForSendReminder = leadTimeForSendReminder;
    }

    /**
     * Reads in the order writeToParcel writes, which is not the declaration order: levels comes
     * after logourl, and the reminder timings follow mobilePhone. A mismatch between the two
     * methods shifts every later field.
     */
    private MultiProfile(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.introduce = in.readString();
        this.password = in.readString();
        // quota is a Double, so it is read with the Double helper and matched by
        // writeDoubleToParcel at the same position in the writer.
        this.quota = Utils.readDoubleFromParcel(in);
        this.logourl = in.readString();
        this.levels = in.readString();
        this.categoryids = in.readString();
        this.channelids = in.readString();
        this.vasids = in.readString();
        this.profiletype = Utils.readIntegerFromParcel(in);
        this.template = in.readString();
        this.lang = Utils.readIntegerFromParcel(in);
        this.mobilePhone = in.readString();
        this.reminderInterval = Utils.readIntegerFromParcel(in);
        this.leadTimeForSendReminder = Utils.readIntegerFromParcel(in);
        this.hidemessage = Utils.readIntegerFromParcel(in);
        this.reviceSMS = Utils.readIntegerFromParcel(in);
        this.needSubscriberCnfmFlag = Utils.readIntegerFromParcel(in);
        this.isDisplayInfoBar = Utils.readIntegerFromParcel(in);
        this.channellistType = Utils.readIntegerFromParcel(in);
        // EmailConfig is loaded with its own class loader; a null written by writeParcelable comes
        // back as null.
        this.emailConfig = in.readParcelable(EmailConfig.class.getClassLoader());
        this.sendSMSForReminder = Utils.readIntegerFromParcel(in);
        this.profilePINEnable = Utils.readIntegerFromParcel(in);
        this.multiscreenEnable = Utils.readIntegerFromParcel(in);
        this.purchaseEnable = Utils.readIntegerFromParcel(in);
        this.subscriberId = in.readString();
        this.deviceid = in.readString();
        this.nationality = in.readString();
        this.familyRole = in.readString();
        this.receiveADType = Utils.readIntegerFromParcel(in);
        this.loginName = in.readString();
        this.isonline = Utils.readIntegerFromParcel(in);
        this.birthday = in.readString();
        this.location = in.readString();
        this.sign = in.readString();
        this.createTime = in.readString();
        // isFilterLevel is the last value in the parcel; appending new fields after it in both
        // methods keeps every earlier position unchanged.
        this.isFilterLevel = Utils.readIntegerFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introduce);
        dest.writeString(this.password);
        Utils.writeDoubleToParcel(dest, this.quota);
        dest.writeString(this.logourl);
        dest.writeString(this.levels);
        dest.writeString(this.categoryids);
        dest.writeString(this.channelids);
        dest.writeString(this.vasids);
        Utils.writeIntegerToParcel(dest, this.profiletype);
        dest.writeString(this.template);
        Utils.writeIntegerToParcel(dest, this.lang);
        dest.writeString(this.mobilePhone);
        Utils.writeIntegerToParcel(dest, this.reminderInterval);
        Utils.writeIntegerToParcel(dest, this.leadTimeForSendReminder);
        Utils.writeIntegerToParcel(dest, this.hidemessage);
        Utils.writeIntegerToParcel(dest, this.reviceSMS);
        Utils.writeIntegerToParcel(dest, this.needSubscriberCnfmFlag);
        Utils.writeIntegerToParcel(dest, this.isDisplayInfoBar);
        Utils.writeIntegerToParcel(dest, this.channellistType);
        // flags are passed through so the nested EmailConfig is written under the same conditions
        // as this profile.
        dest.writeParcelable(this.emailConfig, flags);
        Utils.writeIntegerToParcel(dest, this.sendSMSForReminder);
        Utils.writeIntegerToParcel(dest, this.profilePINEnable);
        Utils.writeIntegerToParcel(dest, this.multiscreenEnable);
        Utils.writeIntegerToParcel(dest, this.purchaseEnable);
        dest.writeString(this.subscriberId);
        dest.writeString(this.deviceid);
        dest.writeString(this.nationality);
        dest.writeString(this.familyRole);
        Utils.writeIntegerToParcel(dest, this.receiveADType);
        dest.writeString(this.loginName);
        Utils.writeIntegerToParcel(dest, this.isonline);
        dest.writeString(this.birthday);
        dest.writeString(this.location);
        dest.writeString(this.sign);
        dest.writeString(this.createTime);
        Utils.writeIntegerToParcel(dest, this.isFilterLevel);
    }

    public static final Parcelable.Creator<MultiProfile> CREATOR = new Parcelable.Creator<MultiProfile>() {
        @Override
        public MultiProfile createFromParcel(Parcel source) {
            return new MultiProfile(source);
        }

        @Override
        public MultiProfile[] newArray(int size) {
            return new MultiProfile[size];
        }
    };
}
