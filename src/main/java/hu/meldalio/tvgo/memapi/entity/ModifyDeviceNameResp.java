/*
 * Reply to the device rename call with no fields of its own; what it carries, such as the return
 * code, lives in Result, and CREATOR rebuilds it through Result's parcel constructor.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyDeviceNameResp extends Result {

    public ModifyDeviceNameResp() {
    }

    public ModifyDeviceNameResp(int retCode) {
        super(retCode);
    }

    private ModifyDeviceNameResp(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ModifyDeviceNameResp> CREATOR = new Parcelable.Creator<ModifyDeviceNameResp>() {
        @Override
        public ModifyDeviceNameResp createFromParcel(Parcel source) {
            return new ModifyDeviceNameResp(source);
        }

        @Override
        public ModifyDeviceNameResp[] newArray(int size) {
            return new ModifyDeviceNameResp[size];
        }
    };
}
