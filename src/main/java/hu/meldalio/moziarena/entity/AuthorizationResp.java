/*
 * Holds the XML reply to an authorization request: a return code and message, point balances,
 * several product lists and product details. It also lets the reply travel between Android
 * components as a Parcel. Only retcode is marked required, so everything else stays null when
 * absent. reqCode is not an XML element; it exists only in memory and in the parcel, where it sits
 * between preorderlist and productId.
 */
package hu.meldalio.moziarena.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AuthorizationResp", strict = false)
public class AuthorizationResp implements Parcelable{
	
	/**
	 * Not annotated, so the XML framework neither reads nor writes it. It defaults to 0 and is
	 * carried only through the parcel.
	 */
	public int reqCode;

	/**
	 * 返回码--Return code
	 */
	@Element(name = "retcode", required = true)
	public String retcode;

	/**
	 * 返回信息--Return message description
	 */
	@Element(name = "retmsg", required = false)
	public String retmsg;
	
	/**
     * 促销积分--Promotion points
     */
    @Element(name = "point", required = false)
    public Integer point;
    
    /**
     * 电信积分--Telecom points
     */
    @Element(name = "telecompoint", required = false)
    public Integer telecompoint;
    
    /**
     * 订购时长包列表--Monthly product list
     */
    @ElementList(name = "monthlist", required = false)
    public ArrayList<Product> monthlist;

    /**
     * 时长包列表--Time product list
     */
    @ElementList(name = "timelist", required = false)
    public ArrayList<Product> timelist;
    
    /**
     * 预订产品列表--Reservation product list
     */
    @ElementList(name = "preorderlist", required = false)
    public ArrayList<Product> preorderlist;
    
    /**
     * Product ID
     */
    @Element(name = "productId", required = false)
    public String productId;
    
    /**
     * Restriction
     */
    @Element(name = "restriction", required = false)
    public String restriction;
    
    /**
     * 收看有效期 -- Valid period of show schedules
     */
    @Element(name = "inCondition", required = false)
    public String inCondition;
    
    /**
     * 单点回看标识 -- single point TV show Flag
     */
    @Element(name = "isValid", required = false)
    public Integer isValid;
    
    /**
     * 关联产品列表 -- Associated product list
     */
    @ElementList(name = "reliantProductList", required = false)
    public ArrayList<Product> reliantProductList;
    
	/**
     * EST product flag
     */
    @Element(name = "isEST", required = false)
    public Integer isEST;

    /**
     * Subscription key
     */
    @Element(name = "subscriptionKey", required = false)
    public String subscriptionKey;

    public AuthorizationResp()
    {
    }
    
    /**
     * Sets only retcode. The other object fields stay null, and reqCode stays 0.
     */
    public AuthorizationResp(String retCode)
    {
        retcode = retCode;
    }

    /**
     * Mirrors writeToParcel field for field. The product lists come back through Product.CREATOR
     * and are null when null was written.
     */
    private AuthorizationResp(Parcel in) {
        retcode = in.readString();
        retmsg = in.readString();
        point = ActivityRouter.readNullableInteger(in, point);
        telecompoint = ActivityRouter.readNullableInteger(in, telecompoint);
        monthlist = in.createTypedArrayList(Product.CREATOR);
        timelist = in.createTypedArrayList(Product.CREATOR);
        preorderlist = in.createTypedArrayList(Product.CREATOR);
        // reqCode is read as a plain int at this exact position, so moving its write in
        // writeToParcel requires moving this read too.
        reqCode = in.readInt();
        productId = in.readString();
        restriction = in.readString();
        inCondition = in.readString();
        isValid = ActivityRouter.readNullableInteger(in, isValid);
        reliantProductList = in.createTypedArrayList(Product.CREATOR);
        isEST = ActivityRouter.readNullableInteger(in,  isEST);
        subscriptionKey = in.readString();
	}
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(retcode);
		dest.writeString(retmsg);
		ActivityRouter.writeNullableInteger(dest, point);
		ActivityRouter.writeNullableInteger(dest, telecompoint);
		// writeTypedList flattens each Product with its own writeToParcel. A null list is written
		// as a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(monthlist);
		dest.writeTypedList(timelist);
		dest.writeTypedList(preorderlist);
		dest.writeInt(reqCode);
		dest.writeString(productId);
		dest.writeString(restriction);
		dest.writeString(inCondition);
		ActivityRouter.writeNullableInteger(dest, isValid);
		// The fourth product list goes after the scalar fields, matching where the Parcel
		// constructor reads it.
		dest.writeTypedList(reliantProductList);
		ActivityRouter.writeNullableInteger(dest, isEST);
		dest.writeString(subscriptionKey);
	}
	
	public static final Creator<AuthorizationResp> CREATOR
    = new Creator<AuthorizationResp>() {
		public AuthorizationResp createFromParcel(Parcel in) {
		    return new AuthorizationResp(in);
		}
		
		public AuthorizationResp[] newArray(int size) {
		    return new AuthorizationResp[size];
		}
	};
}
