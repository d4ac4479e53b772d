/*
 * Maps the GetUserProductsResponse XML message onto an object through Simple XML annotations, and
 * lets that object travel between Android components as a Parcelable. The outer class adds one
 * optional nested data element to what ResponseType already holds. The nested class holds a list
 * of UserProduct entries. Parceling writes the superclass state first and then the nested object,
 * and reading follows that same order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the Simple parser skip XML elements that have no matching field instead of
 * failing. The Order list fixes the element sequence when the object is written out.
 */
@Root(name = "GetUserProductsResponse", strict = false)
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning",
        "GetUserProductsResponseData"})
public class GetUserProductsResponse extends ResponseType {

    // Optional element, so it stays null when the response carries no data block; writeParcelable
    // and readParcelable pass that null through.
    @Element(name = "GetUserProductsResponseData", required = false)
    public GetUserProductsResponseData getUserProductsResponseData;
    public static final Parcelable.Creator<GetUserProductsResponse> CREATOR = new Creator<GetUserProductsResponse>() {


        @Override
        public GetUserProductsResponse createFromParcel(Parcel source) {
            return new GetUserProductsResponse(source);
        }


        @Override
        public GetUserProductsResponse[] newArray(int size) {
            return new GetUserProductsResponse[size];
        }
    };

    public GetUserProductsResponse() {
    }

    /**
     * This constructor is needed by the Android OS when Inflating a new class!
     */
    protected GetUserProductsResponse(Parcel in) {
        // The superclass reads first because its writeToParcel wrote first; reversing the two
        // would misread every field.
        super(in);
        // This class loader is used to locate the nested class when rebuilding it from the parcel.
        getUserProductsResponseData = in.readParcelable(GetUserProductsResponseData.class.getClassLoader());
    }

    public GetUserProductsResponse(String senderId) {
        super(senderId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(getUserProductsResponseData, flags);
    }

    public static class GetUserProductsResponseData implements Parcelable {
        /**
         * inline = true means the UserProduct elements sit directly inside the data element with
         * no wrapper element; if there are none, the list stays null.
         */
        @ElementList(entry = "UserProduct", inline = true, required = false)
        public List<UserProductType> userProduct;

        public static final Parcelable.Creator<GetUserProductsResponseData> CREATOR = new Creator<GetUserProductsResponseData>() {
            @Override
            public GetUserProductsResponseData createFromParcel(Parcel source) {
                return new GetUserProductsResponseData(source);
            }


            @Override
            public GetUserProductsResponseData[] newArray(int size) {
                return new GetUserProductsResponseData[size];
            }
        };

        public GetUserProductsResponseData() {
        }

        /**
         * This constructor is needed by the Android OS when Inflating a new class!
         */
        protected GetUserProductsResponseData(Parcel in) {
            // Reads back the count and items that writeTypedList stored, using
            // UserProductType.CREATOR for each item.
            userProduct = in.createTypedArrayList(UserProductType.CREATOR);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the list size and then each UserProductType through its own writeToParcel.
            dest.writeTypedList(userProduct);
        }
    }
}
