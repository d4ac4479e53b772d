/*
 * Holds one promotion as read from XML by Simple and carries it between Android components as a
 * Parcelable. Every field is optional in the XML, and the parcel format keeps nulls by writing
 * sentinels: a null string stays null, a null type travels as a null string, a null date as
 * Long.MIN_VALUE, and a null count as Integer.MIN_VALUE. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them, since a parcel carries no field names.
 */
package hu.meldalio.moziarena.regportal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Simple writes the elements in this listed order, not in field declaration order.
 */
@Order(elements = {"PromotionTitle", "PromotionName", "PromotionDescription", "PromotionType", "PromotionStartDate", "PromotionExpirationDate", "PromotionalItemNumber", "PromotionalItemRemaining", "PromotionURL"})
public class Promotion implements Parcelable {

    @Element(name = "PromotionTitle", required = false)
    public String promotionTitle;

    @Element(name = "PromotionName", required = false)
    public String promotionName;

    @Element(name = "PromotionDescription", required = false)
    public String promotionDescription;

    @Element(name = "PromotionType", required = false)
    public PromotionTypeEnum promotionType;

    @Element(name = "PromotionStartDate", required = false)
    public Date promotionStartDate;

    @Element(name = "PromotionExpirationDate", required = false)
    public Date promotionExpirationDate;

    @Element(name = "PromotionalItemNumber", required = false)
    public Integer promotionalItemNumber;

    @Element(name = "PromotionalItemRemaining", required = false)
    public Integer promotionalItemRemaining;

    @Element(name = "PromotionURL", required = false)
    public String promotionURL;

    public Promotion() {
        // needed by simple
    }

    // Leaves the title, dates, counts and URL null.
    public Promotion(String promotionName, String promotionDescription, PromotionTypeEnum promotionType) {
        super();
        this.promotionName = promotionName;
        this.promotionDescription = promotionDescription;
        this.promotionType = promotionType;
    }

    protected Promotion(Parcel in) {
        promotionTitle = in.readString();
        promotionName = in.readString();
        promotionDescription = in.readString();
        // The type is stored by its constant name. A null string means no type, and a name that
        // matches no constant makes valueOf throw.
        String promotionTypeAsString = in.readString();
        if ( promotionTypeAsString != null )
            promotionType = PromotionTypeEnum.fromValue(promotionTypeAsString);
        else
            promotionType = null;
        // A date is stored as epoch milliseconds, with Long.MIN_VALUE marking null.
        Long promotionStartDateAsLong = in.readLong();
        if ( promotionStartDateAsLong != Long.MIN_VALUE )
            promotionStartDate = new Date(promotionStartDateAsLong);
        else
            promotionStartDate = null;
        Long promotionExpirationDateAsLong = in.readLong();
        if ( promotionExpirationDateAsLong != Long.MIN_VALUE )
            promotionExpirationDate = new Date(promotionExpirationDateAsLong);
        else
            promotionExpirationDate = null;
        // Integer.MIN_VALUE marks a null count, so it is turned back into null here.
        promotionalItemNumber = Integer.valueOf(in.readInt());
        if ( promotionalItemNumber == Integer.MIN_VALUE )
            promotionalItemNumber = null;
        promotionalItemRemaining = Integer.valueOf(in.readInt());
        if ( promotionalItemRemaining == Integer.MIN_VALUE )
            promotionalItemRemaining = null;
        promotionURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionTitle);
        dest.writeString(promotionName);
        dest.writeString(promotionDescription);
        dest.writeString((promotionType != null ? promotionType.value() : null ));
        if ( promotionStartDate != null )
            dest.writeLong(promotionStartDate.getTime());
        else
            dest.writeLong( Long.MIN_VALUE );
        dest.writeLong( ( promotionExpirationDate != null ? promotionExpirationDate.getTime() : Long.MIN_VALUE ) );
        // Unboxing a null Integer throws NullPointerException before anything is written, so the
        // catch writes the Integer.MIN_VALUE sentinel in its place and the reader stays aligned.
        try {
            dest.writeInt(promotionalItemNumber);
        } catch ( Exception e ) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        try {
            dest.writeInt(promotionalItemRemaining);
        } catch ( Exception e ) {
            dest.writeInt(Integer.MIN_VALUE);
        }
        dest.writeString(promotionURL);
    }

    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
