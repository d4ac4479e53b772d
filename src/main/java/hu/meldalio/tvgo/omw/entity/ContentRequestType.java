/*
 * Describes a content request made of a content type, a list of parameters and an id; it is bound
 * to XML and parcelable. Both parcel directions handle contentType, the parameter list and id in
 * that order, and each Parameter is written and recreated through its own CREATOR.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

@Order( elements = { "contentType", "parameters" } )
public class ContentRequestType implements Parcelable
{
    @Element( name = "contentType", required = true )
    public String contentType;

    // There is no inline flag, so the entries sit inside a wrapper element and each entry is named
    // parameter; required means the list must be present in the XML.
    @ElementList( entry = "parameter", required = true )
    public ArrayList<Parameter> parameters;

    @Attribute( name = "id", required = true )
    public String id;

    public ContentRequestType()
    {
    }

    public ContentRequestType( String contentType, ArrayList<Parameter> parameters, String id )
    {
        super();
        this.contentType = contentType;
        this.parameters = parameters;
        this.id = id;
    }

    public static final Parcelable.Creator<ContentRequestType> CREATOR = new Parcelable.Creator<ContentRequestType>()
    {
        @Override
        public ContentRequestType createFromParcel( Parcel p )
        {
            return new ContentRequestType( p );
        }

        @Override
        public ContentRequestType[] newArray( int size )
        {
            return new ContentRequestType[ size ];
        }
    };

    private ContentRequestType( Parcel p )
    {
        contentType = p.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so
        // parameters may be null after unparceling.
        parameters = p.createTypedArrayList( Parameter.CREATOR );
        id = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel p, int flags )
    {
        p.writeString( contentType );
        p.writeTypedList( parameters );
        p.writeString( id );
    }
}
