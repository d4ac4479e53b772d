/*
 * Carries the parameters of an AuthorizationReq XML request for a piece of content and can be
 * passed between Android components as a Parcel. Four elements are marked required: content id,
 * content type, business type and play type. The optional ones stay null unless set. writeToParcel
 * and the private Parcel constructor must list the fields in the same order.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false makes the framework skip elements this class does not declare when reading.
 */
@Root(name = "AuthorizationReq", strict = false)
public class AuthorizationReq implements Parcelable{

    /**
     * 内容ID -- Content ID
     */
    @Element(name = "contentid", required = true)
    public String contentid;

    /**
     * 内容类型 -- Content type
     */
    @Element(name = "contenttype", required = true)
    public String contenttype;

    /**
     * 业务类型 -- Business type
     */
    @Element(name = "businesstype", required = true)
    public Integer businesstype;

    /**
     * 播放类型 -- Play type
     */
    @Element(name = "playtype", required = true)
    public Integer playtype;
    
    /**
	 * 父vodid
	 */
	@Element(name = "fathervodid", required = false)
	public String fathervodid;

	/**
     * Local action flag
     */
    @Element(name = "islocalAction", required = false)
    public Integer islocalAction;
    
    /**
     * 原始片源ID --Original ID of movie source
     */
    @Element(name = "originMediaId", required = false)
    public String originMediaId;
    
    /**
     * 指定片源ID --Specified media ID
     */
    @Element(name = "mediaId", required = false)
    public String mediaId;
    
    /**
     * 节目ID --Reliant media ID
     */
    @Element(name = "reliantMediaId", required = false)
    public String reliantMediaId;
    
    /**
     * 校验关联产品--Indicate whether check reliant product
     */
    @Element(name = "isReturnProduct", required = false)
    public Integer isReturnProduct;

    /**
     * Leaves every field null, including the four marked required, which the other constructor
     * sets.
     */
    public AuthorizationReq()
    {
    }
    
    /**
     * Sets only the four required fields. businesstype is taken as a primitive int and boxed, so
     * it cannot be null from this path, while playtype may be passed as null.
     */
    public AuthorizationReq(String a_ContentId, String a_ContentType, int a_BusinessType, Integer a_PlayType)
    {
        contentid = a_ContentId;
        contenttype = a_ContentType;
        businesstype = a_BusinessType;
        playtype = a_PlayType;
    }
    
    /**
     * Reads back in writeToParcel's order. The nullable helpers receive the fields while they are
     * still null.
     */
    private AuthorizationReq(Parcel in) {
        contentid = in.readString();
        contenttype = in.readString();
        businesstype = ActivityRouter.readNullableInteger(in, businesstype);
        playtype = ActivityRouter.readNullableInteger(in, playtype);
        fathervodid = in.readString();
        islocalAction = ActivityRouter.readNullableInteger(in, islocalAction);
        originMediaId = in.readString();
        mediaId = in.readString();
        reliantMediaId = in.readString();
        isReturnProduct = ActivityRouter.readNullableInteger(in, isReturnProduct);
	}
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The order of these writes defines the parcel layout that the Parcel constructor mirrors.
		dest.writeString(contentid);
		dest.writeString(contenttype);
		ActivityRouter.writeNullableInteger(dest, businesstype);
		ActivityRouter.writeNullableInteger(dest, playtype);
		dest.writeString(fathervodid);
		ActivityRouter.writeNullableInteger(dest, islocalAction);
		dest.writeString(originMediaId);
		dest.writeString(mediaId);
		dest.writeString(reliantMediaId);
		ActivityRouter.writeNullableInteger(dest, isReturnProduct);
	}
	
	public static final Creator<AuthorizationReq> CREATOR
    = new Creator<AuthorizationReq>() {
		public AuthorizationReq createFromParcel(Parcel in) {
		    return new AuthorizationReq(in);
		}
		
		public AuthorizationReq[] newArray(int size) {
		    return new AuthorizationReq[size];
		}
	};
}
