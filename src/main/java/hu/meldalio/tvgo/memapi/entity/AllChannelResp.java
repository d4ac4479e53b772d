/*
 * Channel list response built on Result: the Result part of the parcel comes first, then the total
 * count, the channel list and the autoplay flag, and reading must follow that exact order.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;

import hu.meldalio.tvgo.util.Utils;

import java.util.List;

public class AllChannelResp extends Result {
    public Integer counttotal;
    public List<Channel> channellist;
    public boolean allowAutoPlay;

    public AllChannelResp() {

    }

    private AllChannelResp(Parcel in) {
        // The superclass reads its own fields first, matching writeToParcel, which calls super
        // before writing the fields of this class.
        super(in);
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        counttotal = Utils.readIntegerFromParcel(in);
        channellist = in.createTypedArrayList(Channel.CREATOR);
        // The flag is stored as an int, so only 1 reads back as true; 0 or any other value gives
        // false.
        allowAutoPlay = in.readInt() == 1;
    }

    public static final Creator<AllChannelResp> CREATOR = new Creator<AllChannelResp>() {
        @Override
        public AllChannelResp createFromParcel(Parcel in) {
            return new AllChannelResp(in);
        }

        @Override
        public AllChannelResp[] newArray(int size) {
            return new AllChannelResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeIntegerToParcel(dest, counttotal);
        dest.writeTypedList(channellist);
        dest.writeInt(allowAutoPlay ? 1 : 0);
    }
}
