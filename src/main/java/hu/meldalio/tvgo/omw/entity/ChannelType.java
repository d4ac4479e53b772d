/*
 * Describes one channel as read from XML by the Simple framework and lets it be passed between
 * Android components as a Parcelable. The XML binding fills the annotated fields, and
 * writeToParcel and the private Parcel constructor then copy a subset of them in one fixed
 * sequence, which both sides must keep in step. Nullable Integer fields are carried as a plain
 * int, with Integer.MIN_VALUE marking null. channelPrograms and isFavorite are not written to the
 * parcel, so an unparceled copy has them as null and 0.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Fixes the order of child elements when the object is written as XML; attributes such as id and
 * position are not covered by it.
 */
@Order(elements = { "title", "channeltype", "channelImageIcon", "channelImageTitle", "image", "channelPrograms" })
public class ChannelType implements Parcelable
{
    @Element( name = "title", required = true )
    public String title;

    @Element( name = "image", required = false )
    public ImageType image;

    @Element( name = "channelImageTitle", required = false )
    public LinkType channelImageTitle;

    @Element( name = "channelImageIcon", required = false )
    public LinkType channelImageIcon;

    @Element( name = "channeltype", required = false )
    public String channeltype;

    @ElementList( name = "channelPrograms", required = false )
    public List<LiveTvType> channelPrograms;

    @Attribute( name = "id", required = true )
    public String id;

    @Attribute( name = "position", required = true )
    public Integer position;

    @Attribute( name = "externalId", required = true )
    public Integer externalId;

    // Bound to the t_available attribute; it is optional, so it stays null when the attribute is
    // absent.
    @Attribute( name = "t_available", required = false )
    public Integer isMTOnly;

    // Not bound to XML and not parceled, so it is 0 unless code sets it after loading.
    public int isFavorite;

    public ChannelType()
    {
    }

    public ChannelType( String title, ImageType image, String id, Integer externalId, Integer position )
    {
        super();
        this.title = title;
        this.image = image;
        this.id = id;
        this.externalId = externalId;
        this.position = position;
    }

    public static final Parcelable.Creator<ChannelType> CREATOR = new Parcelable.Creator<ChannelType>()
    {
        @Override
        public ChannelType createFromParcel( Parcel p )
        {
            return new ChannelType( p );
        }

        @Override
        public ChannelType[] newArray( int size )
        {
            return new ChannelType[ size ];
        }
    };

    // Reads values in exactly the order writeToParcel wrote them; reordering either side shifts
    // every later field.
    private ChannelType( Parcel p )
    {
        title = p.readString();
        channelImageIcon = p.readParcelable( ImageType.class.getClassLoader() );
        channelImageTitle = p.readParcelable( ImageType.class.getClassLoader() );
        image = p.readParcelable( ImageType.class.getClassLoader() );
        id = p.readString();

        externalId = p.readInt();
        // MIN_VALUE is the null marker, so a real value of Integer.MIN_VALUE also comes back as
        // null.
        if ( externalId == Integer.MIN_VALUE )
        {
            externalId = null;
        }

        position = p.readInt();
        if ( position == Integer.MIN_VALUE )
        {
            position = null;
        }

        isMTOnly = p.readInt();
        if ( isMTOnly == Integer.MIN_VALUE )
        {
            isMTOnly = null;
        }

        channeltype = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel p, int flags )
    {
        p.writeString( title );
        p.writeParcelable( channelImageIcon, flags );
        p.writeParcelable( channelImageTitle, flags );
        p.writeParcelable( image, flags );
        p.writeString( id );


        // Unboxing a null externalId throws NullPointerException, and the catch writes the
        // MIN_VALUE marker instead; for example, externalId = null goes out as MIN_VALUE and is
        // read back as null.
        try
        {
            p.writeInt( externalId );
        }
        catch ( Exception e )
        {
            p.writeInt( Integer.MIN_VALUE );
        }

        try
        {
            p.writeInt( position );
        }
        catch ( Exception e )
        {
            p.writeInt( Integer.MIN_VALUE );
        }

        try
        {
            p.writeInt( isMTOnly );
        }
        catch ( Exception e )
        {
            p.writeInt( Integer.MIN_VALUE );
        }

        p.writeString( channeltype );
    }

}
