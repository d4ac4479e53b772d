/*
 * Carries the body of a content response: optional lists of each item kind the response can hold,
 * plus paging attributes, on top of whatever ResponseType holds. Simple XML fills the lists from
 * repeated child elements. The parcel code copies the parent's state first and then this class's
 * fields in a fixed order, so parent and child must agree on where one ends and the next begins.
 * Nullable paging values go through ActivityRouter's readNullable and writeNullable pair, which
 * must be called in the same order on both sides.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;

/**
 * The list starts with error, which this class does not declare, so the ordering also covers an
 * inherited element.
 */
@Order( elements = { "error", "page", "menu", "panel", "movie", "trailer", "article", "series", "liveTv", "contentCategory",
        "channel", "radio", "localTv", "resztvevo", "merkozes" } )
public class ContentResponseType extends ResponseType
{
    @Element( name = "page", required = false )
    public PageType page;

    // inline = true means menu entries appear directly under the response element with no wrapping
    // list element; the same holds for every list below.
    @ElementList( entry = "menu", inline = true, required = false )
    public List<MenuType> menu;

    @ElementList( entry = "panel", inline = true, required = false )
    public List<PanelType> panel;

    @ElementList( entry = "movie", inline = true, required = false )
    public List<MovieType> movie;

    @ElementList( entry = "trailer", inline = true, required = false )
    public List<TrailerType> trailer;

    @ElementList( entry = "article", inline = true, required = false )
    public List<ArticleType> article;

    @ElementList( entry = "series", inline = true, required = false )
    public List<SeriesType> series;

    @ElementList( entry = "liveTv", inline = true, required = false )
    public List<LiveTvType> liveTv;

    @ElementList( entry = "contentCategory", inline = true, required = false )
    public List<ContentCategoryType> contentCategory;

    @ElementList( entry = "channel", inline = true, required = false )
    public List<ChannelType> channel;

    @ElementList( entry = "radio", inline = true, required = false )
    public List<RadioType> radio;

    @ElementList( entry = "localTv", inline = true, required = false )
    public List<LocalTvType> localTv;

    @ElementList( entry = "resztvevo", inline = true, required = false )
    public List<ResztvevoType> resztvevo;

    @ElementList( entry = "merkozes", inline = true, required = false )
    public List<MerkozesType> merkozes;

    // total, offset and limit are optional paging attributes; each one is null when the XML omits
    // it.
    @Attribute( name = "total", required = false )
    public Integer total;

    @Attribute( name = "offset", required = false )
    public Integer offset;

    @Attribute( name = "limit", required = false )
    public Integer limit;

    public ContentResponseType()
    {
    }

    public static final Parcelable.Creator<ContentResponseType> CREATOR = new Parcelable.Creator<ContentResponseType>()
    {
        @Override
        public ContentResponseType createFromParcel( Parcel p )
        {
            return new ContentResponseType( p );
        }

        @Override
        public ContentResponseType[] newArray( int size )
        {
            return new ContentResponseType[ size ];
        }
    };

    // super(p) must run first because writeToParcel wrote the parent's fields first; the remaining
    // reads follow the write order one to one.
    private ContentResponseType( Parcel p )
    {
        super( p );
        page = p.readParcelable( PageType.class.getClassLoader() );
        // Each typed list comes back null if null was written, so callers cannot assume an empty
        // list for an absent kind.
        menu = p.createTypedArrayList( MenuType.CREATOR );
        panel = p.createTypedArrayList( PanelType.CREATOR );
        movie = p.createTypedArrayList( MovieType.CREATOR );
        trailer = p.createTypedArrayList( TrailerType.CREATOR );
        article = p.createTypedArrayList( ArticleType.CREATOR );
        series = p.createTypedArrayList( SeriesType.CREATOR );
        liveTv = p.createTypedArrayList( LiveTvType.CREATOR );
        contentCategory = p.createTypedArrayList( ContentCategoryType.CREATOR );
        channel = p.createTypedArrayList( ChannelType.CREATOR );
        radio = p.createTypedArrayList( RadioType.CREATOR );
        localTv = p.createTypedArrayList( LocalTvType.CREATOR );
        resztvevo = p.createTypedArrayList( ResztvevoType.CREATOR );
        merkozes = p.createTypedArrayList( MerkozesType.CREATOR );
        // The field is still null when it is passed here; the value that readNullable returns is
        // what gets stored.
        total = ActivityRouter.readNullable( p, total );
        offset = ActivityRouter.readNullable( p, offset );
        limit = ActivityRouter.readNullable( p, limit );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel p, int flags )
    {
        // Written before this class's fields so that the layout matches the constructor, which
        // calls super(p) first.
        super.writeToParcel( p, flags );

        p.writeParcelable( page, flags );
        p.writeTypedList( menu );
        p.writeTypedList( panel );
        p.writeTypedList( movie );
        p.writeTypedList( trailer );
        p.writeTypedList( article );
        p.writeTypedList( series );
        p.writeTypedList( liveTv );
        p.writeTypedList( contentCategory );
        p.writeTypedList( channel );
        p.writeTypedList( radio );
        p.writeTypedList( localTv );
        p.writeTypedList( resztvevo );
        p.writeTypedList( merkozes );

        ActivityRouter.writeNullable( p, total );
        ActivityRouter.writeNullable( p, offset );
        ActivityRouter.writeNullable( p, limit );
    }

}
