/*
 * Represents an error element whose text is the message and whose attributes give a numeric code
 * and an optional type, and lets it travel in a Parcel. The parcel order is code, type and then
 * value, with Integer.MIN_VALUE standing for a null code.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class ErrorType implements Parcelable
{
    @Text
    public String value;

    @Attribute( name = "code", required = true )
    public Integer code;

    @Attribute( name = "type", required = false )
    public String type;

    public ErrorType()
    {
    }

    public ErrorType( Integer code )
    {
        super();
        this.code = code;
    }

    public static final Parcelable.Creator<ErrorType> CREATOR = new Parcelable.Creator<ErrorType>()
    {
        @Override
        public ErrorType createFromParcel( Parcel p )
        {
            return new ErrorType( p );
        }

        @Override
        public ErrorType[] newArray( int size )
        {
            return new ErrorType[ size ];
        }
    };

    private ErrorType( Parcel p )
    {
        code = p.readInt();
        if ( code == Integer.MIN_VALUE )
        {
            code = null;
        }
        type = p.readString();
        value = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel p, int flags )
    {
        // A null code throws on unboxing, and the catch writes MIN_VALUE instead, which the reader
        // maps back to null.
        try
        {
            p.writeInt( code );
        }
        catch ( Exception e )
        {
            p.writeInt( Integer.MIN_VALUE );
        }
        p.writeString( type );
        p.writeString( value );
    }
}
