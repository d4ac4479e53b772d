/*
 * Holds mail server settings as required XML elements and as a Parcelable: SMTP address and port,
 * a receive type, the receive address and port, SSL flags for each direction, and an account and
 * password. The five Integer fields are each written with writeInt; a null throws on unboxing, the
 * catch writes Integer.MIN_VALUE, and the parcel constructor turns that value back into null. The
 * nine parcel slots mix strings and ints in one fixed order shared by both methods.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * 
 * 邮箱配置模型
 * 
 */
@Order(elements = { "smtpAddr", "smtpPort", "sslEnableForSendEmail", "receiveEmailType",
		"receiveEmailAddr", "receiveEmailPort", "sslEnableForReceiveEmail", "account", "password" })
public class EmailConfig implements Parcelable {

	@Element(required = true)
	public String smtpAddr;

	@Element(required = true)
	public Integer smtpPort;

	@Element(required = true)
	public Integer sslEnableForSendEmail;

	@Element(required = true)
	public Integer receiveEmailType;

	@Element(required = true)
	public String receiveEmailAddr;

	@Element(required = true)
	public Integer receiveEmailPort;

	@Element(required = true)
	public Integer sslEnableForReceiveEmail;

	@Element(required = true)
	public String account;

	@Element(required = true)
	public String password;

	/**
	 * default constructor to keep xml serializer happy
	 */
	public EmailConfig() {

	}

	private EmailConfig(Parcel parcel) {
		this.smtpAddr = parcel.readString();
		// Integer.MIN_VALUE marks a null value
		this.smtpPort = parcel.readInt();
		// Example: a smtpPort of 587 reads back as 587. A null port arrives as Integer.MIN_VALUE
		// and is reset to null here, and the same check repeats for each Integer field.
		if (this.smtpPort == Integer.MIN_VALUE) {
			this.smtpPort = null;
		}
		this.sslEnableForSendEmail = parcel.readInt();
		if (this.sslEnableForSendEmail == Integer.MIN_VALUE) {
			this.sslEnableForSendEmail = null;
		}
		this.receiveEmailType = parcel.readInt();
		if (this.receiveEmailType == Integer.MIN_VALUE) {
			this.receiveEmailType = null;
		}
		this.receiveEmailAddr = parcel.readString();
		this.receiveEmailPort = parcel.readInt();
		if (this.receiveEmailPort == Integer.MIN_VALUE) {
			this.receiveEmailPort = null;
		}
		this.sslEnableForReceiveEmail = parcel.readInt();
		if (this.sslEnableForReceiveEmail == Integer.MIN_VALUE) {
			this.sslEnableForReceiveEmail = null;
		}
		this.account = parcel.readString();
		this.password = parcel.readString();
	}

	// Assigns every argument as given without null checks, so fields XML requires can still be
	// null. Null Integers then parcel as the marker value and null strings as null.
	public EmailConfig(String smtpAddr, Integer smtpPort, Integer sslEnableForSendEmail,
			Integer receiveEmailType, String receiveEmailAddr, Integer receiveEmailPort,
			Integer sslEnableForReceiveEmail, String account, String password) {
		this.smtpAddr = smtpAddr;
		this.smtpPort = smtpPort;
		this.sslEnableForSendEmail = sslEnableForSendEmail;
		this.receiveEmailType = receiveEmailType;
		this.receiveEmailAddr = receiveEmailAddr;
		this.receiveEmailPort = receiveEmailPort;
		this.sslEnableForReceiveEmail = sslEnableForReceiveEmail;
		this.account = account;
		this.password = password;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.smtpAddr);
		// Each try guards one nullable Integer. The catch keeps the int slot filled so the later
		// string reads stay aligned with the reader.
		try {
			dest.writeInt(this.smtpPort);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.sslEnableForSendEmail);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.receiveEmailType);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.receiveEmailAddr);
		try {
			dest.writeInt(this.receiveEmailPort);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		try {
			dest.writeInt(this.sslEnableForReceiveEmail);
		} catch (Exception e) {
			dest.writeInt(Integer.MIN_VALUE);
		}
		// account and password are the last two slots and are read back in the same order.
		dest.writeString(this.account);
		dest.writeString(this.password);
	}

	public static final Creator<EmailConfig> CREATOR = new Creator<EmailConfig>() {
		@Override
		public EmailConfig createFromParcel(Parcel source) {
			return new EmailConfig(source);
		}

		@Override
		public EmailConfig[] newArray(int size) {
			return new EmailConfig[size];
		}
	};
}
