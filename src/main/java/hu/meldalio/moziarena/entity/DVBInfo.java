/*
 * Holds tuning data for a DVB service as XML elements and as a Parcelable; serviceId, polarity and
 * the satellite name and position are required in XML. Each nullable Integer is written with
 * writeInt. Unboxing a null throws NullPointerException, the catch writes Integer.MIN_VALUE
 * instead, and the parcel constructor maps that value back to null. The parcel layout starts with
 * serviceId, unlike the field order, and reading must follow the write order exactly.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *
 * DVBInfo模型
 *
 *
 */
@Root(name = "DVBInfo", strict = false)
public class DVBInfo implements Parcelable
{

    // 频率
    @Element(required = false)
    public Integer frequency;

    // 符号率
    @Element(required = false)
    public Integer symborate;

    // 传输码流ID
    @Element(required = false)
    public String  transportStreamId;

    // 服务号
    @Element(required = true)
    public String  serviceId;

    // 原始网络码
    @Element(required = false)
    public String  originalNetworkId;

    // 极化方式
    @Element(required = true)
    public Integer polarity;

    //卫星名称
    @Element(required = true)
    public String satelliteName;

    //卫星位置
    @Element(required = true)
    public String satellitePosition;

    /**
     * default constructor to keep xml serializer happy
     */
    public DVBInfo()
    {
    }

    /**
     * Protected, so apart from CREATOR only subclasses and same-package code can call it. Any int
     * other than Integer.MIN_VALUE comes back unchanged: a frequency of 12000 reads as 12000,
     * while a null written as Integer.MIN_VALUE reads as null. A real Integer.MIN_VALUE also ends
     * up null.
     */
    protected DVBInfo(Parcel parcel)
    {
        this.serviceId = parcel.readString();
        // Integer.MIN_VALUE marks a null value
        this.frequency = parcel.readInt();
        if (this.frequency == Integer.MIN_VALUE)
        {
            this.frequency = null;
        }
        this.symborate = parcel.readInt();
        if (this.symborate == Integer.MIN_VALUE)
        {
            this.symborate = null;
        }
        this.transportStreamId = parcel.readString();
        this.originalNetworkId = parcel.readString();
        this.polarity = parcel.readInt();
        if (this.polarity == Integer.MIN_VALUE)
        {
            this.polarity = null;
        }

        this.satelliteName = parcel.readString();
        this.satellitePosition = parcel.readString();
    }
    /**
     * Fills only the fields XML marks required; frequency, symborate and the stream and network
     * ids stay null.
     */
    public DVBInfo(String serviceId, Integer polarity, String satelliteName, String satellitePosition)
    {
        this.serviceId = serviceId;
        this.polarity = polarity;
        this.satelliteName = satelliteName;
        this.satellitePosition = satellitePosition;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.serviceId);
        // A null frequency makes the unboxing in writeInt throw. The catch writes the marker value
        // instead, so the reader's slot count stays aligned.
        try
        {
            dest.writeInt(this.frequency);
        }
        catch (Exception e)
        {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try
        {
            dest.writeInt(this.symborate);
        }
        catch (Exception e)
        {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(this.transportStreamId);
        dest.writeString(this.originalNetworkId);
        try
        {
            dest.writeInt(this.polarity);
        }
        catch (Exception e)
        {
            dest.writeInt(Integer.MIN_VALUE);
        }

        dest.writeString(this.satelliteName);
        dest.writeString(this.satellitePosition);
    }

    public static final Parcelable.Creator<DVBInfo> CREATOR = new Parcelable.Creator<DVBInfo>()
    {

        @Override
        public DVBInfo createFromParcel(Parcel source)
        {
            return new DVBInfo(source);
        }

        @Override
        public DVBInfo[] newArray(int size)
        {
            return new DVBInfo[size];
        }

    };

}
