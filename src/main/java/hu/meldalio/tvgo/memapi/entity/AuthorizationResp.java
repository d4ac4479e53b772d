/*
 * Authorization result carrying a return code and message, point balances, several product lists
 * and subscription details, parcelled field by field in one fixed order. Four Product lists go
 * through Product.CREATOR, nullable Integers through the Utils helpers, and reqCode, a primitive,
 * through plain writeInt/readInt.
 */
package hu.meldalio.tvgo.memapi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;

public class AuthorizationResp implements Parcelable {
    public String retcode;
    public String retmsg;
    public Integer point;
    public Integer telecompoint;
    public ArrayList<Product> monthlist;
    public ArrayList<Product> timelist;
    public ArrayList<Product> preorderlist;
    /**
     * A primitive int, so it defaults to 0 and is never null, unlike the Integer fields; it is
     * parcelled directly with writeInt/readInt.
     */
    public int reqCode;
    public String productId;
    public String restriction;
    public String inCondition;
    public Integer isValid;
    public ArrayList<Product> reliantProductList;
    public Integer isEST;
    public String subscriptionKey;

    public AuthorizationResp() {
    }

    private AuthorizationResp(Parcel in) {
        retcode = in.readString();
        retmsg = in.readString();
        point = Utils.readIntegerFromParcel(in);
        telecompoint = Utils.readIntegerFromParcel(in);
        // The three lists are read in the order month, time, preorder. All of them hold Product,
        // so a mismatched order would not throw but would put products into the wrong list.
        monthlist = in.createTypedArrayList(Product.CREATOR);
        timelist = in.createTypedArrayList(Product.CREATOR);
        preorderlist = in.createTypedArrayList(Product.CREATOR);
        reqCode = in.readInt();
        productId = in.readString();
        restriction = in.readString();
        inCondition = in.readString();
        isValid = Utils.readIntegerFromParcel(in);
        reliantProductList = in.createTypedArrayList(Product.CREATOR);
        isEST = Utils.readIntegerFromParcel(in);
        subscriptionKey = in.readString();
    }

    /**
     * Sets only the return code; every list stays null, so code that reads the lists must allow
     * for null.
     */
    public AuthorizationResp(String retcode) {
        this.retcode = retcode;
    }

    public static final Creator<AuthorizationResp> CREATOR = new Creator<AuthorizationResp>() {
        @Override
        public AuthorizationResp createFromParcel(Parcel in) {
            return new AuthorizationResp(in);
        }

        @Override
        public AuthorizationResp[] newArray(int size) {
            return new AuthorizationResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retcode);
        dest.writeString(retmsg);
        Utils.writeIntegerToParcel(dest, point);
        Utils.writeIntegerToParcel(dest, telecompoint);
        dest.writeTypedList(monthlist);
        dest.writeTypedList(timelist);
        dest.writeTypedList(preorderlist);
        dest.writeInt(reqCode);
        dest.writeString(productId);
        dest.writeString(restriction);
        dest.writeString(inCondition);
        Utils.writeIntegerToParcel(dest, isValid);
        dest.writeTypedList(reliantProductList);
        Utils.writeIntegerToParcel(dest, isEST);
        dest.writeString(subscriptionKey);
    }
}
