/*
 * Holds the terminal and environment details sent when authenticating, as a base class that
 * request classes extend. Simple XML writes the fields in the sequence given by the Order
 * annotation, and only terminalid is required. The Parcelable code writes every field in one fixed
 * sequence. The protected Parcel constructor reads them back in that same sequence, so a subclass
 * can chain to it and append its own fields.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Sets the XML element order; each name refers to a field declared below.
 */
@Order(elements = {"terminalid", "mac", "locale", "supporthd", "netuserid", "terminaltype", "terminalvendor", "osversion", "stbversion", "areaid", "templatename", "usergroup", "packageid", "bizdomain", "timezone",
        "utcEnable", "subnetId", "cnonce", "caDeviceInfo", "defaultChannelNS", "softwareVersion", "deviceNetType", "autoLogin", "bossID"})
public class AuthenticateBasicInfo implements Parcelable {

    // This is the only required element, so it must be set before serializing.
    @Element(required = true)
    public String terminalid;

    @Element(required = false)
    public String mac;

    @Element(required = false)
    public Integer locale;

    @Element(required = false)
    public Integer supporthd; // 0 = doesn't support HD, 1= supports HD

    @Element(required = false)
    public String netuserid;

    @Element(required = false)
    public String terminaltype;

    @Element(required = false)
    public String terminalvendor;

    @Element(required = false)
    public String osversion;

    @Element(required = false)
    public String stbversion;

    @Element(required = false)
    public String areaid;

    @Element(required = false)
    public String templatename;

    @Element(required = false)
    public String usergroup;

    @Element(required = false)
    public String packageid;

    // Unlike the public fields, these are reachable only from subclasses and this package.
    @Element(required = false)
    protected String bizdomain;

    @Element(required = false)
    protected String timezone;

    @Element(required = false)
    protected Integer utcEnable;

    @Element(required = false)
    protected String subnetId;

    @Element(required = false)
    public String cnonce;

    // Because the list is inline with entry name caDeviceInfo, each CADeviceInfo becomes its own
    // caDeviceInfo element directly inside the parent, with no wrapping list element.
    @ElementList(entry = "caDeviceInfo", inline = true, required = false)
    public ArrayList<CADeviceInfo> caDeviceInfo;

    @Element(required = false)
    public String defaultChannelNS;

    @Element(required = false)
    public String softwareVersion;

    @Element(required = false)
    public String deviceNetType;

    @Element(required = false)
    public Integer autoLogin;

    @Element(required = false)
    public String bossID;

    public AuthenticateBasicInfo() {

    }

    // Reads fields in exactly the order writeToParcel writes them. A field added to one method but
    // not the other shifts every later value.
    protected AuthenticateBasicInfo(Parcel in) {

        terminalid = in.readString();
        mac = in.readString();
        locale = ActivityRouter.readInteger(in, locale);
        supporthd = ActivityRouter.readInteger(in, supporthd);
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
        utcEnable = ActivityRouter.readInteger(in, utcEnable);
        subnetId = in.readString();
        cnonce = in.readString();
        // createTypedArrayList yields null if a null list was written.
        caDeviceInfo = in.createTypedArrayList(CADeviceInfo.CREATOR);
        defaultChannelNS = in.readString();
        softwareVersion = in.readString();
        deviceNetType = in.readString();
        autoLogin = ActivityRouter.readInteger(in, autoLogin);
        bossID = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write sequence is the parcel layout shared with the Parcel constructor and with
        // subclasses that append after it.
        dest.writeString(terminalid);
        dest.writeString(mac);
        ActivityRouter.writeInteger(dest, locale);
        ActivityRouter.writeInteger(dest, supporthd);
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
        ActivityRouter.writeInteger(dest, utcEnable);
        dest.writeString(subnetId);
        dest.writeString(cnonce);
        // Nullable Integer fields go through ActivityRouter helpers, while Strings and the typed
        // list use the Parcel methods directly.
        dest.writeTypedList(caDeviceInfo);
        dest.writeString(defaultChannelNS);
        dest.writeString(softwareVersion);
        dest.writeString(deviceNetType);
        ActivityRouter.writeInteger(dest, autoLogin);
        dest.writeString(bossID);
    }

    // This creator always builds a plain AuthenticateBasicInfo, so a subclass needs its own
    // CREATOR to come back as itself.
    public static final Parcelable.Creator<AuthenticateBasicInfo> CREATOR = new Parcelable.Creator<AuthenticateBasicInfo>() {
        public AuthenticateBasicInfo createFromParcel(Parcel in) {
            return new AuthenticateBasicInfo(in);
        }

        public AuthenticateBasicInfo[] newArray(int size) {
            return new AuthenticateBasicInfo[size];
        }
    };
}
