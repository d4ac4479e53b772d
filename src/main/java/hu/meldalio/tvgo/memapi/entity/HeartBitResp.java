/*
 * Carries a reply that holds the user's id, group and validity, an interval until the next call,
 * version strings for channels, favourites, locks, bookmarks, profiles, recordings, reminders and
 * personal data, plus nested Parameters and reminder contents. Fields are set by the three-field
 * constructor or by direct assignment, and the object moves between Android components as a
 * Parcelable. writeToParcel and readFromParcel form a pair that must list the same fields in the
 * same order, ending with the return code and message inherited from Result. CREATOR routes each
 * incoming parcel through the private constructor into readFromParcel.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.moziarena.entity.NamedParameter;
import hu.meldalio.tvgo.util.Utils;

import java.util.List;

public class HeartBitResp extends Result implements Parcelable {

    public String userid;
    public String usergroup;
    public String uservalid;
    public Integer opt;
    public Integer nextcallinterval;
    public String channelversion;
    public String favoversion;
    public String lockversion;
    public String profileversion;
    public String programListVersion;
    public String bookmarkversion;
    public String pvrversion;
    public String ppvversion;
    public String remotepvrversion;
    public String reminderversion;
    public String areaid;
    public List<NamedParameter> personalDataVersions;
    public List<ReminderContent> reminderContents;
    public Parameters parameters;

    /**
     * Called only from CREATOR; every field, the inherited return code and message included, is
     * then filled from the parcel.
     */
    private HeartBitResp(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sets just these three fields; every other field stays null until it is assigned directly.
     */
    public HeartBitResp(String uservalid, Integer nextcallinterval, String channelversion) {
        this.uservalid = uservalid;
        this.nextcallinterval = nextcallinterval;
        this.channelversion = channelversion;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a line here without the same change there shifts every later read onto the wrong
     * data.
     */
    private void readFromParcel(Parcel in) {
        this.uservalid = in.readString();
        this.nextcallinterval = in.readInt();
        // Integer.MIN_VALUE is treated as the marker for an absent interval, so a stored value of
        // exactly that size comes back as null.
        if (this.nextcallinterval == Integer.MIN_VALUE) {
            this.nextcallinterval = null;
        }
        this.channelversion = in.readString();
        // readParcelable yields null when a null was written, so parameters may be null after
        // unparceling.
        this.parameters = in.readParcelable(Parameters.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null and an empty list for an
        // empty one.
        this.reminderContents = in.createTypedArrayList(ReminderContent.CREATOR);
        this.favoversion = in.readString();
        this.lockversion = in.readString();
        this.bookmarkversion = in.readString();
        this.profileversion = in.readString();
        this.pvrversion = in.readString();
        this.ppvversion = in.readString();
        this.remotepvrversion = in.readString();
        this.programListVersion = in.readString();
        this.reminderversion = in.readString();
        this.personalDataVersions = in.createTypedArrayList(NamedParameter.CREATOR);
        this.userid = in.readString();
        this.areaid = in.readString();
        this.usergroup = in.readString();
        this.opt = Utils.readIntegerFromParcel(in);
        // retcode and retmsg belong to Result and are read last, matching their position at the
        // end of writeToParcel.
        this.retcode = Utils.readIntegerFromParcel(in);
        this.retmsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HeartBitResp{");
        sb.append("uservalid='").append(uservalid).append('\'');
        sb.append(", nextcallinterval=").append(nextcallinterval);
        sb.append(", channelversion='").append(channelversion).append('\'');
        sb.append(", parameters=").append(parameters);
        sb.append(", reminderContents=").append(reminderContents);
        sb.append(", favoversion='").append(favoversion).append('\'');
        sb.append(", lockversion='").append(lockversion).append('\'');
        sb.append(", bookmarkversion='").append(bookmarkversion).append('\'');
        sb.append(", profileversion='").append(profileversion).append('\'');
        sb.append(", pvrversion='").append(pvrversion).append('\'');
        sb.append(", ppvversion='").append(ppvversion).append('\'');
        sb.append(", remotepvrversion='").append(remotepvrversion).append('\'');
        sb.append(", programListVersion='").append(programListVersion).append('\'');
        sb.append(", reminderversion='").append(reminderversion).append('\'');
        sb.append(", personalDataVersions=").append(personalDataVersions);
        sb.append(", userid='").append(userid).append('\'');
        sb.append(", areaid='").append(areaid).append('\'');
        sb.append(", usergroup='").append(usergroup).append('\'');
        sb.append(", opt=").append(opt);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uservalid);
        Utils.writeIntegerToParcel(dest, this.nextcallinterval);
        dest.writeString(this.channelversion);
        // flags are passed on so the nested Parameters is written under the same conditions as
        // this object.
        dest.writeParcelable(this.parameters, flags);
        dest.writeTypedList(this.reminderContents);
        dest.writeString(this.favoversion);
        dest.writeString(this.lockversion);
        dest.writeString(this.bookmarkversion);
        dest.writeString(this.profileversion);
        dest.writeString(this.pvrversion);
        dest.writeString(this.ppvversion);
        dest.writeString(this.remotepvrversion);
        dest.writeString(this.programListVersion);
        dest.writeString(this.reminderversion);
        dest.writeTypedList(this.personalDataVersions);
        dest.writeString(this.userid);
        dest.writeString(this.areaid);
        dest.writeString(this.usergroup);
        Utils.writeIntegerToParcel(dest, this.opt);
        Utils.writeIntegerToParcel(dest, this.retcode);
        dest.writeString(this.retmsg);
    }

    public static final Parcelable.Creator<HeartBitResp> CREATOR = new Parcelable.Creator<HeartBitResp>() {
        @Override
        public HeartBitResp createFromParcel(Parcel source) {
            return new HeartBitResp(source);
        }

        @Override
        public HeartBitResp[] newArray(int size) {
            return new HeartBitResp[size];
        }
    };
}
