/*
 * Holds the outgoing SMTP and incoming mail server settings plus account credentials, and moves
 * them through an Android Parcel. writeToParcel and the private Parcel constructor share one fixed
 * field order, mixing strings and ints, and CREATOR drives rebuilding. Each Integer is sent as an
 * int, with Integer.MIN_VALUE standing for null, and the constructor turns that marker back into
 * null.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailConfig implements Parcelable{

	public String smtpAddr;

	public Integer smtpPort;

	public Integer sslEnableForSendEmail;

	public Integer receiveEmailType;

	public String receiveEmailAddr;

	public Integer receiveEmailPort;

	public Integer sslEnableForReceiveEmail;

	public String account;

	public String password;


	/**
	 * Sets every field. Any Integer may be null and is then parcelled as the null marker.
	 */
	public EmailConfig( String smtpAddr, Integer smtpPort, Integer sslEnableForSendEmail, Integer receiveEmailType,
			String receiveEmailAddr, Integer receiveEmailPort, Integer sslEnableForReceiveEmail, String account,
			String password ) {
		super();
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
	
	/**
	 * Any change to this order must also be made in writeToParcel, since the parcel holds no field
	 * names; one extra or missing read shifts every later value.
	 */
	private EmailConfig (Parcel in ){
		this.smtpAddr = in.readString();
		this.smtpPort = Integer.valueOf(in.readInt());
		// Example: a null smtpPort was written as -2147483648 and is reset to null here, while a
		// real port such as 465 passes through unchanged.
		if(this.smtpPort.intValue() == Integer.MIN_VALUE){
			this.smtpPort = null;
		}
		this.sslEnableForSendEmail = Integer.valueOf(in.readInt());
		if(this.sslEnableForSendEmail.intValue() == Integer.MIN_VALUE){
			this.sslEnableForSendEmail = null;
		}
		this.receiveEmailType = Integer.valueOf(in.readInt());
		if(this.receiveEmailType.intValue() == Integer.MIN_VALUE){
			this.receiveEmailType = null;
		}
		this.receiveEmailAddr = in.readString();
		this.receiveEmailPort = Integer.valueOf(in.readInt());
		if(this.receiveEmailPort.intValue() == Integer.MIN_VALUE){
			this.receiveEmailPort = null;
		}
		this.sslEnableForReceiveEmail = Integer.valueOf(in.readInt());
		if(this.sslEnableForReceiveEmail.intValue() == Integer.MIN_VALUE){
			this.sslEnableForReceiveEmail = null;
		}
		this.account = in.readString();
		this.password = in.readString();
	}

	public EmailConfig() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.smtpAddr);
		// Each Integer write has its own try block, so a null field only replaces that field with
		// Integer.MIN_VALUE and the remaining fields are still written.
		try{
			dest.writeInt(this.smtpPort.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		try{
			dest.writeInt(this.sslEnableForSendEmail.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		try{
			dest.writeInt(this.receiveEmailType.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.receiveEmailAddr);
		try{
			dest.writeInt(this.receiveEmailPort.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		try{
			dest.writeInt(this.sslEnableForReceiveEmail.intValue());
		} catch (Exception e){
			dest.writeInt(Integer.MIN_VALUE);
		}
		dest.writeString(this.account);
		dest.writeString(this.password);
	}
	
	
	public static final Parcelable.Creator<EmailConfig> CREATOR = new Parcelable.Creator<EmailConfig>() {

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
