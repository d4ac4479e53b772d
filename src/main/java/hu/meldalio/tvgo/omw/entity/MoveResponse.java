/*
 * Top-level response parsed from a moveResponse XML root: a mixed list of contentResponse and
 * actionResponse items plus optional paging attributes total, offset and limit. With strict set to
 * false the parser skips elements and attributes it has no field for. reqCode, start and end carry
 * no XML annotation and travel only through the parcel. Nullable integers are written as
 * Integer.MIN_VALUE and turned back into null when read.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "moveResponse", strict = false)
public class MoveResponse implements Parcelable {

    public static final Parcelable.Creator<MoveResponse> CREATOR = new Parcelable.Creator<MoveResponse>() {
        @Override
        public MoveResponse createFromParcel(Parcel in) {
            return new MoveResponse(in);
        }

        @Override
        public MoveResponse[] newArray(int size) {
            return new MoveResponse[size];
        }
    };

    /**
     * Both entry kinds land in one list typed by their common ResponseType, in document order.
     */
    @ElementListUnion( {@ElementList(entry = "contentResponse", inline = true, required = false, type = ContentResponseType.class)
                        ,@ElementList( entry = "actionResponse", inline = true, required = false, type = ActionResponseType.class)})
    public List<ResponseType> contentResponseOrActionResponse;

    @Attribute(required = false, name = "total")
    public Integer total;

    @Attribute(required = false, name = "offset")
    public Integer offset;

    @Attribute(required = false, name = "limit")
    public Integer limit;

    public int reqCode;

    public String start;

    public String end;

    public MoveResponse() {

    }

    private MoveResponse(Parcel in) {
        // Each element is rebuilt through ResponseType.CREATOR, in the order writeTypedList wrote
        // them.
        contentResponseOrActionResponse = in.createTypedArrayList(ResponseType.CREATOR);
        total = in.readInt();

        // Integer.MIN_VALUE marks a null written by writeToParcel; a genuine value of
        // Integer.MIN_VALUE therefore also reads back as null.
        if (total == Integer.MIN_VALUE) {
            total = null;
        }

        offset = in.readInt();

        if (offset == Integer.MIN_VALUE) {
            offset = null;
        }

        limit = in.readInt();

        if (limit == Integer.MIN_VALUE) {
            limit = null;
        }

        reqCode = in.readInt();

        // For the primitive reqCode the sentinel becomes 0 instead of null.
        if (reqCode == Integer.MIN_VALUE) {
            reqCode = 0;
        }

        start = in.readString();
        end = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(contentResponseOrActionResponse);

        // Unboxing a null total throws NullPointerException, which is caught so the sentinel
        // Integer.MIN_VALUE is written in its place; offset and limit follow the same pattern.
        try {
            dest.writeInt(total);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        try {
            dest.writeInt(offset);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        try {
            dest.writeInt(limit);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        // reqCode is a primitive int, so this write cannot fail on null and its value is written
        // as is.
        try {
            dest.writeInt(reqCode);
        } catch (Exception e) {
            dest.writeInt(Integer.MIN_VALUE);
        }

        dest.writeString(start);
        dest.writeString(end);
    }
}
