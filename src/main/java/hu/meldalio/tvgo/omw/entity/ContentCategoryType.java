/*
 * Holds a content category, bound from XML with a required title and id and an optional seoTitle,
 * and parcelable for passing between Android components. The parcel carries title, seoTitle and
 * then id, with Integer.MIN_VALUE standing for a null id.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order( elements = { "title", "seoTitle" } )
public class ContentCategoryType implements Parcelable
{
    @Element( name = "title", required = true )
    public String title;

    @Element( name = "seoTitle", required = false )
    public String seoTitle;

    @Attribute( name = "id", required = true )
    public Integer id;

    public ContentCategoryType()
    {
    }

    public ContentCategoryType( String title, Integer id )
    {
        super();
        this.title = title;
        this.id = id;
    }

    public static final Parcelable.Creator<ContentCategoryType> CREATOR = new Parcelable.Creator<ContentCategoryType>()
    {
        @Override
        public ContentCategoryType createFromParcel( Parcel p )
        {
            return new ContentCategoryType( p );
        }

        @Override
        public ContentCategoryType[] newArray( int size )
        {
            return new ContentCategoryType[ size ];
        }
    };

    // Mirrors the order used by writeToParcel; an id equal to MIN_VALUE, whether it was written as
    // the marker or as a real value, becomes null.
    private ContentCategoryType( Parcel p )
    {
        title = p.readString();
        seoTitle = p.readString();

        id = p.readInt();
        if ( id == Integer.MIN_VALUE )
        {
            id = null;
        }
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
        p.writeString( seoTitle );

        // A null id fails on unboxing, so the catch writes the MIN_VALUE marker, which the reader
        // turns back into null.
        try
        {
            p.writeInt( id );
        }
        catch ( Exception e )
        {
            p.writeInt( Integer.MIN_VALUE );
        }
    }

}
