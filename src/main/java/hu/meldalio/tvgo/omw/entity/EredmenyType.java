/*
 * Models a result entry with a title, link, image, categories, an optional release date and a
 * nested list of VersenyzoType entries, bound from XML and parcelable. The parcel is read and
 * written in one fixed order: title, href, image, categories, relatedContent, id and then
 * ownReleaseDate, which differs from the field declaration order. The Parcel constructor and
 * ownReleaseDate are protected, so subclasses can build on both the data and the parcel layout.
 * RelatedContent wraps the entry list so that it appears as its own relatedContent element.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * Only elements are ordered here; id and ownReleaseDate are attributes and lie outside this list.
 */
@Order( elements = { "title", "href", "image", "categories", "relatedContent" } )
public class EredmenyType implements Parcelable
{
    @Element( name = "title", required = false )
    public String title;

    @Element( name = "href", required = false )
    public String href;

    @Element( name = "image", required = false )
    public ImageType image;

    @Element( name = "categories", required = false )
    public CategoriesType categories;

    @Attribute( name = "id", required = true )
    public String id;

    // A Date attribute parsed by Simple XML; it is optional, so it is null when absent, and it is
    // parceled through ActivityRouter's nullable helpers.
    @Attribute( name = "ownReleaseDate", required = false )
    protected Date ownReleaseDate;

    @Element( name = "relatedContent", required = false )
    public RelatedContent relatedContent;

    public EredmenyType()
    {
    }

    public EredmenyType( String id )
    {
        super();
        this.id = id;
    }

    public static final Parcelable.Creator<EredmenyType> CREATOR = new Parcelable.Creator<EredmenyType>()
    {
        @Override
        public EredmenyType createFromParcel( Parcel p )
        {
            return new EredmenyType( p );
        }

        @Override
        public EredmenyType[] newArray( int size )
        {
            return new EredmenyType[ size ];
        }
    };

    // Protected so that subclasses can read this prefix of the parcel before their own fields; the
    // read order must match writeToParcel.
    protected EredmenyType( Parcel p )
    {
        title = p.readString();
        href = p.readString();
        image = p.readParcelable( ImageType.class.getClassLoader() );
        categories = p.readParcelable( CategoriesType.class.getClassLoader() );
        relatedContent = p.readParcelable( RelatedContent.class.getClassLoader() );
        id = p.readString();
        // The field is still null when it is passed; the value that readNullable returns is what
        // gets stored.
        ownReleaseDate = ActivityRouter.readNullable( p, ownReleaseDate );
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
        p.writeString( href );
        p.writeParcelable( image, flags );
        p.writeParcelable( categories, flags );
        p.writeParcelable( relatedContent, flags );
        p.writeString( id );
        ActivityRouter.writeNullable( p, ownReleaseDate );
    }

    // Groups the inline versenyzo entries under one relatedContent element, and is parceled as a
    // single typed list.
    @Order( elements = { "versenyzo" } )
    public static class RelatedContent implements Parcelable
    {
        // The explicit type tells Simple XML which class to build for each versenyzo entry.
        @ElementList( entry = "versenyzo", inline = true, required = false, type = VersenyzoType.class )
        public List<VersenyzoType> versenyzo;

        public RelatedContent()
        {
        }

        public static final Parcelable.Creator<RelatedContent> CREATOR = new Parcelable.Creator<RelatedContent>()
        {
            @Override
            public RelatedContent createFromParcel( Parcel p )
            {
                return new RelatedContent( p );
            }

            @Override
            public RelatedContent[] newArray( int size )
            {
                return new RelatedContent[ size ];
            }
        };

        protected RelatedContent( Parcel p )
        {
            versenyzo = p.createTypedArrayList( VersenyzoType.CREATOR );
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel p, int flags )
        {
            p.writeTypedList( versenyzo );
        }
    }
}
