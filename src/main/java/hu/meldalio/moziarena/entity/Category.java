/*
 * Holds one category read from XML by the Simple framework and passes it between Android
 * components as a Parcelable. The XML parser builds it through the constructor whose parameters
 * are bound to the id, type and haschildren elements, then fills in whichever optional elements
 * are present. Parcelling writes every field in one fixed order, and readFromParcel must replay
 * that order exactly. Nullable Integer fields go through the ActivityRouter helpers, and
 * contentNum travels as a plain int.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Category", strict = false)
public class Category implements Parcelable {

    @Element(required = true)
    public String id;

    @Element(required = false)
    public String name;

    @Element(required = true)
    public String type;

    @Element(required = false)
    public String introduce;

    @Element(required = false)
    public Picture picture;

    @Element(required = true)
    public Integer haschildren;

    @Element(required = false)
    public Integer ratingid;

    @Element(required = false)
    public Integer issubscribed;

    @Element(required = false)
    public String foreignsn;

    @Element(required = false)
    public String parentCategoryId;

    @Element(required = false)
    public Integer priceType;

    /*! 内容数量 */
    @Element(required = false)
    public int contentNum;

    /**
     * Simple XML calls this constructor while parsing and matches each parameter to the element
     * named in its annotation, so these three required values are set before the optional fields
     * are injected.
     */
    public Category(@Element(name="id")   String id, @Element(name="type") String type,
                    @Element(name="haschildren")   Integer haschildren) {
        this.id = id;
        this.type = type;
        this.haschildren = haschildren;
    }

    /**
     * Only CREATOR uses this constructor. Every field still holds its Java default, null or 0 for
     * contentNum, when readFromParcel overwrites it.
     */
    private Category(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A Parcel carries no field names, so the reads must follow the exact write order of
     * writeToParcel; reordering either side shifts every later value. Each nullable Integer helper
     * is passed its own field, which is still null at this point.
     */
    private void readFromParcel(Parcel data){
        id = data.readString();
        name = data.readString();
        type = data.readString();
        introduce = data.readString();
        picture = data.readParcelable(Picture.class.getClassLoader());
        haschildren = ActivityRouter.readNullableInt(data, haschildren);
        ratingid = ActivityRouter.readNullableInt(data, ratingid);
        issubscribed = ActivityRouter.readNullableInt(data, issubscribed);
        foreignsn = data.readString();
        parentCategoryId = data.readString();
        priceType = ActivityRouter.readNullableInt(data, priceType);
        // contentNum is a primitive, so a count that was never set travels as 0 rather than null.
        contentNum = data.readInt();

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(introduce);
        dest.writeParcelable(picture, flags);
        ActivityRouter.writeNullableInt(dest, haschildren);
        ActivityRouter.writeNullableInt(dest, ratingid);
        ActivityRouter.writeNullableInt(dest, issubscribed);
        dest.writeString(foreignsn);
        dest.writeString(parentCategoryId);
        ActivityRouter.writeNullableInt(dest, priceType);
        dest.writeInt(contentNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild Category objects, or arrays of them,
     * from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

}
