/*
 * Request for the channel list, with optional paging values count and offset. Simple XML writes
 * them in that element order, and the Parcelable code passes both through ActivityRouter's Integer
 * helpers. Either field may stay null and is then left out of the XML.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "AllChannelReq")
@Order(elements = {"count", "offset"})
public class AllChannelReq implements Parcelable {

    /**
     * optional.
     */
    @Element(required = false)
    public Integer count;

    /**
     * optional.
     */
    @Element(required = false)
    public Integer offset;

    public AllChannelReq() {

    }

    private AllChannelReq(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read in this same order, count then offset.
        ActivityRouter.writeInteger(dest, count);
        ActivityRouter.writeInteger(dest, offset);

    }

    private void readFromParcel(Parcel in) {
        // The second argument is the field's current value, which is still its initial null at
        // this point.
        count = ActivityRouter.readInteger(in, count);
        offset = ActivityRouter.readInteger(in, offset);
    }

    public static final Parcelable.Creator<AllChannelReq> CREATOR = new Parcelable.Creator<AllChannelReq>() {
        public AllChannelReq createFromParcel(Parcel in) {
            return new AllChannelReq(in);
        }

        public AllChannelReq[] newArray(int size) {
            return new AllChannelReq[size];
        }
    };
}
