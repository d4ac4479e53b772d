package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

/**
 * Model class representing a response of list of bills
 */
public class QueryBillResp extends Result {

	public ArrayList<Bill> billlist;
	
	public QueryBillResp() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// The base writes retcode and retmsg first; the next two lines write them a second time,
		// so the stream carries the pair twice.
		super.writeToParcel(dest, arg1);
		Utils.writeIntegerToParcel(dest, retcode);
		dest.writeString(retmsg);
		// A null billlist is written as a null marker and comes back null, not as an empty list.
		dest.writeTypedList(billlist);		
	}
	
    // Create an Entity Object from parcel
	private QueryBillResp(Parcel parcel){
		// Consumes the base retcode and retmsg; the repeated pair is read next, so both copies
		// must stay in step with writeToParcel.
		super(parcel);
		retcode = Utils.readIntegerFromParcel(parcel);
		retmsg = parcel.readString();
		billlist = parcel.createTypedArrayList(Bill.CREATOR);  
		
	}
	
    public static final Parcelable.Creator<QueryBillResp> CREATOR 
    = new Parcelable.Creator<QueryBillResp>() {

    // This simply calls our new constructor (typically private) and
    // passes along the unmarshalled `Parcel`, and then returns the new object!
    @Override
    public QueryBillResp createFromParcel(Parcel in) {
        return new QueryBillResp(in);
    }

    // We just need to copy this and change the type to match our class.
    @Override
    public QueryBillResp[] newArray(int size) {
        return new QueryBillResp[size];
    }
    };
	
	/**
	 * Only retcode is set; billlist stays null.
	 */
	public QueryBillResp(Integer retCode) {
		super(retCode);
	}
	
	/**
	 * One bill entry, parceled as an element of the typed list in QueryBillResp.
	 */
	public static class Bill implements Parcelable {

		public String name;
		public String fee;
		public String time;
		public String contenttype;
		public Integer volume;
		public String producttype;
		public String feetype;
		public String profileId;
		public Integer operResult;

		public Bill() {

		}

		/**
		 * contenttype, volume, profileId and operResult stay null until assigned.
		 */
		public Bill(String name, String fee, String time, String producttype,
				String feetype) {
			this.name = name;
			this.fee = fee;
			this.time = time;
			this.producttype = producttype;
			this.feetype = feetype;
		}

		public int describeContents() {
			return 0;
		}

		/**
		 * Nine fields in fixed order; the Parcel constructor reads them back in the same order.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(fee);
			dest.writeString(time);
			dest.writeString(contenttype);
			Utils.writeIntegerToParcel(dest, volume);
			dest.writeString(producttype);
			dest.writeString(feetype);
			dest.writeString(profileId);
			Utils.writeIntegerToParcel(dest, operResult);			
		}

		    // Create an Entity Object from parcel
		private Bill(Parcel parcel){
			name = parcel.readString();
			fee = parcel.readString();
			time = parcel.readString();
			contenttype = parcel.readString();
			volume = Utils.readIntegerFromParcel(parcel);
			producttype = parcel.readString();
			feetype = parcel.readString();
			profileId = parcel.readString();
			operResult = Utils.readIntegerFromParcel(parcel);
		}
			
		public static final Parcelable.Creator<Bill> CREATOR 
					= new Parcelable.Creator<Bill>() {
        
             // This simply calls our new constructor (typically private) and
		    // passes along the unmarshalled `Parcel`, and then returns the new object!
		    @Override
		    public Bill createFromParcel(Parcel in) {
        		return new Bill(in);
    		}

    
		    @Override
		    public Bill[] newArray(int size) {
		        return new Bill[size];
		    }
		};
	}
}
