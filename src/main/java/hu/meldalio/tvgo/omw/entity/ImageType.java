/*
 * Holds an image's source and title, read from attributes on a single XML element, and copies both
 * strings through a Parcel in the order src, title.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;

public class ImageType implements Parcelable
{
    /**
     * Both attributes are optional, so either may be null; writeString and readString carry a null
     * through as null.
     */
    @Attribute( name = "src", required = false )
    public String src;

    @Attribute( name = "title", required = false )
    public String title;

    public ImageType()
    {
    }

    public static final Parcelable.Creator<ImageType> CREATOR = new Parcelable.Creator<ImageType>()
    {
        @Override
        public ImageType createFromParcel( Parcel p )
        {
            return new ImageType( p );
        }

        @Override
        public ImageType[] newArray( int size )
        {
            return new ImageType[ size ];
        }
    };

    private ImageType( Parcel p )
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
