/*
 * Models the XML request for a user's products. It adds nothing to the inherited request data, and
 * the sender is passed to the superclass constructor.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple XML ignore input elements that have no matching field instead of
 * failing.
 */
@Root(name = "GetUserProductsRequest", strict = false)
public class GetUserProductsRequest  extends  RequestType {

    public GetUserProductsRequest() {
    }

    public GetUserProductsRequest(String sender) {
        super(sender);
    }

    public static final Parcelable.Creator<GetUserProductsRequest> CREATOR = new Parcelable.Creator<GetUserProductsRequest>() {
        @Override
        public GetUserProductsRequest createFromParcel(Parcel in) {
            return new GetUserProductsRequest(in);
        }

        @Override
        public GetUserProductsRequest[] newArray(int size) {
            return new GetUserProductsRequest[size];
        }
    };

    /**
     * The parcel holds only superclass data, so reading it back is left entirely to the
     * superclass.
     */
    protected GetUserProductsRequest(Parcel in) {
        super(in);
    }
}
