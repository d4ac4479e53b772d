/*
 * Carries a raw server reply string across the command boundary as a Parcelable. writeToParcel and
 * the Parcel constructor move that single string, so the two must stay in step if fields are
 * added.
 */
package hu.meldalio.tvgo.sso.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseWrapper implements Parcelable {

    public String response;

    public ResponseWrapper() {

    }

    private ResponseWrapper(Parcel in) {
        response = in.readString();
    }

    public static final Parcelable.Creator<ResponseWrapper> CREATOR = new Parcelable.Creator<ResponseWrapper>() {
        public ResponseWrapper createFromParcel(Parcel in) {
            return new ResponseWrapper(in);
        }

        public ResponseWrapper[] newArray(int size) {
            return new ResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);

    }

}
