/*
 * Paging request for the channel list, holding a nullable count and offset that are parcelled
 * through the Utils Integer helpers in a fixed order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

public class AllChannelReq implements Parcelable {
    public Integer count;
    public Integer offset;

    public AllChannelReq() {
    }

    private AllChannelReq(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        // Fields are read in the order writeToParcel writes them, count then offset; swapping
        // either side would put each value into the other field.
        count = Utils.readIntegerFromParcel(in);
        offset = Utils.readIntegerFromParcel(in);
    }

    public static final Creator<AllChannelReq> CREATOR = new Creator<AllChannelReq>() {
        @Override
        public AllChannelReq createFromParcel(Parcel in) {
            return new AllChannelReq(in);
        }

        @Override
        public AllChannelReq[] newArray(int size) {
            return new AllChannelReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Utils.writeIntegerToParcel(dest, count);
        Utils.writeIntegerToParcel(dest, offset);
    }
}
