/*
 * Holds a link source and title, read from child src and title elements rather than from
 * attributes, and copies both strings through a Parcel in that order.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Makes src come before title when the object is written as XML.
 */
@Order( elements = { "src", "title" } )
public class LinkType implements Parcelable
{
    @Element( name = "src", required = false )
    public String src;

    @Element( name = "title", required = false )
    public String title;

    public LinkType()
    {
    }

    public LinkType( String src )
    {
        super();
        this.src = src;
    }

    public static final Parcelable.Creator<LinkType> CREATOR = new Parcelable.Creator<LinkType>()
    {

        @Override
        public LinkType createFromParcel( Parcel p )
        {
            return new LinkType( p );
        }

        @Override
        public LinkType[] newArray( int size )
        {
            return new LinkType[ size ];
        }

    };

    // Protected so that subclasses can read src and title first and then their own fields; the
    // order must match writeToParcel.
    protected LinkType( Parcel p )
    {
        src = p.readString();
        title = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel p, int flags )
    {
        p.writeString( src );
        p.writeString( title );
    }
}
