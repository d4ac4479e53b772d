/*
 * Top-level request document written as a moveRequest XML root in a fixed namespace: an optional
 * meta block followed by contentRequest and actionRequest entries, which the Simple framework
 * keeps together in one list in document order. The same object also travels between components as
 * a Parcelable, meta first and then the list.
 */
package hu.meldalio.tvgo.omw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.move.hu")
@Root(name = "moveRequest")
@Order(elements = { "meta" })
public class MoveRequest implements Parcelable{

    public static final Creator<MoveRequest> CREATOR = new Creator<MoveRequest>() {
        @Override
        public MoveRequest createFromParcel(Parcel in) {
            return new MoveRequest(in);
        }

        @Override
        public MoveRequest[] newArray(int size) {
            return new MoveRequest[size];
        }
    };

    @Element(required = false)
    public MetaType meta;

    // Elements are ContentRequestType or ActionRequestType objects in document order; unlike meta,
    // this list is not marked optional.
    @ElementListUnion( {@ElementList(entry = "contentRequest", inline = true, type = ContentRequestType.class),
                        @ElementList( entry = "actionRequest", inline = true, type = ActionRequestType.class)})
    public ArrayList<Object> contentRequestOrActionRequest;

    public MoveRequest() {
    }

    private MoveRequest(Parcel in) {
        meta = in.readParcelable(MetaType.class.getClassLoader());
        // readValue returns the written list as an ArrayList; this read must follow the meta read,
        // just as writeToParcel writes them.
        contentRequestOrActionRequest = (ArrayList<Object>) in.readValue(MoveRequest.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(meta, flags);
        dest.writeValue(contentRequestOrActionRequest);
    }
}
