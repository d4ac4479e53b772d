/*
 * Device and terminal details sent with authentication, parcelled field by field in declaration
 * order. It has no CREATOR of its own; the protected Parcel constructor serves subclasses such as
 * AuthenticateReq, which read these fields first and then their own. Nullable Integer fields go
 * through the Utils Integer helpers, strings through readString/writeString, and the CA device
 * list as a typed list. A field added here must be written and read at the same position in both
 * methods, or every later field, including subclass fields, shifts.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class AuthenticateBasicInfo implements Parcelable {
    public String terminalid;
    public String mac;
    public Integer locale;
    public Integer supporthd;
    public String netuserid;
    public String terminaltype;
    public String terminalvendor;
    public String osversion;
    public String stbversion;
    public String areaid;
    public String templatename;
    public String usergroup;
    public String packageid;
    /**
     * These five are protected rather than public, so only subclasses and classes in this package
     * can set them directly.
     */
    protected String bizdomain;
    protected String timezone;
    protected Integer utcEnable;
    protected String subnetId;
    public String cnonce;
    public ArrayList<CADeviceInfo> caDeviceInfo;
    public String defaultChannelNS;
    public String softwareVersion;
    public String deviceNetType;
    public Integer autoLogin;
    public String bossID;

    public AuthenticateBasicInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a subclass calls this before reading its
     * own fields, so this block must consume exactly what the base class writes.
     */
    protected AuthenticateBasicInfo(Parcel in) {
        terminalid = in.readString();
        mac = in.readString();
        locale = Utils.readIntegerFromParcel(in);
        supporthd = Utils.readIntegerFromParcel(in);
        netuserid = in.readString();
        terminaltype = in.readString();
        terminalvendor = in.readString();
        osversion = in.readString();
        stbversion = in.readString();
        areaid = in.readString();
        templatename = in.readString();
        usergroup = in.readString();
        packageid = in.readString();
        bizdomain = in.readString();
        timezone = in.readString();
        utcEnable = Utils.readIntegerFromParcel(in);
        subnetId = in.readString();
        cnonce = in.readString();
        // Gives null if a null list was written, since writeTypedList records that case instead of
        // writing an empty list.
        caDeviceInfo = in.createTypedArrayList(CADeviceInfo.CREATOR);
        defaultChannelNS = in.readString();
        softwareVersion = in.readString();
        deviceNetType = in.readString();
        autoLogin = Utils.readIntegerFromParcel(in);
        bossID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(terminalid);
        dest.writeString(mac);
        Utils.writeIntegerToParcel(dest, locale);
        Utils.writeIntegerToParcel(dest, supporthd);
        dest.writeString(netuserid);
        dest.writeString(terminaltype);
        dest.writeString(terminalvendor);
        dest.writeString(osversion);
        dest.writeString(stbversion);
        dest.writeString(areaid);
        dest.writeString(templatename);
        dest.writeString(usergroup);
        dest.writeString(packageid);
        dest.writeString(bizdomain);
        dest.writeString(timezone);
        Utils.writeIntegerToParcel(dest, utcEnable);
        dest.writeString(subnetId);
        dest.writeString(cnonce);
        dest.writeTypedList(caDeviceInfo);
        dest.writeString(defaultChannelNS);
        dest.writeString(softwareVersion);
        dest.writeString(deviceNetType);
        Utils.writeIntegerToParcel(dest, autoLogin);
        dest.writeString(bossID);
    }
}
