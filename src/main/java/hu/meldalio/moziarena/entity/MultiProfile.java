/*
 * Full description of one user profile. It covers identity, password, quota, content limits by
 * level, category, channel and service ids, reminder and messaging settings, feature switches and
 * personal details. Simple XML maps each field from an optional element of the same name, with
 * EmailConfig nested as its own element. As a Parcelable, writeToParcel emits all fields in
 * declaration order: strings directly, nullable numbers through ActivityRouter's boxed helpers,
 * and emailConfig as a nested Parcelable. The private constructor reads them back in the identical
 * order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;

public class MultiProfile implements Parcelable {
	/**
	 * Profile ID
	 */
	@Element(required = false)
	public String id;
	
	/**
	 * Profile 名称
	 */
	@Element(required = false)
	public String name;
	
	/**
	 * Profile简介
	 */
	@Element(required = false)
	public String introduce;
	
	/**
	 * Profile 密码
	 */
	@Element(required = false)
	public String password;

	/**
	 * 配额
	 */
	@Element(required = false)
	public Double quota;	
	
	/**
	 * Profile logo url
	 */
	@Element(required = false)
	public String logourl;

	/**
	 * profile能够访问的level
	 */
	@Element(required = false)
	public String levels;
	
	/**
	 * profile可以看到的分类id
	 */
	@Element(required = false)
	public String categoryids;
	
	/**
	 * profile所能看到的Channel id
	 */
	@Element(required = false)
	public String channelids;
	
	/**
	 * 能看到的vasid
	 */
	@Element(required = false)
	public String vasids;

	/**
	 * Profile类型
	 */
	@Element(required = false)
	public Integer profiletype;

	/**
	 * 模板
	 */
	@Element(required = false)
	public String template;
	
	/**
	 * 语言
	 */
	@Element(required = false)
	public Integer lang;
	
	/**
	 * 手机号
	 */
	@Element(required = false)
	public String mobilePhone;
	
	/**
	 * 提醒间隔
	 */
	@Element(required = false)
	public Integer reminderInterval;
	
	/**
	 * 提前提醒时间
	 */
	@Element(required = false)
	public Integer leadTimeForSendReminder;

	/**
	 * Optional Integer; an absent element leaves it null rather than 0, and like the other Integer
	 * fields it is parcelled through the boxed helpers.
	 */
	@Element(required = false)
	public Integer hidemessage;
	
	/**
	 * 是否接收短信
	 */
	@Element(required = false)
	public Integer reviceSMS;
	
	/**
	 * 是否需要订购确认
	 */
	@Element(required = false)
	public Integer needSubscriberCnfmFlag;
	/**
	 * 是否显示信息栏
	 */
	@Element(required = false)
    public Integer isDisplayInfoBar;
	
	/**
	 * 频道列表类型
	 */
	@Element(required = false)
	public Integer channellistType;
	
	/**
	 * 邮件配置对象
	 */
	@Element(required = false)
	public EmailConfig emailConfig;
	
	/**
	 * 是否发送短信提醒
	 */
	@Element(required = false)
	public Integer sendSMSForReminder;
	
	/**
	 * 是否启用Profile PIN
	 */
	@Element(required = false)
	public Integer profilePINEnable;
	
	/**
	 * 是否启用多屏
	 */
	@Element(required = false)
	public Integer multiscreenEnable;
	
	/**
	 * 允许购买
	 */
	@Element(required = false)
	public Integer purchaseEnable;

	/**
	 * Stored and parcelled as a plain string, like the other id fields.
	 */
	@Element(required = false)
	public String subscriberId;

	/**
	 * 设备ID
	 */
	@Element(required = false)
	public String deviceid;
	
	/**
	 * 国籍
	 */
	@Element(required = false)
	public String nationality;
	
	/**
	 * 家庭角色
	 */
	@Element(required = false)
	public String familyRole;
	
	/**
	 * 用户接收广告的种类
	 */
	@Element(required = false)
	public Integer receiveADType;
	
	/**
	 * 登录名称
	 */
	@Element(required = false)
	public String loginName;
	
	/**
	 * 是否在线
	 */
	@Element(required = false)
	public Integer isonline;
	
	/**
	 * 生日
	 */
	@Element(required = false)
	public String birthday;
	
	/**
	 * 所在地
	 */
	@Element(required = false)
	public String location;
	
	/**
	 * 个性签名
	 */
	@Element(required = false)
	public String sign;
	
	/**
	 * profile创建时间
	 */
	@Element(required = false)
	public String createTime;

	/**
	 * 是否限制等级
	 */
	@Element(required = false)
	public Integer isFilterLevel;
	
	/**
	 * No-argument constructor that Simple XML uses before it fills fields from matching elements.
	 */
	public MultiProfile() { }

	/**
	 * Must mirror writeToParcel exactly, because a swapped read raises no error when the types
	 * match. For example, if levels were read before logourl, the logo URL would land in levels
	 * and the levels string in logourl.
	 */
	private MultiProfile(Parcel source) {
		id = source.readString();
		name = source.readString();
		introduce = source.readString();
		password = source.readString();
		// Nullable numbers, including this Double, use readBoxed here and are paired with
		// writeBoxed at the same position in writeToParcel.
		quota = ActivityRouter.readBoxed(source, quota);
		logourl = source.readString();
		levels = source.readString();
		categoryids = source.readString();
		channelids = source.readString();
		vasids = source.readString();
		profiletype = ActivityRouter.readBoxed(source, profiletype);
		template = source.readString();
		lang = ActivityRouter.readBoxed(source, lang);
		mobilePhone = source.readString();
		reminderInterval = ActivityRouter.readBoxed(source, reminderInterval);
		leadTimeForSendReminder = ActivityRouter.readBoxed(source, leadTimeForSendReminder);
		hidemessage = ActivityRouter.readBoxed(source, hidemessage);
		reviceSMS = ActivityRouter.readBoxed(source, reviceSMS);
		needSubscriberCnfmFlag = ActivityRouter.readBoxed(source, needSubscriberCnfmFlag);
		isDisplayInfoBar = ActivityRouter.readBoxed(source, isDisplayInfoBar);
		channellistType = ActivityRouter.readBoxed(source, channellistType);
		// Reads the nested EmailConfig with its own class loader; a null written by
		// writeParcelable comes back as null.
		emailConfig = source.readParcelable(EmailConfig.class.getClassLoader());
		sendSMSForReminder = ActivityRouter.readBoxed(source, sendSMSForReminder);
		profilePINEnable = ActivityRouter.readBoxed(source, profilePINEnable);
		multiscreenEnable = ActivityRouter.readBoxed(source, multiscreenEnable);
		purchaseEnable = ActivityRouter.readBoxed(source, purchaseEnable);
		subscriberId = source.readString();
		deviceid = source.readString();
		nationality = source.readString();
		familyRole = source.readString();
		receiveADType = ActivityRouter.readBoxed(source, receiveADType);
		loginName = source.readString();
		isonline = ActivityRouter.readBoxed(source, isonline);
		birthday = source.readString();
		location = source.readString();
		sign = source.readString();
		createTime = source.readString();
		isFilterLevel = ActivityRouter.readBoxed(source, isFilterLevel);
	}
	
	/**
	 * Builds a minimal profile from an id, a name and the two reminder timings; every other field
	 * stays null.
	 */
	public MultiProfile(String profileId, String profileName, Integer reminderInterval,
			Integer leadTimeforSendReminder) {
		this.id = profileId;
		this.name = profileName;
		this.reminderInterval = reminderInterval;
		this.leadTimeForSendReminder = leadTimeforSendReminder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here defines the Parcel layout, so a new field must be written and read at
	 * the same position here and in the private constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(introduce);
		dest.writeString(password);
		ActivityRouter.writeBoxed(dest, quota);
		dest.writeString(logourl);
		dest.writeString(levels);
		dest.writeString(categoryids);
		dest.writeString(channelids);
		dest.writeString(vasids);
		ActivityRouter.writeBoxed(dest, profiletype);
		dest.writeString(template);
		ActivityRouter.writeBoxed(dest, lang);
		dest.writeString(mobilePhone);
		ActivityRouter.writeBoxed(dest, reminderInterval);
		ActivityRouter.writeBoxed(dest, leadTimeForSendReminder);
		ActivityRouter.writeBoxed(dest, hidemessage);
		ActivityRouter.writeBoxed(dest, reviceSMS);
		ActivityRouter.writeBoxed(dest, needSubscriberCnfmFlag);
		ActivityRouter.writeBoxed(dest, isDisplayInfoBar);
		ActivityRouter.writeBoxed(dest, channellistType);
		// Passes the caller's flags on to EmailConfig's own writeToParcel.
		dest.writeParcelable(emailConfig, flags);
		ActivityRouter.writeBoxed(dest, sendSMSForReminder);
		ActivityRouter.writeBoxed(dest, profilePINEnable);
		ActivityRouter.writeBoxed(dest, multiscreenEnable);
		ActivityRouter.writeBoxed(dest, purchaseEnable);
		dest.writeString(subscriberId);
		dest.writeString(deviceid);
		dest.writeString(nationality);
		dest.writeString(familyRole);
		ActivityRouter.writeBoxed(dest, receiveADType);
		dest.writeString(loginName);
		ActivityRouter.writeBoxed(dest, isonline);
		dest.writeString(birthday);
		dest.writeString(location);
		dest.writeString(sign);
		dest.writeString(createTime);
		// isFilterLevel comes last in both methods, so a field appended after it must also be read
		// after it.
		ActivityRouter.writeBoxed(dest, isFilterLevel);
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
