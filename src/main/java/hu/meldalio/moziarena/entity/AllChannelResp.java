/*
 * Channel list response. Simple XML fills counttotal and channellist and ignores unknown elements,
 * since strict is false. The object can be parceled, and the parcel also carries an extra
 * allowAutoPlay flag.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "AllChannelResp", strict = false)
@Order(elements = {"counttotal", "channellist"})
public class AllChannelResp implements Parcelable {

  @ElementList(required = false)
  public List<Channel> channellist;

  @Element(required = false)
  public Integer counttotal;

  // This field has no XML annotation, so it is not filled from the response XML; it only travels
  // through the parcel.
  public boolean allowAutoPlay;

  public AllChannelResp() {

  }

  private AllChannelResp(Parcel in) {

    counttotal = ActivityRouter.readInteger(in, counttotal);
    channellist = in.createTypedArrayList(Channel.CREATOR);
    // The flag travels as 1 or 0 and is read back from the same position it was written to.
    allowAutoPlay = (in.readInt() == 1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

    // This order must match the Parcel constructor: counttotal, then channellist, then
    // allowAutoPlay.
    ActivityRouter.writeInteger(dest, counttotal);
    dest.writeTypedList(channellist);
    dest.writeInt(allowAutoPlay ? 1 : 0);

  }

  public static final Parcelable.Creator<AllChannelResp> CREATOR = new Parcelable.Creator<AllChannelResp>() {
    public AllChannelResp createFromParcel(Parcel in) {
      return new AllChannelResp(in);
    }

    public AllChannelResp[] newArray(int size) {
      return new AllChannelResp[size];
    }
  };
}
