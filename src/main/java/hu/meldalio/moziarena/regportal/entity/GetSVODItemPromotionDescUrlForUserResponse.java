/*
 * Models the XML reply that carries up to three promotion strings, an item id and a description
 * URL for an SVOD item. Each of these elements is optional and follows the inherited result
 * elements in the @Order sequence. In parcel form the five strings are stored after the superclass
 * data in a fixed order, and the parcel constructor reads them back one for one.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemPromotionDescUrlForUserResponse")
@Order(elements = {"ResultCode", "ResultMessage", "ResultDescription", "DebugProps", "Warning", "Promotion1", "Promotion2", "Promotion3", "HuaweiId", "DescriptionUrl"})
public class GetSVODItemPromotionDescUrlForUserResponse  extends ResponseType{
    // All five elements are optional. Any that the reply omits remain null, and writeString and
    // readString carry those nulls through a parcel unchanged.
    @Element(name = "Promotion1", required = false)
    public String promotion1;
    @Element(name = "Promotion2", required = false)
    public String promotion2;
    @Element(name = "Promotion3", required = false)
    public String promotion3;
    @Element(name = "HuaweiId", required = false)
    public String huaweiId;
    @Element(name = "DescriptionUrl", required = false)
    public String descriptionUrl;

    public GetSVODItemPromotionDescUrlForUserResponse() {
    }

    public static final Creator<GetSVODItemPromotionDescUrlForUserResponse> CREATOR = new Creator<GetSVODItemPromotionDescUrlForUserResponse>() {
        @Override
        public GetSVODItemPromotionDescUrlForUserResponse createFromParcel(Parcel in) {
            return new GetSVODItemPromotionDescUrlForUserResponse(in);
        }

        @Override
        public GetSVODItemPromotionDescUrlForUserResponse[] newArray(int size) {
            return new GetSVODItemPromotionDescUrlForUserResponse[size];
        }
    };

    protected GetSVODItemPromotionDescUrlForUserResponse(Parcel in) {
        super(in);
        // The five reads must match the five writes in writeToParcel one for one. For example,
        // swapping promotion2 and promotion3 here would exchange their values after a round trip
        // without any error.
        promotion1 = in.readString();
        promotion2 = in.readString();
        promotion3 = in.readString();
        huaweiId = in.readString();
        descriptionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(promotion1);
        dest.writeString(promotion2);
        dest.writeString(promotion3);
        dest.writeString(huaweiId);
        dest.writeString(descriptionUrl);
    }
}
