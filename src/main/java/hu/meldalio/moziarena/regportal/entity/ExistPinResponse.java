/*
 * Reply with the inherited result fields plus a nullable IsExist flag. It is parsed from XML and
 * passed between components as a Parcelable.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ExistPinResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "IsExist" })
public class ExistPinResponse extends ResponseType {

    // Boxed, so an absent IsExist element stays null instead of becoming false.
    @Element(name="IsExist", required = false)
    public Boolean isExist;

    public ExistPinResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Packs three states into one int: true is 1, false is 0 and null is -1.
        dest.writeInt(isExist != null ? (isExist ? 1 : 0) : -1);
    }

    protected ExistPinResponse(Parcel in) {
        super(in);
        int x = in.readInt();
        // Only 1 and 0 map to a value, so -1 or any other int becomes null.
        isExist = x == 1 ? Boolean.TRUE : (x == 0 ? Boolean.FALSE : null);
    }

    public static final Parcelable.Creator<ExistPinResponse> CREATOR = new Parcelable.Creator<ExistPinResponse>() {
        @Override
        public ExistPinResponse createFromParcel(Parcel in) {
            return new ExistPinResponse(in);
        }

        @Override
        public ExistPinResponse[] newArray(int size) {
            return new ExistPinResponse[size];
        }
    };
}
