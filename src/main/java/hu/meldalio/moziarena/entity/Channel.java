/*
 * Carries a channel's full description, bound from XML by the Simple framework and passed between
 * Android components as a Parcelable. Most flags and numbers are nullable Integers. When
 * parcelling, each one is written as a single int, and a null becomes Integer.MIN_VALUE through
 * the catch around its unboxing; the Parcel constructor maps that value back to null. Strings,
 * nested Parcelables and the two lists use their own Parcel encodings. Because a Parcel carries no
 * field names, the private constructor must read exactly the sequence that writeToParcel writes,
 * one slot per field.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class Channel implements Parcelable {

    /**
     * If a required element such as id or type is missing, XML parsing fails; a missing optional
     * element just leaves its field null.
     */
    @Element(required = true)
    public String id;

    @Element(required = false)
    public String name;

    @Element(required = true)
    public String type;

    @Element(required = false)
    public String introduce;

    @Element(required = false)
    public Integer previewenable;

    @Element(required = false)
    public Integer previewlength;

    @Element(required = false)
    public Integer previewcount;


    @Element(required = false)
    public String multicastsourceip;

    @Element(required = false)
    public Integer haspip;

    @Element(required = false)
    public String pipmulticastip;

    @Element(required = false)
    public Integer pipmulticastport;

    @Element(required = false)
    public String pipmulticastsourceip;

    @Element(required = false)
    public Integer pipfccenable;

    /**
     * Program status as reported in the XML. The Parcel code treats it like every other nullable
     * Integer, even though the element is required.
     */
    @Element(required = true)
    /*! 节目状态 */
    public Integer status;

    @Element(required = false)
    public Integer channo;

    /**
     * Whether FCC is enabled. The convenience constructor takes this as a primitive int, so that
     * path cannot leave it null.
     */
    @Element(required = true)
    /*! fcc是否启用 */
    public Integer fccenable;

    @Element(required = true)
    public Integer encrypt;

    @Element(required = true)
    public Integer bitrate;

    @Element(required = false)
    public String playurl;

    @Element(required = true)
    public Integer definition;

    @Element(required = false)
    public Picture picture;

    @Element(required = true)
    public Integer iscpvr;

    @Element(required = true)
    public Integer ispltv;

    @Element(required = true)
    public Integer pltvlength;

    @Element(required = true)
    public Integer istvod;

    @Element(required = true)
    public Integer islocaltimeshift;

    @Element(required = false)
    public ChannelLogo logo;

    @Element(required = false)
    public Integer isfavorited;

    @Element(required = false)
    public Integer ratingid;

    @Element(required = false)
    public Integer issubscribed;

    @Element(required = false)
    public Integer isppv;

    @Element(required = false)
    public Integer cpvrsubscribed;

    @Element(required = false)
    public Integer recordlength;

    @Element(required = false)
    public Integer BTVType;

    @Element(required = false)
    public Integer isnpvr;

    @Element(required = true)
    public Integer HDCPEnable;

    @Element(required = true)
    public Integer macrovision;

    @Element(required = false)
    public Integer CGMSA;

    @Element(required = false)
    public Integer pltvsubscribed;

    @Element(required = false)
    public Integer localtimeshiftsubscribed;

    @Element(required = false)
    public Integer tvodsubscribed;

    @Element(required = false)
    public Integer pipbitrate;

    @Element(required = false)
    public Integer npvrlength;

    @Element(required = false)
    public Integer npvrsubscribed;

    @Element(required = false)
    public String mediaid;

    @Element(required = false)
    public String price;

    @Element(required = true)
    public Integer slstype;

    @Element(required = false)
    public String languages;

    @Element(required = false)
    public Integer statictimes;

    @Element(required = false)
    public Integer averagescore;

    @Element(required = false)
    public DVBInfo dvbInfo;

    @Element(required = false)
    public String supportTerminal;

    @Element(required = false)
    public Integer fileFormat;

    @Element(required = false)
    public String blockedNetwork;

    /**
     * Whether the channel can be played. If the element is absent it stays null, which parcels as
     * Integer.MIN_VALUE.
     */
    @Element(required = false)
    /*! 是否可播放 */
    public Integer playEnable;

    /*! 终端设备分组信息 */
    @ElementList(required = true)
    public List<DeviceGroup> deviceGroups;

    /**
     * Each list item is read from a restriction element. If the list is missing the field stays
     * null, and a null list survives parcelling as null through writeTypedList and
     * createTypedArrayList.
     */
    @ElementList(entry = "restriction", required = false)
    public List<NamedParameter> restrictions;

    /**
     * This is the last slot in the Parcel, after both lists.
     */
    @Element(required = false)
    public String catchupMediaId;

    /**
     * Builds a channel from code rather than from XML. Only the listed fields are set. Name,
     * introduce, the preview, PIP, picture, logo, DVB, price and list fields, among others, stay
     * null. fccenable, definition and islocaltimeshift are boxed from primitives.
     */
    public Channel(String id, String type, Integer  status, Integer channo, int fccenable, Integer encrypt,
                   Integer bitrate, String playurl, int definition,
                   Integer iscpvr, Integer ispltv, Integer pltvlength, Integer istvod,
                   int islocaltimeshift, Integer HDCPEnable, Integer macrovision, Integer CGMSA, Integer pltvsubscribed,
                   Integer localtimeshiftsubscribed, Integer tvodsubscribed, String mediaid, Integer slstype,
                   Integer statictimes, Integer averagescore
                   ) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.channo = channo;
        this.fccenable = fccenable;
        this.encrypt = encrypt;
        this.bitrate = bitrate;
        this.playurl = playurl;
        this.definition = definition;
        this.iscpvr = iscpvr;
        this.ispltv = ispltv;
        this.pltvlength = pltvlength;
        this.istvod = istvod;
        this.islocaltimeshift = islocaltimeshift;
        this.HDCPEnable = HDCPEnable;
        this.macrovision = macrovision;
        this.CGMSA = CGMSA;
        this.pltvsubscribed = pltvsubscribed;
        this.localtimeshiftsubscribed = localtimeshiftsubscribed;
        this.tvodsubscribed = tvodsubscribed;
        this.mediaid = mediaid;
        this.slstype = slstype;
        this.statictimes = statictimes;
        this.averagescore = averagescore;
    }

    /**
     * The XML parser uses this no-arg constructor and then fills in the fields; any element not
     * present stays null.
     */
    public Channel(){}

    /**
     * Only CREATOR uses this constructor. Each nullable Integer takes one int slot, and reading
     * Integer.MIN_VALUE restores null. For example, a null previewenable is written as -2147483648
     * and read back as null, while a previewenable of 1 is written and read as 1. A field that
     * really held Integer.MIN_VALUE also comes back as null.
     */
    private Channel(Parcel in){

        id = in.readString();
        name = in.readString();
        type = in.readString();
        introduce = in.readString();

        // The raw int is boxed into the field, and the comparison unboxes it again to test for the
        // null sentinel; it cannot be null at this point because it was just assigned.
        previewenable = in.readInt();
        if (previewenable == Integer.MIN_VALUE)
            previewenable = null;

        previewlength = in.readInt();
        if (previewlength == Integer.MIN_VALUE)
            previewlength = null;

        previewcount = in.readInt();
        if (previewcount == Integer.MIN_VALUE)
            previewcount = null;

        multicastsourceip = in.readString();

        haspip = in.readInt();
        if (haspip == Integer.MIN_VALUE)
            haspip = null;

        pipmulticastip = in.readString();

        pipmulticastport = in.readInt();
        if (pipmulticastport == Integer.MIN_VALUE)
            pipmulticastport = null;

        pipmulticastsourceip = in.readString();

        pipfccenable = in.readInt();
        if (pipfccenable == Integer.MIN_VALUE)
            pipfccenable = null;

        status = in.readInt();
        if (status == Integer.MIN_VALUE)
            status = null;

        channo = in.readInt();
        if (channo == Integer.MIN_VALUE)
            channo = null;

        fccenable = in.readInt();
        if (fccenable == Integer.MIN_VALUE)
            fccenable = null;

        encrypt = in.readInt();
        if (encrypt == Integer.MIN_VALUE)
            encrypt = null;

        bitrate = in.readInt();
        if (bitrate == Integer.MIN_VALUE)
            bitrate = null;

        playurl = in.readString();

        definition = in.readInt();
        if (definition == Integer.MIN_VALUE)
            definition = null;

        // readParcelable needs Picture's class loader to rebuild the nested object. A null written
        // by writeParcelable comes back as null.
        picture = in.readParcelable(Picture.class.getClassLoader());

        iscpvr = in.readInt();
        if (iscpvr == Integer.MIN_VALUE)
            iscpvr = null;

        ispltv = in.readInt();
        if (ispltv == Integer.MIN_VALUE)
            ispltv = null;

        pltvlength = in.readInt();
        if (pltvlength == Integer.MIN_VALUE)
            pltvlength = null;

        istvod = in.readInt();
        if (istvod == Integer.MIN_VALUE)
            istvod = null;

        islocaltimeshift = in.readInt();
        if (islocaltimeshift == Integer.MIN_VALUE)
            islocaltimeshift = null;

        // The logo sits between islocaltimeshift and isfavorited in both directions; moving it on
        // one side misaligns every later slot.
        logo = in.readParcelable(ChannelLogo.class.getClassLoader());

        isfavorited = in.readInt();
        if (isfavorited == Integer.MIN_VALUE)
            isfavorited = null;

        ratingid = in.readInt();
        if (ratingid == Integer.MIN_VALUE)
            ratingid = null;

        issubscribed = in.readInt();
        if (issubscribed == Integer.MIN_VALUE)
            issubscribed = null;

        isppv = in.readInt();
        if (isppv == Integer.MIN_VALUE)
            isppv = null;


        // The block from cpvrsubscribed to npvrsubscribed mirrors the write order exactly.
        // HDCPEnable and macrovision are required in XML but are decoded the same way.
        cpvrsubscribed = in.readInt();
        if (cpvrsubscribed == Integer.MIN_VALUE)
            cpvrsubscribed = null;
        recordlength = in.readInt();
        if (recordlength == Integer.MIN_VALUE)
            recordlength = null;
        BTVType = in.readInt();
        if (BTVType == Integer.MIN_VALUE)
            BTVType = null;
        isnpvr = in.readInt();
        if (isnpvr == Integer.MIN_VALUE)
            isnpvr = null;
        HDCPEnable = in.readInt();
        if (HDCPEnable == Integer.MIN_VALUE)
            HDCPEnable = null;
        macrovision = in.readInt();
        if (macrovision == Integer.MIN_VALUE)
            macrovision = null;
        CGMSA = in.readInt();
        if (CGMSA == Integer.MIN_VALUE)
            CGMSA = null;
        pltvsubscribed = in.readInt();
        if (pltvsubscribed == Integer.MIN_VALUE)
            pltvsubscribed = null;
        localtimeshiftsubscribed = in.readInt();
        if (localtimeshiftsubscribed == Integer.MIN_VALUE)
            localtimeshiftsubscribed = null;
        tvodsubscribed = in.readInt();
        if (tvodsubscribed == Integer.MIN_VALUE)
            tvodsubscribed = null;
        pipbitrate = in.readInt();
        if (pipbitrate == Integer.MIN_VALUE)
            pipbitrate = null;
        npvrlength = in.readInt();
        if (npvrlength == Integer.MIN_VALUE)
            npvrlength = null;
        npvrsubscribed = in.readInt();
        if (npvrsubscribed == Integer.MIN_VALUE)
            npvrsubscribed = null;

        // mediaid and price are two strings read back to back. Swapping them on one side would
        // silently exchange their values, because both slots have the same type.
        mediaid = in.readString();

        price = in.readString();

        // Although slstype is required in XML, a null written from a code-built channel still
        // comes back as null here.
        slstype = in.readInt();
        if (slstype == Integer.MIN_VALUE)
            slstype = null;

        languages = in.readString();

        statictimes = in.readInt();
        if (statictimes == Integer.MIN_VALUE)
            statictimes = null;
        averagescore = in.readInt();
        if (averagescore == Integer.MIN_VALUE)
            averagescore = null;

        // dvbInfo is rebuilt with its own class loader, just like picture and logo.
        dvbInfo = in.readParcelable(DVBInfo.class.getClassLoader());

        supportTerminal = in.readString();

        fileFormat = in.readInt();
        if (fileFormat == Integer.MIN_VALUE)
            fileFormat = null;

        blockedNetwork = in.readString();

        // playEnable is the last Integer slot, just before the two lists.
        playEnable = in.readInt();
        if (playEnable == Integer.MIN_VALUE)
            playEnable = null;

        // createTypedArrayList reads the count written by writeTypedList. A null list was written
        // as -1 and comes back as null; otherwise each item is rebuilt through the element type's
        // CREATOR.
        deviceGroups = in.createTypedArrayList(DeviceGroup.CREATOR);

        restrictions = in.createTypedArrayList(NamedParameter.CREATOR);

        catchupMediaId = in.readString();

    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed sequence that the Parcel constructor reads. writeString
     * accepts null strings directly, while each nullable Integer goes through its own try block.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(id);
        out.writeString(name);
        out.writeString(type);
        out.writeString(introduce);

        // writeInt takes an int, so passing a null Integer throws NullPointerException during
        // unboxing, before any bytes are written. The catch then writes Integer.MIN_VALUE, which
        // keeps exactly one int per field. The same pattern repeats for every Integer below.
        try{
        out.writeInt(previewenable);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            out.writeInt(previewlength);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            out.writeInt(previewcount);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeString(multicastsourceip);

        try {
            out.writeInt(haspip);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeString(pipmulticastip);

        try {
            out.writeInt(pipmulticastport);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeString(pipmulticastsourceip);


        try {
            out.writeInt(pipfccenable);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            // status, fccenable, encrypt, bitrate and definition are required in XML. A Channel
            // made by the no-arg constructor can still reach this point with them null, so they
            // get the same guard.
            out.writeInt(status);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            out.writeInt(channo);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(fccenable);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            out.writeInt(encrypt);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try {
            out.writeInt(bitrate);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeString(playurl);

        try{
            out.writeInt(definition);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        // writeParcelable records the Picture's class name and then its contents, or a null
        // marker, which is what readParcelable expects on the other side.
        out.writeParcelable(picture, flags);

        try{
            out.writeInt(iscpvr);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(ispltv);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(pltvlength);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(istvod);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(islocaltimeshift);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        // The logo is written between islocaltimeshift and isfavorited, as the reader expects.
        out.writeParcelable(logo, flags);

        try{
            out.writeInt(isfavorited);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(ratingid);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(issubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(isppv);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(cpvrsubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(recordlength);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(BTVType);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(isnpvr);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(HDCPEnable);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        try{
            out.writeInt(macrovision);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(CGMSA);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(pltvsubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(localtimeshiftsubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(tvodsubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(pipbitrate);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(npvrlength);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(npvrsubscribed);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        // These two strings must stay in the same order as the reader's mediaid then price.
        out.writeString(mediaid);
        out.writeString(price);

        try{
            out.writeInt(slstype);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        out.writeString(languages);

        try{
            out.writeInt(statictimes);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        try{
            out.writeInt(averagescore);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }

        // dvbInfo follows averagescore, matching the reader.
        out.writeParcelable(dvbInfo, flags);

        out.writeString(supportTerminal);

        try{
            out.writeInt(fileFormat);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        out.writeString(blockedNetwork);
        try{
            out.writeInt(playEnable);
        }catch (Exception e){
            out.writeInt(Integer.MIN_VALUE);
        }
        // writeTypedList writes the size, or -1 for a null list, and then each element through its
        // own writeToParcel. The reader pairs these with DeviceGroup.CREATOR and
        // NamedParameter.CREATOR.
        out.writeTypedList(deviceGroups);
        out.writeTypedList(restrictions);
        // This is the final slot. Any added field must be written and read at the same position on
        // both sides.
        out.writeString(catchupMediaId);
    }
    /**
     * Android finds this static CREATOR by name to rebuild Channel objects, and newArray supports
     * typed array reads.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
