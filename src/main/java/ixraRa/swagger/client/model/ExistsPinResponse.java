/*
 * Adds the exist flag. It is a Boolean, so it is null when the key is missing, which callers must
 * tell apart from false.
 */
package ixraRa.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class ExistsPinResponse extends BaseResponse {

    @SerializedName("exist")
    private Boolean exist = null;

    public Boolean isExist() {
        return exist;
    }

    public void setExist(Boolean exist) {
        this.exist = exist;
    }
}
