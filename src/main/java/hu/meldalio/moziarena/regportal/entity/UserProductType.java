/*
 * A user's product entry: code, optional nested product, balance, expiry and status, bound to XML
 * child elements and copied through a Parcel. The nested ProductType is written with
 * writeParcelable and read back using its own class loader. Balance uses Double.MIN_VALUE as the
 * Parcel marker for null, and status travels as its name.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Order(elements = {"ProductCode", "Product", "Balance", "ValidTo", "Status"})
public class UserProductType implements Parcelable {
        @Element(name = "ProductCode", required = true)
        public String productCode;

        @Element(name = "Product", required = false)
        public ProductType product;

        @Element(name = "Balance", required = true)
        public Double balance;

        @Element(name = "ValidTo", required = false)
        public String validTo;

        @Element(name = "Status", required = true)
        public UserProductStatusType status;

        protected UserProductType(Parcel in) {
                productCode = in.readString();
                product = in.readParcelable(ProductType.class.getClassLoader());
                // readDouble returns a primitive, so the marker written for a null balance is
                // mapped back to null; Double.MIN_VALUE is the smallest positive double, not the
                // most negative one.
                balance = in.readDouble();
                if (balance == Double.MIN_VALUE)
                        balance = null;
                validTo = in.readString();
                // Unknown or null status text makes valueOf throw, leaving status null.
                try { status = UserProductStatusType.fromValue(in.readString()); } catch (Exception e) { status = null; }
        }

        public static final Creator<UserProductType> CREATOR = new Creator<UserProductType>() {
                @Override
                public UserProductType createFromParcel(Parcel in) {
                        return new UserProductType(in);
                }

                @Override
                public UserProductType[] newArray(int size) {
                        return new UserProductType[size];
                }
        };

        public UserProductType() {

        }

        public UserProductType(String productid, Double ibalance, UserProductStatusType istatus) {
                productCode = productid;
                balance = ibalance;
                status = istatus;
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(productCode);
                dest.writeParcelable(product, flags);
                // Unboxing a null balance throws, and the catch writes the Double.MIN_VALUE marker
                // instead; e.g. 12.5 round-trips as 12.5 and null as null.
                try { dest.writeDouble(balance); } catch(Exception e) { dest.writeDouble(Double.MIN_VALUE); }
                dest.writeString(validTo);
                dest.writeString(status.value());
        }
}
