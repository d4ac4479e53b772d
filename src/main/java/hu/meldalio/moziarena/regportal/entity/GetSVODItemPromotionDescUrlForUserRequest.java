/*
 * Models the XML request for the promotion texts and description URL of one SVOD item. The item is
 * named by a mandatory id element placed after SenderID and the optional Email. Parceling appends
 * email and then the id after the superclass data, and the parcel constructor reads them back in
 * that order.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "GetSVODItemPromotionDescUrlForUserRequest")
@Order(elements = {"SenderID", "Email", "HuaweiId"})
public class GetSVODItemPromotionDescUrlForUserRequest  extends RequestType{
    @Element(name = "Email", required = false)
    public String email;
    // Required: Simple XML will not write the request while this is null, nor read a document that
    // lacks the element.
    @Element(name = "HuaweiId", required = true)
    public  String huaweiId;

    public GetSVODItemPromotionDescUrlForUserRequest() {
    }

    // Sets only the id and the sender; email stays null, so its optional element is skipped on
    // write.
    public GetSVODItemPromotionDescUrlForUserRequest(String huaweiId, String sender) {
        this.huaweiId = huaweiId;
        this.senderID = sender;
    }

    public static final Creator<GetSVODItemPromotionDescUrlForUserRequest> CREATOR = new Creator<GetSVODItemPromotionDescUrlForUserRequest>() {
        @Override
        public GetSVODItemPromotionDescUrlForUserRequest createFromParcel(Parcel in) {
            return new GetSVODItemPromotionDescUrlForUserRequest(in);
        }

        @Override
        public GetSVODItemPromotionDescUrlForUserRequest[] newArray(int size) {
            return new GetSVODItemPromotionDescUrlForUserRequest[size];
        }
    };

    protected GetSVODItemPromotionDescUrlForUserRequest(Parcel in) {
        super(in);
        email = in.readString();
        huaweiId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(huaweiId);
    }
}
